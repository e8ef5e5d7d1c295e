/*
 * Turns battery broadcasts into a two-valued LOW or HIGH signal passed to the subclass through
 * onBatteryStateChanged. ACTION_BATTERY_LOW maps to LOW and ACTION_BATTERY_OKAY to HIGH.
 * ACTION_BATTERY_CHANGED is classified by its charge fraction against a 20% threshold. Any other
 * action is ignored, and subclasses decide what each state leads to.
 */
package ru.pelraro.logic.prefetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "BatteryStateReceiver", logLevel = Level.I)
public abstract class BatteryStateReceiver extends BroadcastReceiver {

    /**
     * Only two levels exist, so callers cannot tell how low the charge is, only which side of the
     * threshold it falls on.
     */
    public enum BatteryState {
        LOW, HIGH
    }

    private static final Log LOG = Log.getLog(BatteryStateReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
            onBatteryStateChanged(BatteryState.LOW);
            LOG.d("BatteryState LOW receive");
        } else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
            LOG.d("BatteryState ACTION_BATTERY_OKAY receive");
            onBatteryStateChanged(BatteryState.HIGH);
        } else if  (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Charge as a fraction of the scale: level 15 with scale 100 gives 0.15, which is LOW,
            // and level 50 gives 0.5, which is HIGH. Both extras default to -1 when missing, and
            // -1 / -1 gives 1.0, which is HIGH.
            float batteryPct = level / (float) scale;
            LOG.d("ACTION_BATTERY_CHANGED  level=" + level + " level=" + scale + "   %=" + batteryPct);
            if (batteryPct < 0.2f) {
                onBatteryStateChanged(BatteryState.LOW);
            } else {
                onBatteryStateChanged(BatteryState.HIGH);
            }
        }
    }

    /**
     * Called on every recognised broadcast, so the same state can arrive several times in a row.
     */
    protected abstract void onBatteryStateChanged(BatteryState state);

}
