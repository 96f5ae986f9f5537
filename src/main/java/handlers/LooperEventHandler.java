/*
 * Android Handler bound to the given Looper, so its messages run on that Looper's thread.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

public class LooperEventHandler extends Handler {
    public LooperEventHandler(Looper looper) {
        super(looper);
    }
}
