/*
 * Callbacks for DRM session and key events, player state changes and upstream errors, each tagged
 * with a window index and a period key.
 */
package drm;

import mediasource.MediaPeriodKey;

public interface DrmEventListener {
    void onDrmSessionAcquired(int windowIndex, MediaPeriodKey periodKey);

    void onDrmKeysRestored(int windowIndex, MediaPeriodKey periodKey);

    void onDrmKeysRemoved(int windowIndex, MediaPeriodKey periodKey);

    void onPlayerStateChanged(int windowIndex, MediaPeriodKey periodKey, int state);

    void onUpstreamError(int windowIndex, MediaPeriodKey periodKey, Exception error);
}
