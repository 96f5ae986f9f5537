/*
 * Callback that reports either a result object or a Throwable.
 */
package callbacks;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
