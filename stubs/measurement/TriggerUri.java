// Stand-in for the ad SDK's measurement trigger.
package measurement;

import android.net.Uri;

public final class TriggerUri {
    public final Uri uri;

    public TriggerUri(Uri uri) {
        this.uri = uri;
    }
}
