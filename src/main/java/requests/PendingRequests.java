/*
 * Pairs a lock object with a mutable set of pending TaskCompletionSource entries.
 */
package requests;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public final class PendingRequests {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pending = new HashSet<>();
}
