/*
 * Pairs a boxed Integer key size, which may be null, with a KeyVariant.
 */
package keys;

public final class KeyParameters {
    public final Integer keySize;
    public final KeyVariant variant;

    public KeyParameters(Integer keySize, KeyVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
