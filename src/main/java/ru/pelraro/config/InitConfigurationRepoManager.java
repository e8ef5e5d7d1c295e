/*
 * Tells listeners when the start-up configuration load has finished. scheduleLoad starts a network
 * configuration load. On the first launch the result is wrapped in a command that checks the load
 * against a delay; otherwise an already completed future is used. However that future ends, the
 * observer on the main thread sets the loaded flag and calls every listener, and listeners added
 * afterwards are called at once.
 */
package ru.pelraro.config;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.MainThread;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailbox.cmd.AlreadyDoneObservableFuture;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "InitConfigurationRepoManager")
public class InitConfigurationRepoManager {
    private static final Log log = Log.getLog(InitConfigurationRepoManager.class);

    private final Context context;

    /**
     * Copy-on-write, so listeners can be removed during notification without breaking the loop.
     */
    private final CopyOnWriteArrayList<LoadActualConfigurationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;

    public InitConfigurationRepoManager(Context context) {
        this.context = context;
    }

    /**
     * The network load starts on every call, first launch or not; only the first launch waits on
     * it. Later launches return an already done future holding null.
     */
    private ObservableFuture<CommandStatus> loadActualConfigurationFuture() {
        ObservableFuture<CommandStatus<Configuration>> configFuture = Locator.from(context)
                .locate(ActualConfigurationLoader.class)
                .loadConfiguration();
        if (SplashScreenActivity.isFirstLaunch(context)) {
            long loadDelay = getLoadDelay(context);
            return new CheckLoadActualConfigurationCommand(context, configFuture, loadDelay, TimeUnit.MILLISECONDS)
                    .execute(Locator.locate(context, RequestArbiter.class));
        }
        return new AlreadyDoneObservableFuture<>(null);
    }

    /**
     * Delay in milliseconds, read from preferences with a default of 4000.
     */
    private static long getLoadDelay(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("check_load_actual_config_delay", 4000);
    }

    /**
     * Calls the listener immediately when loading has already finished, and in that case does not
     * store it.
     */
    @MainThread
    public void addListener(final LoadActualConfigurationListener listener) {
        if (loaded) {
            listener.onActualConfigurationLoaded();
        } else {
            listeners.add(listener);
        }
    }

    public void scheduleLoad() {
        loadActualConfigurationFuture().observe(Schedulers.mainThread(), new OnLoadActualConfigurationObserver(this));
    }

    /**
     * Sets the flag before calling listeners, so a listener added from within a callback runs
     * immediately.
     */
    public void notifyListenersLoaded() {
        loaded = true;
        for (LoadActualConfigurationListener listener : listeners) {
            listener.onActualConfigurationLoaded();
        }
    }

    public static InitConfigurationRepoManager getInstance(Context context) {
        return Locator.from(context).locate(InitConfigurationRepoManager.class);
    }

    /**
     * Treats success, cancellation and error alike: listeners are released whatever the outcome.
     */
    private static class OnLoadActualConfigurationObserver implements ObservableFuture.Observer<CommandStatus> {

        private final InitConfigurationRepoManager manager;

        OnLoadActualConfigurationObserver(InitConfigurationRepoManager manager) {
            this.manager = manager;
        }

        @Override
        public void onDone(CommandStatus data) {
            manager.notifyListenersLoaded();
        }

        @Override
        public void onCancelled() {
            manager.notifyListenersLoaded();
        }

        @Override
        public void onError(Exception e) {
            manager.notifyListenersLoaded();
        }
    }

    public void removeListener(LoadActualConfigurationListener listener) {
        listeners.remove(listener);
    }

    public interface LoadActualConfigurationListener {
        void onActualConfigurationLoaded();
    }
}
