package channel;

import app.events.MethodCallInfo;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/** Method calls and their replies as UTF-8 JSON. */
public class CallCodec {
    /** Reads {"method": name, "args": value}. */
    public MethodCallInfo decodeCall(ByteBuffer message) throws JSONException {
        JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
        return new MethodCallInfo(call.getString("method"), call.opt("args"));
    }

    /** Writes [result]. */
    public ByteBuffer encodeSuccess(Object result) {
        return new ValueCodec().encode(Collections.singletonList(result));
    }

    /** Writes ["error", message, details]. */
    public ByteBuffer encodeError(String message, String details) {
        return new ValueCodec().encode(Arrays.asList("error", message, details));
    }
}
