/*
 * Exercises EventRelay in three roles: a builder whose buildKey needs a key size and a variant, a
 * registry of primitive factories and wrappers that a RegistrySnapshot copies, and a master-key
 * description chosen by an int tag. Each test makes its relay with a different constructor and
 * reads the public primary and secondary fields directly, so each test depends on which
 * constructor fills which field.
 */
package app.events;

import static org.junit.Assert.*;

import java.security.GeneralSecurityException;
import java.util.Map;
import keys.KeyParameters;
import keys.KeyVariant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.PrimitiveFactory;
import registry.RegistrySnapshot;
import wrapping.PrimitiveAdapter;

@RunWith(RobolectricTestRunner.class)
public class RegistryJobsTest {
    @Test
    public void buildKeyNeedsSizeAndVariant() throws Exception {
        // The Object constructor leaves the size unset but sets secondary to KeyVariant.DEFAULT;
        // after setting only primary to 16, the build returns size 16 with the DEFAULT variant.
        EventRelay builder = new EventRelay(new Object());
        assertEquals("Key size is not set", assertThrows(GeneralSecurityException.class, builder::buildKey).getMessage());
        builder.primary = 16;
        KeyParameters parameters = builder.buildKey();
        assertEquals(Integer.valueOf(16), parameters.keySize);
        assertSame(KeyVariant.DEFAULT, parameters.variant);
        // With the size already set, clearing the variant makes buildKey fail with the variant
        // message instead.
        builder.secondary = null;
        assertEquals("Variant is not set", assertThrows(GeneralSecurityException.class, builder::buildKey).getMessage());
    }

    @Test
    public void registryKeepsOneEntryPerKeyAndSnapshotsAreCopies() throws Exception {
        EventRelay builder = new EventRelay(23, 0);
        PrimitiveFactory factory = new PrimitiveFactory(String.class, Integer.class);
        // Registering the same factory instance twice is accepted and keeps one entry, and the
        // same holds for the wrapper below.
        builder.registerConstructor(factory);
        builder.registerConstructor(factory);
        PrimitiveAdapter wrapper = new PrimitiveAdapter(Long.class);
        builder.registerWrapper(wrapper);
        builder.registerWrapper(wrapper);
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        assertEquals(1, snapshot.factories.size());
        assertSame(wrapper, snapshot.wrappers.get(Long.class));

        // A relay rebuilt from the snapshot gets its own map: adding the (String, Double) pair
        // gives it 2 entries while the snapshot keeps 1.
        EventRelay rebuilt = new EventRelay(snapshot);
        rebuilt.registerConstructor(new PrimitiveFactory(String.class, Double.class));
        assertEquals(2, ((Map) rebuilt.primary).size());
        assertEquals(1, snapshot.factories.size());
    }

    @Test
    public void registryRejectsConflictsAndNullWrapper() throws Exception {
        EventRelay builder = new EventRelay(23, 0);
        builder.registerConstructor(new PrimitiveFactory(String.class, Integer.class));
        builder.registerWrapper(new PrimitiveAdapter(Long.class));
        // Unlike re-registering the same instance, a new factory for an already registered
        // (String, Integer) pair throws, and the message names both classes.
        String factoryMessage = assertThrows(GeneralSecurityException.class,
            () -> builder.registerConstructor(new PrimitiveFactory(String.class, Integer.class))).getMessage();
        assertTrue(factoryMessage, factoryMessage.contains("java.lang.String") && factoryMessage.contains("java.lang.Integer"));
        // A second wrapper instance for Long is a conflict too.
        assertThrows(GeneralSecurityException.class, () -> builder.registerWrapper(new PrimitiveAdapter(Long.class)));
        assertEquals("wrapper must be non-null", assertThrows(NullPointerException.class, () -> builder.registerWrapper(null)).getMessage());
    }

    @Test
    public void masterKeyDescribesAlias() {
        // Tag 9 gives the MasterKey description with isKeyStoreBacked=false.
        assertEquals("MasterKey{keyAlias=alias, isKeyStoreBacked=false}", new EventRelay("alias", null, 9).toString());
        // Any other tag, here 8, falls back to Object.toString, which is the class name, then '@',
        // then the hash.
        String other = new EventRelay("alias", null, 8).toString();
        assertTrue(other, other.startsWith("app.events.EventRelay@"));
    }
}
