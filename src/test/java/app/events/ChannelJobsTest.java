/*
 * Robolectric tests for the channel-facing kinds of EventRelay. Kind 1 answers JSON method calls
 * through the CallCodec of a ChannelInfo. Kind 3 encodes dispatched events into a ValueSink. Kind
 * 4 opens a Uri through a UriParser and can filter the result by keys. Replies are read back by
 * capturing the ByteBuffer and decoding it as UTF-8.
 */
package app.events;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.net.Uri;
import binary.BinaryReply;
import channel.CallCodec;
import channel.CallHandler;
import channel.ValueCodec;
import channel.ValueSink;
import datasource.SourceStream;
import filtering.FilterableData;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import messaging.CodecHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import parsing.UriParser;
import plugin.StreamChannel;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    /**
     * Each test that uses replyFor gets a fresh mock, because JUnit builds a new test object for
     * every test method.
     */
    private final BinaryReply reply = mock(BinaryReply.class);

    private static ByteBuffer bytes(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(ByteBuffer buffer) {
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }

    /**
     * Sends add with the args [2,3], requires exactly one reply (verify checks once by default),
     * and returns that reply's UTF-8 text.
     */
    private String replyFor(CallHandler handler) throws Exception {
        new EventRelay(handler, new ChannelInfo("demo", new CallCodec()), 1).onMethodCall(bytes("{\"method\":\"add\",\"args\":[2,3]}"), reply);
        ArgumentCaptor<ByteBuffer> answer = ArgumentCaptor.forClass(ByteBuffer.class);
        verify(reply).reply(answer.capture());
        return text(answer.getValue());
    }

    @Test
    public void methodCallIsAnsweredThroughCodec() throws Exception {
        String answer = replyFor((call, result) -> {
            // CallCodec reads args with opt, so a JSON array arrives as a JSONArray; 2 + 3 gives
            // 5, which is encoded as [5].
            JSONArray args = (JSONArray) call.arguments;
            result.success("add".equals(call.method) ? args.optInt(0) + args.optInt(1) : -1);
        });
        assertEquals("[5]", answer);
    }

    @Test
    public void handlerFailuresBecomeErrorReplies() throws Exception {
        JSONArray thrown = new JSONArray(replyFor((call, result) -> {
            throw new RuntimeException("boom");
        }));
        assertEquals("error", thrown.get(0));
        assertEquals("boom", thrown.get(1));
        // Only a substring is checked, so the details may hold more text than the exception line.
        assertTrue(thrown.getString(2).contains("RuntimeException: boom"));
        // Exactly one log entry is expected, under a tag built from the channel name demo.
        assertEquals(1, ShadowLog.getLogsForTag("MethodChannel#demo").size());
    }

    @Test
    public void handlerErrorAndMalformedCall() throws Exception {
        assertEquals("[\"error\",\"bad\",\"details\"]", replyFor((call, result) -> result.error("bad", "details")));
        BinaryReply unused = mock(BinaryReply.class);
        EventRelay relay = new EventRelay(mock(CallHandler.class), new ChannelInfo("demo", new CallCodec()), 1);
        // Decoding fails before any handler runs, so the JSONException escapes onMethodCall and no
        // reply is sent, unlike a handler exception.
        assertThrows(JSONException.class, () -> relay.onMethodCall(bytes("not json"), unused));
        verifyNoInteractions(unused);
    }

    @Test
    public void streamEventsAreEncodedAsJson() {
        ValueSink sink = mock(ValueSink.class);
        EventRelay relay = new EventRelay(sink, new StreamChannel(new CodecHolder(new ValueCodec())), 3);
        // A map becomes a JSON object and a plain string becomes a quoted JSON string, with one
        // send per dispatch.
        relay.dispatch(Collections.singletonMap("a", 1));
        relay.dispatch("x");
        ArgumentCaptor<ByteBuffer> sent = ArgumentCaptor.forClass(ByteBuffer.class);
        verify(sink, times(2)).send(sent.capture());
        assertEquals("{\"a\":1}", text(sent.getAllValues().get(0)));
        assertEquals("\"x\"", text(sent.getAllValues().get(1)));
    }

    @Test
    public void parsedDataIsFilteredOnlyByNonEmptyList() throws Exception {
        FilterableData data = mock(FilterableData.class);
        List keys = Collections.singletonList("k1");
        FilterableData filtered = mock(FilterableData.class);
        when(data.copyWith(keys)).thenReturn(filtered);
        // Reads one byte: d yields data, and anything else, including end of stream, yields null.
        UriParser parser = (uri, stream) -> stream.read() == 'd' ? data : null;
        Uri uri = Uri.parse("content://data");
        // Each call gets a fresh stream because the parser consumes the single byte. Null and
        // empty key lists both return the parsed object itself, while a non-empty list returns the
        // result of copyWith.
        assertSame(data, new EventRelay(parser, null, 4).openUri(uri, new SourceStream(new ByteArrayInputStream(new byte[] {'d'}))));
        assertSame(data, new EventRelay(parser, new ArrayList<>(), 4).openUri(uri, new SourceStream(new ByteArrayInputStream(new byte[] {'d'}))));
        assertSame(filtered, new EventRelay(parser, keys, 4).openUri(uri, new SourceStream(new ByteArrayInputStream(new byte[] {'d'}))));
    }
}
