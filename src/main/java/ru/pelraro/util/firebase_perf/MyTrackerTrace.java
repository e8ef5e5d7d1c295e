/*
 * Reports a finished trace as one MyTracker event. onStop takes the elapsed milliseconds, maps
 * them to the label of a range from the injected calculator, and sends that label as the "time"
 * parameter. The start and counter hooks do nothing, so only the duration is reported.
 */
package ru.pelraro.util.firebase_perf;

import androidx.annotation.NonNull;

import com.my.tracker.MyTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.RangeSequenceCalculator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MyTracker")
public class MyTrackerTrace extends AbstractTraceWrapper {

    private static final Log logger = Log.getLog(MyTracker.class);
    private final RangeSequenceCalculator rangeCalculator;
    private final String eventName;

    public MyTrackerTrace(String eventName, RangeSequenceCalculator rangeCalculator) {
        this.eventName = eventName + "_v2";
        this.rangeCalculator = rangeCalculator;
    }


    @NonNull
    private String findBucket(long timeMillis) {
        List<RangeSequenceCalculator.Range> ranges = rangeCalculator.getRanges();
        // Needs at least one range. binarySearch returns a match's index or -(insertion point) -
        // 1, so -3 becomes insertion point 2, the first range ordered after the value. min() maps
        // a value beyond every range onto the last one.
        int index = Collections.binarySearch(ranges, timeMillis * 1.0);
        if (index < 0) {
            index = Math.abs(index) - 1;
        }
        return ranges.get(Math.min(ranges.size() - 1, index)).getLabel();
    }

    private void trackDuration(long duration) {
        // A zero duration, which includes a negative one clamped by onStop, sends nothing.
        if (duration > 0) {
            String timeBucket = findBucket(duration);
            Map<String, String> params = new HashMap<>();
            params.put("time", timeBucket);

            MyTracker.trackEvent(eventName, params);
            logger.d("Mytracker event = " + eventName + " time = " + timeBucket + " seconds");
        }
    }


    @Override
    protected void onStop() {
        trackDuration(Math.max(0, getStopTime() - getStartTime()));
    }

    @Override
    protected void onIncrement(@NonNull String event) {

    }

    @Override
    protected void onIncrementBy(@NonNull String event, long value) {

    }

    @Override
    protected void onStart() {

    }

}
