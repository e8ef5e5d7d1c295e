/*
 * Adapts the Facebook library's bandwidth sampling to ConnectionClassManager. start first sets
 * quality from the wrapper, which may hold a cached override. It then registers a library listener
 * that passes every bandwidth state to updateQuality, and subscribes to app visibility so each
 * return to the foreground calls reset. stop removes both registrations but leaves the last
 * quality in place. The application context must be a MailApplication, because both methods cast
 * to it.
 */
package ru.pelraro.util.connection_class;

import android.app.Activity;
import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

public class FacebookConnectionClassManager extends MailRuConnectionClassManager
        implements StackedActivityLifecycleHandler.AppVisibilityListener{

    private final com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener stateListener =
            new com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener() {
        @Override
        public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
            updateQuality(bandwidthState);
        }
    };

    public FacebookConnectionClassManager(Context context, NetworkInfoProvider infoProvider) {
        super(context, infoProvider);
    }

    @Override
    public void stop() {
        ConnectionClassManagerWrapper.unregisterListener(stateListener);
        ((MailApplication)getContext().getApplicationContext()).getLifecycleHandler().removeAppVisibilityListener(this);
    }

    @Override
    public void onForeground(Activity activity) {
        // Clears the state on each return to the foreground, so a value sampled before the app was
        // hidden is dropped.
        reset();
    }

    @Override
    public void onBackground(Activity activity) {
        // DO NOTHING
    }

    @Override
    public void start() {
        // Sets a value before registering, so a quality exists before the first library callback
        // arrives.
        updateFromWrapper();
        ConnectionClassManagerWrapper.registerListener(stateListener);
        ((MailApplication)getContext().getApplicationContext()).getLifecycleHandler().addAppVisibilityListener(this);
    }

    private void updateFromWrapper() {
        updateQuality(ConnectionClassManagerWrapper.getQuality());
    }
}
