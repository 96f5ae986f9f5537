/*
 * Parses the data read from a SourceStream for a Uri, and may throw IOException.
 */
package parsing;

import android.net.Uri;

import datasource.SourceStream;

import java.io.IOException;

public interface UriParser {
    Object openUri(Uri uri, SourceStream stream) throws IOException;
}
