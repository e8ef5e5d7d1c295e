/*
 * Decides whether mail images may load and passes changes on to one registered listener. The
 * constructor reads the stored setting through LoadingPolicyFactory, builds a LoadingPolicy and
 * caches that policy's first answer in loadingAllowed. A fixed policy never calls back. The
 * connection-quality policy, once it has a listener, subscribes to ConnectionClassManager and on
 * each quality change runs one of two notify actions, which call this object's onPermissionGranted
 * or onPermissionDenied. Those handlers change the cached flag only when it is in the expected
 * state, then forward the call to the registered listener, so repeated calls of the same kind are
 * dropped.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.concurrent.Callable;

import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.signal_indicator.SignalActionController;
import ru.pelraro.utils.Locator;

public class ImageLoaderModeManagerImpl implements ImageLoaderModeManager, ImageLoaderModeManager.OnPermissionChangeListener {
    private final LoadingPolicy loadingPolicy;
    /**
     * Set from the policy at construction and afterwards changed only by the two permission
     * callbacks. isImageLoadingAllowed returns it without asking the policy again.
     */
    private boolean loadingAllowed;
    /**
     * Holds a single listener, so a second register call replaces the first one.
     */
    private OnPermissionChangeListener permissionListener;

    public ImageLoaderModeManagerImpl(@NonNull SharedPreferences preferences,
                                      @NonNull Context context) {
        loadingPolicy = LoadingPolicyFactory.from(preferences).createPolicy(context);
        loadingAllowed = loadingPolicy.isAllowed();
    }

    @Override
    public void registerPermissionListener(@NonNull OnPermissionChangeListener listener) {
        this.permissionListener = listener;
        // The policy receives this object, not the caller's listener, so every callback passes
        // through the flag check below before it is forwarded.
        loadingPolicy.setListener(this);
    }

    @Override
    public void unregisterPermissionListener(@NonNull OnPermissionChangeListener listener) {
        // Only the listener currently held can unregister. Passing a different one leaves both the
        // listener and the policy subscription in place.
        if (this.permissionListener == listener) {
            this.permissionListener = null;
            loadingPolicy.setListener(null);
        }
    }

    @Override
    public boolean isImageLoadingAllowed() {
        return loadingAllowed;
    }

    @Override
    public void onPermissionGranted() {
        // Acts only when the flag changes, so back-to-back calls of this callback reach the
        // listener once, and no listener at all is allowed.
        if(loadingAllowed) {
            loadingAllowed = false;
            if (permissionListener != null) {
                permissionListener.onPermissionGranted();
            }
        }
    }

    @Override
    public void onPermissionDenied() {
        // Mirror of the handler above, guarded by the opposite flag state.
        if(!loadingAllowed) {
            loadingAllowed = true;
            if (permissionListener != null) {
                permissionListener.onPermissionDenied();
            }
        }
    }

    /**
     * Source of the permission answer; calling setListener with null is how the manager detaches
     * from it.
     */
    private interface LoadingPolicy {
        boolean isAllowed();
        void setListener(OnPermissionChangeListener listener);
    }

    /**
     * Gives a fixed answer and has nothing to observe, so setListener ignores the listener and no
     * callback ever arrives.
     */
    private static class StaticPolicy implements LoadingPolicy {

        private final boolean allowed;

        private StaticPolicy(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public boolean isAllowed() {
            return allowed;
        }

        @Override
        public void setListener(OnPermissionChangeListener listener) {
            // do nothing
        }
    }

    private static class GoodConnectionPolicy implements LoadingPolicy, ConnectionClassManager.ConnectionClassChangeListener {

        public static final ConnectionQuality GOOD_QUALITY = ConnectionQuality.GOOD;
        private OnPermissionChangeListener listener;
        /**
         * Holds one action keyed on GOOD_QUALITY and a default action, and execute runs whichever
         * one the controller selects.
         */
        private final SignalActionController<Void> grantedController;
        /**
         * Uses the same key layout but returns TRUE for GOOD_QUALITY and FALSE by default, and
         * isAllowed reports this result.
         */
        private final SignalActionController<Boolean> booleanController;
        private final ConnectionClassManager connectionClassManager;

        public GoodConnectionPolicy(Context context) {
            // Found through the Locator registry for this context.
            connectionClassManager = Locator.from(context).locate(ConnectionClassManager.class);
            grantedController = new SignalActionController.Builder<Void>(context)
                    .putCallable(GOOD_QUALITY, new NotifyPermissionGrantedAction())
                    .setDefaultCallable(new NotifyPermissionDeniedAction())
                    .build();
            booleanController = new SignalActionController.Builder<Boolean>(context)
                    .putCallable(GOOD_QUALITY, new ReturnConstAction<>(Boolean.TRUE))
                    .setDefaultCallable(new ReturnConstAction<>(Boolean.FALSE))
                    .build();
        }

        @Override
        public void setListener(OnPermissionChangeListener listener) {
            // The listener is stored before subscribing, so a quality change that arrives right
            // after addListener finds it already set. Passing null unsubscribes instead.
            this.listener = listener;
            if(listener != null) {
                connectionClassManager.addListener(this);
            } else {
                connectionClassManager.removeListener(this);
            }
        }

        @Override
        public boolean isAllowed() {
            return booleanController.execute();
        }

        @Override
        public void onQualityChanged(ConnectionQuality quality) {
            // The quality argument is not read, because the controller chooses the action. Both
            // notify actions dereference listener, which relies on this callback being subscribed
            // only while listener is non-null.
            grantedController.execute();
        }

        /**
         * Returns the value given at construction on every call.
         */
        private static class ReturnConstAction<T> implements Callable<T> {

            private final T value;

            public ReturnConstAction(T value) {
                this.value = value;
            }

            @Override
            public T call() throws Exception {
                return value;
            }
        }

        private class NotifyPermissionDeniedAction implements Callable<Void> {
            @Override
            public Void call() throws Exception {
                listener.onPermissionGranted();
                return null;
            }
        }

        private class NotifyPermissionGrantedAction implements Callable<Void> {
            @Override
            public Void call() throws Exception {
                listener.onPermissionDenied();
                return null;
            }
        }

    }

    /**
     * Maps the stored image setting to a policy. NEVER and ALWAYS give a fixed false or true
     * answer, and WIFI gives the connection-quality policy.
     */
    enum LoadingPolicyFactory {
        NEVER {
            @Override
            LoadingPolicy createPolicy(Context context) {
                return new StaticPolicy(false);
            }
        },
        WIFI {
            @Override
            LoadingPolicy createPolicy(Context context) {
                return new GoodConnectionPolicy(context);
            }
        },
        ALWAYS {
            @Override
            LoadingPolicy createPolicy(Context context) {
                return new StaticPolicy(true);
            }
        };

        abstract LoadingPolicy createPolicy(Context context);

        public static LoadingPolicyFactory from(SharedPreferences preferences) {
            // Falls back to WIFI when the key is absent. A stored string that matches no constant
            // makes valueOf throw IllegalArgumentException.
            return valueOf(preferences.getString("show_images_settings_pref", WIFI.name()));
        }
    }
}
