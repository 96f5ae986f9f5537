// Stand-in for the ad SDK's logger: errors go to android.util.Log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcat {
    public static void zzj(String message) {
        Log.e("Ads", message);
    }
}
