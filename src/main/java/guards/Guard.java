/*
 * Returns its argument, or throws NullPointerException through Objects.requireNonNull when it is
 * null.
 */
package guards;

import java.util.Objects;

public final class Guard {
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
