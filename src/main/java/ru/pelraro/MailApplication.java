/*
 * Application entry point that wires dependency injection, replaced resources, startup routines,
 * push transports and session analytics. Base resources are captured in attachBaseContext.
 * super.onCreate then injects the fields, after which mResources switches to the injected
 * MailResources. setUpApplication then runs every SetUp, unlocks safety dependencies, starts the
 * startup manager, and registers lifecycle listeners for sessions and foreground push. Most
 * services are looked up from the Locator on demand rather than held as fields.
 */
package ru.pelraro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.bumptech.glide.Glide;
import com.my.tracker.MyTracker;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.MailResources;
import ru.pelraro.data.cache.StringResourcesReplacer;
import ru.pelraro.data.cmd.VerifyAppSessionCommand;
import ru.pelraro.dependencies.WorkManagerInitializerEntryPoint;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.march.di.Components;
import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpBuildConfigDependencies;
import ru.pelraro.setup.SetUpFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ForegroundPushListener;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.component.PushComponent;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SafetyDependenciesProvider;
import ru.pelraro.utils.analytics.SessionTracker;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

@HiltAndroidApp
@LogConfig(logLevel = Level.V)
public class MailApplication extends Hilt_MailApplication
			implements MailAppHost, Configuration.Provider {

    public static final String EXTRA_LOGIN = "account_login";
    
    public static final Log LOG = Log.getLog(MailApplication.class);
    public static final String KEY_PREF_APP_VERSION = "app_version";
	public static final String KEY_PREF_TIME_NEW_APP_VERSION_IN_MS = "time_new_app_version";

	/**
	 * Returned by getResources. It holds the base resources from attachBaseContext until onCreate
	 * replaces it with the injected MailResources, and is null before attachBaseContext.
	 */
	private Resources mResources;
    private final Locator mLocator = new Locator();
    private final Components mComponents = new Components();

	@Inject MailResources mMailResources;
	@Inject StringResourcesReplacer mStringResourcesReplacer;
	@Inject SafetyDependenciesProvider mSafetyDependenciesProvider;
	@Inject Provider<AppStartupManager> appStartupManagerProvider;
	/**
	 * Wall-clock milliseconds taken at the very start of onCreate; 0 until then.
	 */
	private long mAppCreationTime = 0;
	private boolean mAppUpgraded = false;

	static {
		// Runs once at class load, before attachBaseContext or onCreate on any instance.
		SetUpBuildConfigDependencies.setUp();
	}

	/**
	 * Does nothing below Android 9, where standby buckets don't exist. Android 9 to 11 report
	 * through one analytics event and Android 12 and later through another.
	 */
	private void sendAppStandbyBucketInfo() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
			int bucket = manager.getAppStandbyBucket();
			String result = getNameOfBucketForAnalytics(bucket);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
				getLocator().locate(MailAppAnalytics.class).sendAppStandbyBucketInfo(result);
			} else {
				getLocator().locate(MailAppAnalytics.class).sendAppStandbyBucketInfoAfterAndroid12(result);
			}
		}
	}

	private void sendSessionTracking() {
		try {
			// An IllegalStateException from building or running the session check is only logged,
			// so onCreate continues.
			new VerifyAppSessionCommand(this).execute(Locator.locate(this, RequestArbiter.class));
		} catch (IllegalStateException e) {
			LOG.e("Cannot resolve", e);
		}
	}

	@Override
    protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Captured as soon as a context exists, so getResources works before onCreate swaps in the
		// replacement.
		mResources = super.getResources();
	}

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(WorkManagerInitializerEntryPoint.Companion.workerFactory(this))
                .build();
    }

    @Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Sync the replaced resources with the configuration of the base resources.
		Resources resources = super.getResources();
		// After onCreate mResources is the injected object, so without this it would keep the old
		// configuration and display metrics.
		mResources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
	}

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
	public void onCreate() {
		// Taken before super.onCreate, so the creation time also covers injection.
		mAppCreationTime = currentTime();
        TimeTracker.markStartTime("mail_application_init_start");
		LOG.d("Mail application is creating...");
		// Performs Hilt field injection; mMailResources and the other @Inject fields are null
		// until this returns, so every use of them must come after it.
		super.onCreate();
		mResources = mMailResources;
		setUpApplication();
		SessionTracker.getInstance(getApplicationContext()).onApplicationCreated();
		sendAppStandbyBucketInfo();
        TimeTracker.markStartTime("mail_application_init_end");
	}

	@Override
	public void onLowMemory() {
		LOG.w("onLowMemory(), start clearing cache");
		Locator.from(this).locate(ImageLoaderRepository.class).clearMemory2();
		Glide.get(this).onLowMemory();
		super.onLowMemory();
	}

	protected void setUpApplication() {
        // Runs each SetUp from the factory in list order, before safety dependencies are unlocked
        // and the startup manager starts.
        for (SetUp setUp : createSetUpFactory().collectSetUps()) {
            setUp.setUp(this);
        }

		mSafetyDependenciesProvider.unlockIfLocked();

        // Injected as a Provider, so the startup manager is only obtained here, after the setups
        // have run.
        AppStartupManager appStartupManager = appStartupManagerProvider.get();
        appStartupManager.startAll();

		sendSessionTracking();
		trackForegroundSession();
		trackUserEnteredActivity();
		getLifecycleHandler().addAppVisibilityListener(new ForegroundPushListener(this));
	}

    /**
     * Launches the updater of every transport the located push component lists, one at a time
     * through updatePushTransport.
     */
    public void updateAllPushTransports() {
		for (PushMessagesTransport pushTransport : getPushComponent().getPushMessagesTransports()) {
            updatePushTransport(pushTransport);
        }
    }

    private long currentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Requires the application context to be a MailApplication, otherwise the cast throws
	 * ClassCastException.
	 */
	public static MailApplication from(Context context) {
		return (MailApplication) context.getApplicationContext();
	}
    /**
     * Maps a standby bucket constant to the constant's name for analytics; any other value becomes
     * UNKNOWN.
     */
    private String getNameOfBucketForAnalytics(int bucket) {
        String result;
        switch (bucket) {
            case UsageStatsManager.STANDBY_BUCKET_ACTIVE:
                result = "STANDBY_BUCKET_ACTIVE";
                break;
            case UsageStatsManager.STANDBY_BUCKET_WORKING_SET:
                result = "STANDBY_BUCKET_WORKING_SET";
                break;
            case UsageStatsManager.STANDBY_BUCKET_FREQUENT:
                result = "STANDBY_BUCKET_FREQUENT";
                break;

            case UsageStatsManager.STANDBY_BUCKET_RARE:
                result = "STANDBY_BUCKET_RARE";
                break;
            case UsageStatsManager.STANDBY_BUCKET_RESTRICTED:
                result = "STANDBY_BUCKET_RESTRICTED";
                break;

            default:
                result = "UNKNOWN";
        }
        return result;
    }

 	/**
 	 * On each move to the foreground, resumes the session and marks foreground. On background,
 	 * flushes MyTracker only when remote configuration enables it, then marks background.
 	 */
 	private void trackForegroundSession() {
		getLifecycleHandler().addAppVisibilityListener(new StackedActivityLifecycleHandler.AppVisibilityListener() {

			@Override
			public void onForeground(Activity activity) {
				SessionTracker tracker = SessionTracker.getInstance(MailApplication.this);
				tracker.resumeSession();
				tracker.onAppForeground();
			}

			@Override
			public void onBackground(Activity activity) {
				if (ConfigurationRepository.from(MailApplication.this).getConfiguration().getMyTrackerConfig().isFlushOnBackgroundEnabled()) {
					MyTracker.flush();
				}
				SessionTracker.getInstance(activity).onAppBackground();
			}
		});
	}

	/**
	 * Reports only the first non-splash activity created. Splash screen creations are skipped and
	 * the listener stays, while any other activity is reported and the listener then removes
	 * itself.
	 */
	private void trackUserEnteredActivity() {
		getLifecycleHandler().addActivityCreatedListener(new StackedActivityLifecycleHandler.ActivityCreatedListener() {

			@Override
			public void onActivityCreated(Activity activity) {
				if (activity instanceof SplashScreenActivity) {
					return;
				}

				SessionTracker.getInstance(MailApplication.this).onEnteredActivity(activity.getLocalClassName());
				getLifecycleHandler().removeActivityCreatedListener(this);
			}
		});
	}

    /**
     * Overriding this changes which SetUps setUpApplication runs.
     */
    SetUpFactory createSetUpFactory() {
        return new SetUpFactory();
    }

	/**
	 * Null until setAccountManagerWrapper is called; getAccountManagerWrapper returns it as is.
	 */
	private AccountManagerWrapper mAccountManagerWrapper;

	public void setAccountManagerWrapper(AccountManagerWrapper accountManagerWrapper) {
		mAccountManagerWrapper = accountManagerWrapper;
	}

	@Override
	public AccountManagerWrapper getAccountManagerWrapper(){
		return mAccountManagerWrapper;
	}

	@Override
	public EventLogger getAnalyticsLogger() {
        return getLocator().locate(EventLogger.class);
	}

	public long getAppCreationTime() {
		return mAppCreationTime;
	}

	@NonNull
	@Override
	public Components getComponents() {
		return mComponents;
	}

    /**
     * Kept by the annotation, so code shrinking neither removes nor renames it.
     */
    @Keep
    public CommonDataManager getDataManager() {
		return getLocator().locate(CommonDataManager.class);
	}

	public ActivityLifecycleHandler getLifecycleHandler() {
        return getLocator().locate(ActivityLifecycleHandler.class);
	}

	@Keep
	@Override
	public Locator getLocator() {
		return mLocator;
	}

	public MailboxContext getMailboxContext() {
		return getDataManager().getCurrentContext();
	}

    public PushComponent getPushComponent() {
        return getLocator().locate(PushComponent.class);
    }

	/**
	 * Every caller of getResources on the application gets mResources, meaning the injected
	 * MailResources once onCreate has run.
	 */
	@Override
	public Resources getResources() {
		return mResources;
	}

	public StringResourcesReplacer getStringResourcesReplacer() {
		return mStringResourcesReplacer;
	}

	/**
	 * Only stored here, false until setAppUpgraded changes it.
	 */
	public boolean getAppUpgraded() {
		return mAppUpgraded;
	}

	public void setAppUpgraded(boolean appUpgraded) {
		mAppUpgraded = appUpgraded;
	}

    /**
     * Single path for transport updates; updateAllPushTransports calls it for each transport.
     */
    public void updatePushTransport(@NonNull PushMessagesTransport transport) {
        transport.launchPushUpdater();
    }
}
