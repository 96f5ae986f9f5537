/*
 * Encodes any value as UTF-8 JSON text.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A value as UTF-8 JSON text. */
public class ValueCodec {
    public ByteBuffer encode(Object value) {
        // Strings are quoted, so x becomes "x", while maps and lists go through JSONObject.wrap,
        // so a map a=1 becomes {"a":1}.
        String text = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }
}
