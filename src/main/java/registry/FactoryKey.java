/*
 * Value key pairing a key class with a primitive class; equality and the hash both use exactly
 * these two fields, so it works as a hash map key.
 */
package registry;

import java.util.Objects;

public final class FactoryKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public FactoryKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FactoryKey && ((FactoryKey) obj).keyClass.equals(this.keyClass) && ((FactoryKey) obj).primitiveClass.equals(this.primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keyClass, this.primitiveClass);
    }

    @Override
    public String toString() {
        // For example, String and Integer give (java.lang.String, java.lang.Integer).
        return "(" + this.keyClass.getName() + ", " + this.primitiveClass.getName() + ")";
    }
}
