/*
 * Reports, as a ConnectionResult code, whether the Google Play services package is installed and
 * at least the required version.
 */
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class AvailabilityChecker {
    public int checkAvailability(Context context, int minApkVersion) {
        try {
            long versionCode = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            // For example, installed version 200 with minimum 150 gives SUCCESS, and minimum 250
            // gives SERVICE_VERSION_UPDATE_REQUIRED.
            return versionCode >= minApkVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
