/*
 * Pairs a key class with a primitive class; it defines no equals, so instances compare by
 * identity.
 */
package registry;

public class PrimitiveFactory {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveFactory(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }
}
