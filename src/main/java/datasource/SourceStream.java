/*
 * FilterInputStream subclass that adds nothing to the forwarding to the wrapped stream.
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceStream extends FilterInputStream {
    public SourceStream(InputStream in) {
        super(in);
    }
}
