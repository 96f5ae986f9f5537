/*
 * Tests EventRelay as a CardView padding helper, an ad URL load-error listener, a dispatcher of
 * work states to a MutableLiveData and a SettableResult, and a measurement trigger callback. It
 * also tests the null checks of WorkProgress. Each test builds a relay through the constructor for
 * one role and checks the shared objects it was given, or the fields it fills, and the log lines
 * written under fixed tags.
 */
package app.events;

import static org.junit.Assert.*;

import adloading.LoadResultFuture;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.internal.ads.zzamp;
import java.util.List;
import java.util.concurrent.ExecutionException;
import measurement.MeasurementService;
import measurement.TriggerUri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import runtime.RuntimeBase;
import settable.SettableResult;
import work.FailureState;
import work.ProgressData;
import work.SuccessState;
import work.WorkOperation;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    @Test
    public void cardPaddingAddsContentPadding() {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        // Rect.set takes the values as left, top, right, bottom.
        card.contentPadding.set(2, 1, 0, 3);
        // The requested padding is stored as shadowBounds unchanged, and the view padding becomes
        // requested plus content padding: 4+2=6, 1+1=2, 2+0=2, 3+3=6.
        new EventRelay(card).setPadding(4, 1, 2, 3);
        assertEquals(new Rect(4, 1, 2, 3), card.shadowBounds);
        assertEquals(new Rect(6, 2, 2, 6), new Rect(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
    }

    @Test
    public void failedAdUrlIsReportedAndCompleted() throws Exception {
        LoadResultFuture future = new LoadResultFuture();
        // The error completes the future with null and logs "Failed to load URL: ", the URL and a
        // newline, followed by text that contains the error message.
        new EventRelay("https://ads.example/a", future).zza(new zzamp("timeout"));
        assertNull(future.get());
        String logged = ShadowLog.getLogsForTag("Ads").get(0).msg;
        assertTrue(logged, logged.startsWith("Failed to load URL: https://ads.example/a\n") && logged.contains("timeout"));
    }

    @Test
    public void workStateSuccessCompletesResult() throws Exception {
        // The (2, 0) constructor puts a MutableLiveData that starts at INITIAL_STATE in primary
        // and an unfinished SettableResult in secondary.
        EventRelay relay = new EventRelay(2, 0);
        assertSame(WorkOperation.INITIAL_STATE, ((MutableLiveData) relay.primary).getValue());
        assertFalse(((SettableResult) relay.secondary).isDone());
        SuccessState success = new SuccessState();
        // A SuccessState is both posted as the live value and used as the result, as the same
        // object.
        relay.dispatchResult(success);
        assertSame(success, ((MutableLiveData) relay.primary).getValue());
        assertSame(success, ((SettableResult) relay.secondary).get());
    }

    @Test
    public void workStateFailureFailsResultAndOtherStatesLeaveItPending() {
        EventRelay failed = new EventRelay(2, 0);
        Exception cause = new Exception("failed");
        // A FailureState fails the result, and its cause comes back as the cause of the
        // ExecutionException.
        failed.dispatchResult(new FailureState(cause));
        assertSame(cause, assertThrows(ExecutionException.class, () -> ((SettableResult) failed.secondary).get()).getCause());

        EventRelay running = new EventRelay(2, 0);
        RuntimeBase state = new RuntimeBase();
        // Any other state only updates the live value and leaves the result pending.
        running.dispatchResult(state);
        assertSame(state, ((MutableLiveData) running.primary).getValue());
        assertFalse(((SettableResult) running.secondary).isDone());
    }

    /**
     * Starts with a registration already marked pending and one trigger queued, so the queued
     * trigger can be polled only after something clears the flag.
     */
    private static MeasurementService serviceWithQueuedTrigger() {
        MeasurementService service = new MeasurementService();
        service.triggerRegistrationPending = true;
        service.pendingTriggers.add(new TriggerUri(Uri.parse("https://ads.example/queued")));
        return service;
    }

    @Test
    public void triggerResultsStartNextRegistrationAndLog() {
        TriggerUri trigger = new TriggerUri(Uri.parse("https://ads.example/t"));
        MeasurementService succeeded = serviceWithQueuedTrigger();
        new EventRelay(trigger, succeeded, 5).onSuccess(null);
        MeasurementService failed = serviceWithQueuedTrigger();
        new EventRelay(trigger, failed, 5).onFailure(new Exception("refused"));

        // In both services the queue is now empty and the flag is set again; the stub's
        // registerPendingTriggers produces that state only when it runs with the flag cleared, and
        // this holds after success and after failure alike.
        assertTrue(succeeded.triggerRegistrationPending && succeeded.pendingTriggers.isEmpty());
        assertTrue(failed.triggerRegistrationPending && failed.pendingTriggers.isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Measurement");
        assertEquals(Log.VERBOSE, logs.get(0).type);
        // LogLevel.write joins the message and its argument with a space, and the failure line
        // shows the throwable's toString.
        assertEquals("registerTriggerAsync ran. uri https://ads.example/t", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("registerTriggerAsync failed with throwable java.lang.Exception: refused", logs.get(1).msg);
    }

    @Test
    public void workProgressNeedsIdAndProgress() {
        ProgressData progress = new ProgressData();
        WorkProgress workProgress = new WorkProgress("id", progress);
        assertEquals("id", workProgress.workSpecId);
        assertSame(progress, workProgress.progress);
        // WorkProgress keeps both arguments as given and throws NullPointerException for a null
        // argument, with a message that names that argument.
        assertTrue(assertThrows(NullPointerException.class, () -> new WorkProgress(null, progress)).getMessage().contains("workSpecId"));
        assertTrue(assertThrows(NullPointerException.class, () -> new WorkProgress("id", null)).getMessage().contains("progress"));
    }
}
