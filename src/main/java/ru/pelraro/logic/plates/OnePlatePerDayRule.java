/*
 * Show rule that keeps different plates at least a day apart. Each impression stores this plate's
 * id and time, and shouldShow blocks the plate while another plate's last impression is under 24
 * hours old.
 */
package ru.pelraro.logic.plates;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.utils.TimeProvider;

public class OnePlatePerDayRule implements ShowRule {

    private final static long ONE_DAY = TimeUnit.DAYS.toMillis(1);

    private final String plateId;
    private PeriodStorage storage;
    private TimeProvider timeProvider;

    public OnePlatePerDayRule(String plateId, PeriodStorage storage, TimeProvider timeProvider) {
        this.plateId = plateId;
        this.storage = storage;
        this.timeProvider = timeProvider;
    }

    @Override
    public boolean shouldShow(Context context) {
        return !isShownRecently();
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        if (event == EventsAcceptor.Event.IMPRESSION) {
            storage.putString("_last_plate", plateId);
            storage.putLong("_last_plate_time", timeProvider.getCurrentTimeMillis());
        }
    }

    private boolean isShownRecently() {
        String lastPlate = storage.getString("_last_plate");
        // A plate that matches the last one shown is never blocked, and TextUtils.equals treats
        // two nulls as equal. For example, if another plate was shown 10 hours ago, lastTime plus
        // 24 hours is still later than now, so this one is hidden.
        if (!TextUtils.equals(lastPlate, plateId)) {
            long lastTime = storage.getLong("_last_plate_time");
            long currentTime = timeProvider.getCurrentTimeMillis();
            if (lastTime + ONE_DAY > currentTime) {
                return true;
            }
        }
        return false;
    }

}
