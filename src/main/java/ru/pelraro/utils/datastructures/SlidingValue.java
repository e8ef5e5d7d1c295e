/*
 * Counts events per day over a rolling window of slots, 30 by default, and persists them as
 * "windowSize;timestamp;head;slot,slot,...". Days roll over only in advance, which runs only when
 * a serialized value is restored. A long-lived instance therefore keeps incrementing the same slot
 * until it is serialized and rebuilt.
 */
package ru.pelraro.utils.datastructures;

import android.text.TextUtils;

import java.util.Arrays;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.TimeUtils;

@LogConfig(logTag = "MonthlySlidingValue ", logLevel = Level.D)
public class SlidingValue {

    private static final Log log = Log.getLog(SlidingValue.class);
    private int[] slots;
    private int index;
    private long timestamp;
    private int head;
    private TimeUtils.Time clock;
    private int windowSize;

    /**
     * The windowSize argument is used only when value is empty; a restored value brings its own
     * window size, and a parse failure falls back to 30.
     */
    SlidingValue(TimeUtils.Time clock, String value, int windowSize) {
        this.clock = clock;
        if (!TextUtils.isEmpty(value)) {
            restore(value);
        } else {
            reset(windowSize);
        }
    }


    private void reset(int windowSize) {
        this.slots = new int[windowSize];
        this.timestamp = clock.getCurrentTimeMillis();
        this.index = 0;
        this.head = 0;
        this.windowSize = windowSize;
    }

    private void restore(String value) {
        try {
            String[] chunks = value.split(";");
            windowSize = Integer.parseInt(chunks[0]);
            timestamp = Long.parseLong(chunks[1]);
            head = Integer.parseInt(chunks[2]);
            String[] arr = chunks[3].split(",");
            slots = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                slots[i] = Integer.parseInt(arr[i]);
            }
            advance();
        } catch (Exception ex) {
            log.e("Error during deserialization of interval", ex);
            reset(30);
        }
    }

    /**
     * Moves the current slot forward by the number of days since timestamp and zeroes every slot
     * skipped over. For example, with window 30, head 28 and 3 days passed, index becomes 31 % 30
     * = 1 and slots 29, 0 and 1 are cleared. A gap of at least the window size clears everything
     * and restarts at slot 0.
     */
    private void advance() {
        int numPassedPeriods = (int) TimeUtils.daysBetween(timestamp, clock.getCurrentTimeMillis());
        if (numPassedPeriods >= getWindowSize()) {
            index = 0;
            Arrays.fill(slots, 0);
        } else {
            index = (head + numPassedPeriods) % getWindowSize();
            for (int i = 1; i <= numPassedPeriods; i++) {
                slots[(head + i) % getWindowSize()] = 0;
            }
        }
        head = index;
        timestamp = clock.getCurrentTimeMillis();
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder(50);
        sb.append(windowSize).append(';')
                .append(timestamp).append(';')
                .append(head).append(';');
        for (int slot : slots) {
            sb.append(slot).append(',');
        }
        // Removes the trailing comma after the last slot.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public SlidingValue(String value) {
        this(new TimeUtils.Time(), value, 30);
    }

    private int getWindowSize() {
        return windowSize;
    }

    /**
     * Sums every slot, so the result covers the whole window, including the current day.
     */
    public int getTotal() {
        int total = 0;
        for (int slot : slots) {
            total += slot;
        }
        return total;
    }

    public void increment() {
        slots[index]++;
    }
}
