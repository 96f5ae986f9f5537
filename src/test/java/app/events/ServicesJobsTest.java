/*
 * Robolectric tests for EventRelay in its services roles. It caches Play services availability per
 * minimum APK version in a SparseIntArray, wraps a binder as a Messenger or a MessengerCompat
 * according to its interface descriptor, holds a cross-process file lock, and acts as a completion
 * listener that removes a task source from PendingRequests. The tests install or delete a fake
 * services package through the shadow package manager and count log entries through ShadowLog.
 */
package app.events;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseIntArray;
import availability.AvailabilityChecker;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;
import iid.MessengerCompat;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import requests.PendingRequests;

@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Mocks only the two inputs that resolveServicesAvailability reads: whether the client needs
     * Play services and its minimum APK version.
     */
    private static Api.Client client(boolean requiresServices, int minApkVersion) {
        Api.Client client = mock(Api.Client.class);
        when(client.requiresGooglePlayServices()).thenReturn(requiresServices);
        when(client.getMinApkVersion()).thenReturn(minApkVersion);
        return client;
    }

    @Test
    public void availabilityIsCheckedAndCachedPerVersion() {
        // Installs com.google.android.gms at version 20, so results depend on whether a client's
        // minimum version is above or below 20.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.setLongVersionCode(20);
        shadowOf(context.getPackageManager()).installPackage(services);
        EventRelay relay = new EventRelay(new AvailabilityChecker());
        // A minimum of 30 is above the installed 20, so the result is 2, and it is cached under
        // key 30.
        assertEquals(2, relay.resolveServicesAvailability(context, client(true, 30)));
        assertEquals(2, ((SparseIntArray) relay.primary).get(30));
        // A minimum of 10 is satisfied by version 20, so the result is 0.
        assertEquals(0, relay.resolveServicesAvailability(context, client(true, 10)));
        // A client that does not need services gets 0, and key 40 is never cached, which the -1
        // default below shows.
        assertEquals(0, relay.resolveServicesAvailability(context, client(false, 40)));
        assertEquals(-1, ((SparseIntArray) relay.primary).get(40, -1));
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        // With the package deleted, a minimum of 25 gives 1; the cache cannot answer, because the
        // success is stored for the lower 10 and the entry for 30 is a failure.
        assertEquals(1, relay.resolveServicesAvailability(context, client(true, 25)));
    }

    @Test
    public void higherCachedSuccessSkipsTheCheck() {
        EventRelay relay = new EventRelay(new AvailabilityChecker());
        ((SparseIntArray) relay.primary).put(20, 0);
        // No package is installed here, so the 0 can only come from the success cached for 20,
        // which covers any lower minimum such as 15.
        assertEquals(0, relay.resolveServicesAvailability(context, client(true, 15)));
    }

    @Test
    public void binderIsWrappedByItsDescriptor() throws Exception {
        // A plain Messenger binder fills primary and leaves secondary null.
        EventRelay messenger = new EventRelay(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        assertTrue(messenger.primary instanceof Messenger);
        assertNull(messenger.secondary);
        Binder compat = new Binder();
        // A binder that reports the IMessengerCompat descriptor goes the other way: it is wrapped
        // as a MessengerCompat in secondary, and primary stays null.
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        EventRelay wrapped = new EventRelay(compat);
        assertNull(wrapped.primary);
        assertTrue(wrapped.secondary instanceof MessengerCompat);
    }

    @Test
    public void unknownBinderIsRejected() {
        // A binder with neither descriptor throws RemoteException and writes exactly one log line
        // under MessengerIpcClient.
        assertThrows(RemoteException.class, () -> new EventRelay(new Binder()));
        assertEquals(1, ShadowLog.getLogsForTag("MessengerIpcClient").size());
    }

    @Test
    public void fileLockIsExclusiveUntilReleased() {
        // A successful acquire holds the FileChannel in primary and the FileLock in secondary.
        EventRelay lock = EventRelay.acquireLock(context);
        assertTrue(((FileLock) lock.secondary).isValid());
        // While the lock is held, a second acquire returns null instead of blocking and logs once
        // under CrossProcessLock.
        assertNull(EventRelay.acquireLock(context));
        assertEquals(1, ShadowLog.getLogsForTag("CrossProcessLock").size());
        // Releasing invalidates the lock and closes the channel, which allows the acquire below to
        // succeed.
        lock.releaseLock();
        assertFalse(((FileLock) lock.secondary).isValid());
        assertFalse(((FileChannel) lock.primary).isOpen());
        EventRelay again = EventRelay.acquireLock(context);
        assertNotNull(again);
        again.releaseLock();
    }

    @Test
    public void completedRequestLeavesPendingSet() {
        PendingRequests requests = new PendingRequests();
        TaskCompletionSource succeeded = new TaskCompletionSource();
        TaskCompletionSource failed = new TaskCompletionSource();
        requests.pending.add(succeeded);
        requests.pending.add(failed);
        succeeded.getTask().addOnCompleteListener(new EventRelay(requests, succeeded, 12));
        failed.getTask().addOnCompleteListener(new EventRelay(requests, failed, 12));
        succeeded.setResult("done");
        failed.setException(new Exception("failed"));
        // Idling the main looper runs the listeners, which the Tasks API delivers on the main
        // thread; both the successful and the failed source leave the pending set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.pending.isEmpty());
    }
}
