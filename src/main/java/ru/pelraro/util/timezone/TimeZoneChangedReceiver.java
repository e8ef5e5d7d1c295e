/*
 * Broadcast receiver that, for any broadcast it receives, writes a debug log line and calls
 * DateFormat.refreshTimeZone.
 */
package ru.pelraro.util.timezone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.util.DateFormat;
import ru.pelraro.util.log.Log;

public class TimeZoneChangedReceiver extends BroadcastReceiver {

	private static final Log log = Log.getLog(TimeZoneChangedReceiver.class);

	@Override
    public void onReceive(Context context, Intent intent) {
        log.d("TimeZoneChanged");
        DateFormat.refreshTimeZone();
    }
}
