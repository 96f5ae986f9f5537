// Stand-in for the Play services API client interface that the caller hands in.
package com.google.android.gms.common.api;

public interface g_2 {
    boolean requiresGooglePlayServices();

    int getMinApkVersion();
}
