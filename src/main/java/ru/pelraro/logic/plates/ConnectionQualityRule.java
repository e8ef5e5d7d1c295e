/*
 * Show rule that passes when the app's current connection quality equals one configured value;
 * events are ignored.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.utils.Locator;

public class ConnectionQualityRule implements ShowRule {

    private ConnectionQuality quality;

    public ConnectionQualityRule(ConnectionQuality quality) {
        this.quality = quality;
    }

    @Override
    public boolean shouldShow(Context context) {
        ConnectionClassManager connectionClassManager = Locator.from(context).locate(ConnectionClassManager.class);
        // Exact match, not a threshold, so neighbouring quality levels do not pass; the manager is
        // looked up on every call.
        return connectionClassManager.getConnectionQuality() == quality;
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        // nothing to do
    }

}
