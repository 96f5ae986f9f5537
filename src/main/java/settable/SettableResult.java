/*
 * CompletableFuture whose set and setException forward to complete and completeExceptionally.
 */
package settable;

import java.util.concurrent.CompletableFuture;

public final class SettableResult extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable t) {
        completeExceptionally(t);
    }
}
