/*
 * Enum with a single constant, DEFAULT.
 */
package keys;

public enum KeyVariant {
    DEFAULT
}
