// Stand-in for the ad SDK's measurement service: it queues triggers and logs, with no platform call.
package measurement;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * registerPendingTriggers polls one queued trigger and sets the pending flag, and checkThread
 * throws IllegalStateException when called off the main looper's thread.
 */
public class MeasurementService {
    public boolean triggerRegistrationPending;
    public final Queue<TriggerUri> pendingTriggers = new ArrayDeque<>();
    private final Logger logger = new Logger();

    public void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /** Starts the next queued registration when none is pending. */
    public void registerPendingTriggers() {
        if (!this.triggerRegistrationPending && !this.pendingTriggers.isEmpty()) {
            this.pendingTriggers.poll();
            this.triggerRegistrationPending = true;
        }
    }

    public Logger getLogger() {
        return this.logger;
    }

    public static final class Logger {
        public final LogLevel error = new LogLevel(Log.ERROR);
        public final LogLevel verbose = new LogLevel(Log.VERBOSE);
    }

    public static final class LogLevel {
        private final int level;

        LogLevel(int level) {
            this.level = level;
        }

        public void write(String message, Object arg) {
            Log.println(this.level, "Measurement", message + " " + arg);
        }
    }
}
