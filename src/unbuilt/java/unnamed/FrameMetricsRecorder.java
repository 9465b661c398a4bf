/*
 * Turns the frame-duration histogram gathered by an androidx FrameMetricsAggregator into counts of
 * total, slow and frozen frames. The recorder owns the aggregator and a recording flag.
 * buildFrameMetrics returns an empty MeasurementHolder unless recording is true and the
 * aggregator's first metrics array exists.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;

import java.util.HashMap;

public final class FrameMetricsRecorder {
    public static final PerfLogger LOG = PerfLogger.getInstance();

    public final Activity activity;

    public final FrameMetricsAggregator aggregator;

    public final HashMap metricsByScreen;

    public boolean recording;

    public FrameMetricsRecorder(Activity activity) {
        FrameMetricsAggregator frameMetricsAggregator = new FrameMetricsAggregator();
        this.recording = false;
        this.activity = activity;
        this.aggregator = frameMetricsAggregator;
        this.metricsByScreen = new HashMap();
    }

    public final MeasurementHolder buildFrameMetrics() {
        PerfLogger log = FrameMetricsRecorder.LOG;
        // recording starts false and is not set anywhere in this class, so whoever starts
        // recording must set it before asking for data.
        if (!this.recording) {
            log.debug("No recording has been started.");
            return new MeasurementHolder();
        }
        SparseIntArray sparseIntArray = ((SparseIntArray[]) this.aggregator.a.I)[0];
        if (sparseIntArray == null) {
            log.debug("FrameMetricsAggregator.mMetrics[TOTAL_INDEX] is uninitialized.");
            return new MeasurementHolder();
        }
        int totalFrames = 0;
        int slowFrames = 0;
        int frozenFrames = 0;
        // Keys are frame durations and values are frame counts. A frame over 700 is frozen and
        // also slow, because it passes the over-16 test too. For example, buckets {10:5, 20:2,
        // 800:1} give total 8, slow 3 and frozen 1.
        for (int index = 0; index < sparseIntArray.size(); index++) {
            int frameDuration = sparseIntArray.keyAt(index);
            totalFrames += sparseIntArray.valueAt(index);
            if (frameDuration > 700) {
                frozenFrames = frozenFrames + sparseIntArray.valueAt(index);
            }
            if (frameDuration > 16) {
                slowFrames += sparseIntArray.valueAt(index);
            }
        }
        FrameMetricCounts counts = new FrameMetricCounts(totalFrames, slowFrames, frozenFrames);
        return new MeasurementHolder(counts);
    }
}
