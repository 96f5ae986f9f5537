/*
 * RuntimeBase subclass holding one final Throwable cause.
 */
package work;

import runtime.RuntimeBase;

public final class FailureState extends RuntimeBase {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
