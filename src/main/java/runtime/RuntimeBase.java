/*
 * Its static check throws NullPointerException naming any null parameter.
 */
package runtime;

public class RuntimeBase {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
