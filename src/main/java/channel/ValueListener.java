/*
 * Receives dispatched events and a separate idle notification.
 */
package channel;

public interface ValueListener {
    void dispatch(Object event);

    void onIdle();
}
