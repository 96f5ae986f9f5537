/*
 * Robolectric tests for the media-facing kinds of EventRelay. A kind 2 relay built from a
 * SourceHolder and a SourceList takes child source, DRM and state events. It delivers them to the
 * playlist listener only after the main looper runs. Each delivered event has its window index
 * shifted by the holder's offset and its period uid paired with the holder uid. Other tests cover
 * renderer events posted through a Handler, and caption formats turned into tracks.
 */
package app.events;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import drm.DrmEventListener;
import extractor.TrackOutputFactory;
import extractor.TrackSink;
import handlers.LooperEventHandler;
import ids.TrackIdGenerator;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import mediacommon.MediaFormat;
import mediacommon.MediaFormatBuilder;
import mediacommon.MediaUpdate;
import mediaevents.Counters;
import mediaevents.RendererListener;
import mediaevents.SourceHolder;
import mediaevents.SourceList;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodKey;
import mediasource.SourceEventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * One mock implements both listener interfaces, because the tasks cast the same listener
     * object to either interface.
     */
    private final SourceEventListener listener = mock(SourceEventListener.class, withSettings().extraInterfaces(DrmEventListener.class));
    private final DrmEventListener drm = (DrmEventListener) listener;
    private final LoadInfo info = new LoadInfo();
    private final LoadData data = new LoadData();
    /**
     * Must stay below listener: field initializers run in order, and relay() passes listener into
     * the SourceList.
     */
    private final EventRelay relay = relay();

    private EventRelay relay() {
        SourceHolder holder = new SourceHolder("h", 5);
        // CHILD shares sequence number 7 with this tracked key, while the dropped key in a later
        // test uses 8.
        holder.periodKeys.add(new MediaPeriodKey("p", 7));
        return new EventRelay(holder, new SourceList(new LooperEventHandler(Looper.getMainLooper()), listener), 2);
    }

    private static final MediaPeriodKey CHILD = new MediaPeriodKey("c", 7);

    private static MediaPeriodKey combined() {
        // A delivered key must carry the pair of holder uid h and child uid c, and keep sequence
        // number 7.
        return argThat(key -> key.periodUid.equals(Pair.create("h", "c")) && key.sequenceNumber == 7);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; before this call the events have been posted
        // but not delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sourceEventsReachPlaylistListener() {
        IOException error = new IOException();
        relay.onLoadStarted(2, CHILD, info, data);
        relay.onLoadCompleted(2, CHILD, info, data);
        relay.onLoadCanceled(2, CHILD, info, data);
        relay.onLoadError(2, CHILD, info, data, error, true);
        relay.onUpstreamFormatChanged(2, CHILD, data);
        relay.onDownstreamFormatChanged(2, CHILD, data);
        relay.onMediaPeriodReleased(2, CHILD);
        // Nothing arrives synchronously: every event waits in the looper queue.
        verifyNoInteractions(listener);
        idle();
        // Window 2 plus the holder offset 5 gives the index 7 that the listener sees.
        verify(listener).onLoadStarted(eq(7), combined(), eq(info), eq(data));
        verify(listener).onLoadCompleted(eq(7), combined(), eq(info), eq(data));
        verify(listener).onLoadCanceled(eq(7), combined(), eq(info), eq(data));
        verify(listener).onLoadError(eq(7), combined(), eq(info), eq(data), eq(error), eq(true));
        verify(listener).onUpstreamFormatChanged(eq(7), combined(), eq(data));
        verify(listener).onDownstreamFormatChanged(eq(7), combined(), eq(data));
        verify(listener).onMediaPeriodReleased(eq(7), combined());
    }

    @Test
    public void drmAndStateEventsReachPlaylistListener() {
        Exception error = new Exception();
        relay.onDrmSessionAcquired(2, CHILD);
        relay.onDrmKeysRestored(2, CHILD);
        relay.onDrmKeysRemoved(2, CHILD);
        relay.onPlayerStateChanged(2, CHILD, 3);
        relay.onUpstreamError(2, CHILD, error);
        idle();
        verify(drm).onDrmSessionAcquired(eq(7), combined());
        verify(drm).onDrmKeysRestored(eq(7), combined());
        verify(drm).onDrmKeysRemoved(eq(7), combined());
        verify(drm).onPlayerStateChanged(eq(7), combined(), eq(3));
        verify(drm).onUpstreamError(eq(7), combined(), eq(error));
    }

    @Test
    public void untrackedPeriodIsDroppedAndNullKeyOnlyShiftsIndex() {
        // Same child uid as CHILD but sequence number 8, which no tracked key has, so the event is
        // dropped entirely.
        relay.onLoadStarted(2, new MediaPeriodKey("c", 8), info, data);
        idle();
        verifyNoInteractions(listener);
        // A null key is still delivered: the index is shifted to 7 and the key stays null.
        relay.onMediaPeriodReleased(2, null);
        idle();
        verify(listener).onMediaPeriodReleased(eq(7), isNull());
    }

    @Test
    public void rendererEventsArePostedOnlyWithHandler() {
        RendererListener rendererListener = mock(RendererListener.class);
        Counters counters = new Counters();
        MediaUpdate update = new MediaUpdate();
        // The two-argument relay posts renderer events through the given Handler: postCallback
        // leads to onCounters and postNotification to onUpdate.
        EventRelay renderer = new EventRelay(new Handler(Looper.getMainLooper()), rendererListener);
        renderer.postCallback(counters);
        renderer.postNotification(update);
        idle();
        verify(rendererListener).onCounters(counters);
        verify(rendererListener).onUpdate(update);

        RendererListener unposted = mock(RendererListener.class);
        // With a null Handler, both posts return without error and the listener is never called.
        EventRelay unhandled = new EventRelay(null, unposted);
        unhandled.postCallback(counters);
        unhandled.postNotification(update);
        idle();
        verifyNoInteractions(unposted);
    }

    /**
     * Builds a format with the fixed language en, selection flag 1 and empty initialization data;
     * only the id, MIME type and accessibility channel vary.
     */
    private static MediaFormat caption(String id, String mimeType, int channel) {
        MediaFormatBuilder builder = new MediaFormatBuilder().setSampleMimeType(mimeType);
        builder.id = id;
        builder.language = "en";
        builder.selectionFlags = 1;
        builder.accessibilityChannel = channel;
        builder.initializationData = Collections.emptyList();
        return new MediaFormat(builder);
    }

    @Test
    public void captionFormatsOpenOneTrackEach() {
        TrackOutputFactory factory = mock(TrackOutputFactory.class);
        TrackSink first = mock(TrackSink.class);
        TrackSink second = mock(TrackSink.class);
        // TrackIdGenerator(1, 100, 10) yields ids 100 and then 110, and each caption track is
        // requested with type 3.
        when(factory.track(100, 3)).thenReturn(first);
        when(factory.track(110, 3)).thenReturn(second);
        EventRelay captions = new EventRelay(Arrays.asList(caption("cc1", "application/cea-608", 1), caption(null, "application/cea-708", 2)));

        captions.applyCaptionFormats(factory, new TrackIdGenerator(1, 100, 10));

        ArgumentCaptor<MediaFormat> format = ArgumentCaptor.forClass(MediaFormat.class);
        verify(first).format(format.capture());
        MediaFormat written = format.getValue();
        // The first format keeps its own id, cc1, and all its other fields.
        assertEquals(Arrays.asList("cc1", "application/cea-608", "en", 1, 1, Collections.emptyList()),
            Arrays.asList(written.id, written.sampleMimeType, written.language, written.selectionFlags, written.accessibilityChannel, written.initializationData));
        verify(second).format(format.capture());
        // The second format had a null id, so it takes the generator's formatId, 1/110.
        assertEquals("1/110", format.getValue().id);
        assertEquals(2, format.getValue().accessibilityChannel);
        // After the call, the relay's secondary value is the array of created sinks, in format
        // order.
        assertArrayEquals(new TrackSink[] {first, second}, (TrackSink[]) captions.secondary);
    }

    @Test
    public void nonCaptionMimeTypeIsRejected() {
        List formats = Collections.singletonList(caption("t", "text/vtt", 0));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> new EventRelay(formats).applyCaptionFormats(mock(TrackOutputFactory.class), new TrackIdGenerator(1, 100, 10)));
        // text/vtt is rejected with this exact message; only the CEA-608 and CEA-708 types appear
        // as accepted in these tests.
        assertEquals("Invalid closed caption MIME type provided: text/vtt", e.getMessage());
    }
}
