package availability;

import android.content.Context;
import android.content.pm.PackageManager;

public class AvailabilityChecker {
    /** 0 when Play services is installed at minApkVersion or newer, 1 when it is missing, 2 when it is older. */
    public int checkAvailability(Context context, int minApkVersion) {
        try {
            long versionCode = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            return versionCode >= minApkVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
