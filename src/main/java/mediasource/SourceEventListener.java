/*
 * Callbacks for one source's load lifecycle, load errors, format changes and period release, each
 * tagged with a window index and a period key. The tests show that the key can be null for a
 * released period.
 */
package mediasource;

import java.io.IOException;

public interface SourceEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData);

    void onLoadCanceled(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData);

    void onLoadError(int windowIndex, MediaPeriodKey periodKey, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);

    void onUpstreamFormatChanged(int windowIndex, MediaPeriodKey periodKey, LoadData loadData);

    void onDownstreamFormatChanged(int windowIndex, MediaPeriodKey periodKey, LoadData loadData);

    void onMediaPeriodReleased(int windowIndex, MediaPeriodKey periodKey);
}
