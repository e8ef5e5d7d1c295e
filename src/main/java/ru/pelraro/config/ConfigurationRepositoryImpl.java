/*
 * Builds and keeps the app's configuration. The constructor submits a background task that starts
 * the local-storage load and the bundled-asset (etalon) load together. That task picks the local
 * result, then the etalon, then an empty default, and reload waits for it and stores what it
 * returns. loadConfiguration then requests an update over the network, fills in types the server
 * left out from local storage, merges the result with the etalon DTO, replaces the held
 * configuration on success and writes the raw configurations back to local storage. reload must
 * run before getConfiguration or loadConfiguration, because the held configuration is only set
 * there.
 */
package ru.pelraro.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.logic.plates.RustoreInfoProviderImpl;
import ru.pelraro.logic.plates.StorageProviderImpl;
import ru.pelraro.mailapp.AnalyticsSender;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.NullCheckMapper;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.TimeProvider;

@LogConfig(logLevel = Level.D, logTag = "ConfigurationRepository")
public class ConfigurationRepositoryImpl extends ConfigurationRepository implements ActualConfigurationLoader {
    private static final Log log = Log.getLog(ConfigurationRepositoryImpl.class);

    private final Context context;
    private final ConfigStorageFactory storageFactory;
    private final RequestArbiter arbiter;
    private final TimeProvider timeProvider;
    private final AnalyticsSender analyticsSender;
    private final RustoreInfoProvider rustoreInfoProvider;
    /**
     * One checker per configuration type, handed to the network storage params. It is filled for
     * each downloadable type at construction, and again for every type found in local storage; a
     * later put replaces the earlier checker for that type.
     */
    private final Map<ConfigurationType, ConfigurationOutdatingChecker> outdatingCheckers = new HashMap<>();
    /**
     * Result of the creation task submitted in the constructor; reload reads it with a time limit.
     */
    private final Future<Configuration> configurationFuture;

    /**
     * Written by reload and by a successful loadConfiguration and read from other threads, hence
     * volatile.
     */
    private volatile Configuration configuration;
    /**
     * Merged etalon DTO, set by the etalon load's mapper; the local branch of createConfiguration
     * and each network load both merge onto it.
     */
    private volatile DTOConfiguration dtoConfiguration;

    /**
     * Starts a network load using the current configuration's timestamps and fingerprint. The
     * mapper stores the new configuration only when the status is OK, and every status, failed
     * ones included, is passed on unchanged to the caller.
     */
    @Override
    @NotNull
    public ObservableFuture<CommandStatus<Configuration>> loadConfiguration() {
        return loadConfigurationAsync()
                .map(new ObservableFuture.Mapper<CommandStatus<Configuration>, CommandStatus<Configuration>>() {
            @Override
            public CommandStatus<Configuration> map(CommandStatus<Configuration> result) {
                if (NetworkCommand.statusOK(result)) {
                    setConfiguration(result.getData());
                }
                return result;
            }
        });
    }

    /**
     * The performance trace starts before the request. The timestamp values are copied into a new
     * list in the map's iteration order. Both values come from the configuration held now, so
     * reload must already have run.
     */
    private ObservableFuture<CommandStatus<Configuration>> loadConfigurationAsync() {
        PerformanceMonitor.getInstance(context).getConfigLoadingTrace().start();
        return observeConfigurationLoad(passThroughFuture(loadFromServer(
                new ArrayList<>(getConfiguration().getConfigurationTimestamps().values()),
                getConfiguration().getServersConfigurationFingerprint())));
    }

    private void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Waits at most 4 seconds for the background creation task. On a timeout, interruption,
     * failure or cancellation, the held configuration becomes the empty default and the error is
     * reported. A timeout does not cancel the task, so a later reload can still pick up its
     * finished result.
     */
    @Override
    public void reload() {
        log.d("Configuration has been preloaded: " + configurationFuture.isDone());
        try {
            setConfiguration(configurationFuture.get(4, TimeUnit.SECONDS));
        } catch (ExecutionException | InterruptedException | TimeoutException | CancellationException e) {
            setConfiguration(createDefaultConfiguration());
            log.e("Unable to load and init configuration", e);
            Assertions.assertionsForContext(context)
                    .report("Unable to load and init configuration", e, Descriptions.logDescription(context));
        }
    }

    /**
     * Only downloadable types get a checker here; other types get one later, and only if the local
     * load returns them.
     */
    private void initOutdatingCheckers() {
        for (ConfigurationType configurationType : ConfigurationType.values()) {
            if (configurationType.isDownloadable()) {
                outdatingCheckers.put(configurationType, new ConfigurationOutdatingChecker.ConfigurationOutdatedChecker());
            }
        }
    }

    /**
     * Two mappers run in order. The first appends locally stored raw configurations for
     * downloadable types the server response lacks, so the second builds from a full set. The
     * second merges the response with the etalon DTO, builds the configuration with the current
     * wall-clock time as last sync, and wraps it as OK. Any other result becomes ERROR, and it is
     * reported first when it is an ERROR or CANCELLED status.
     */
    private ObservableFuture<CommandStatus<Configuration>> loadFromServer(List<String> timestampHeader,
                                                                          String serversConfigurationFingerprint) {
        ConfigStorageFactory.NetworkStorageParams params = createNetworkStorageParams(timestampHeader, serversConfigurationFingerprint);
        return storageFactory.createNetworkStorage(params)
                .createLoadCommand()
                .execute(arbiter)
                .map(new NullCheckMapper<Object, Object>() {
                    @Nullable
                    @Override
                    public Object mapNonNull(@NonNull Object loadResult) {
                        if (loadResult instanceof LoadConfigurationResult) {
                            fillMissingRawConfigurations((LoadConfigurationResult) loadResult);
                        }
                        return loadResult;
                    }
                })
                .map(new NullCheckMapper<Object, CommandStatus<Configuration>>() {
                    @Nullable
                    @Override
                    public CommandStatus<Configuration> mapNonNull(@NonNull Object result) {
                        if (result instanceof LoadConfigurationResult) {
                            LoadConfigurationResult loadConfigurationResult = (LoadConfigurationResult) result;
                            // The field is named explicitly because the local variable of the same
                            // name shadows it; the field is still null here if the etalon load
                            // failed.
                            DTOConfiguration dtoConfiguration = ConfigurationMerger.mergeWithEtalon(loadConfigurationResult.getConfigurations(), ConfigurationRepositoryImpl.this.dtoConfiguration);
                            MailAppConfiguration configuration = new MailAppConfigurationFactory().createConfiguration(dtoConfiguration, StorageProviderImpl.getStorageProvider(context), getTimeProvider(), getAnalyticsSender(), loadConfigurationResult.getConfigurations(), getRustoreInfoProvider());
                            configuration.setLastSyncTime(System.currentTimeMillis());
                            return new CommandStatus.OK<>(configuration);
                        }
                        else if (result instanceof CommandStatus.ERROR || result instanceof CommandStatus.CANCELLED){
                            reportLoadError((CommandStatus) result, "Unable to load configuration from server");
                        }
                        return new CommandStatus.ERROR<>();
                    }
                });
    }

    /**
     * Loads the bundled etalon from assets. As a side effect it stores the merged DTO in the
     * dtoConfiguration field before yielding the result, so a caller that has waited on this
     * future sees the field set. Failures yield null and are reported when the status is ERROR or
     * CANCELLED.
     */
    private ObservableFuture<LoadConfigurationResult> loadEtalonAsync() {
        return storageFactory.createAssetsStorage()
                .createLoadCommand()
                .execute(arbiter)
                .map(new NullCheckMapper<Object, LoadConfigurationResult>() {
                    @Nullable
                    @Override
                    public LoadConfigurationResult mapNonNull(@NonNull Object result) {
                        if (result instanceof LoadConfigurationResult) {
                            LoadConfigurationResult configurationResult = (LoadConfigurationResult) result;
                            dtoConfiguration = ConfigurationMerger.merge(configurationResult.getConfigurations());
                            return configurationResult;
                        } else if (result instanceof CommandStatus.ERROR || result instanceof CommandStatus.CANCELLED){
                            reportLoadError((CommandStatus) result, "Unable to load etalon configuration");
                        }
                        return null;
                    }
                });
    }

    /**
     * Blocks the calling thread until the local read of one type finishes, then returns the raw
     * configuration of the first pair. Any exception is logged and turns into null, including one
     * from an empty result list or a result of another type, so the caller simply skips that type.
     */
    private DTORawConfiguration loadLocalRawConfiguration(ConfigurationType type) {
        log.d("Loading local configuration for " + type);
        try {
            LoadConfigurationResult result = (LoadConfigurationResult) storageFactory
                    .createLocalStorage()
                    .createReadCommand(Collections.singletonList(type))
                    .execute(arbiter)
                    .getOrThrow();
            return result.getConfigurations().get(0).second;
        } catch (Exception e) {
            log.w("Loading local configuration for " + type + " failed", e);
            return null;
        }
    }

    /**
     * Loads every stored configuration and registers an outdating checker for each type it
     * returns. Failures yield null and are reported for ERROR or CANCELLED statuses.
     */
    private ObservableFuture<LoadConfigurationResult> loadLocalAsync() {
        log.d("Configuration loaded in started");
        return storageFactory.createLocalStorage()
                .createLoadCommand()
                .execute(arbiter)
                .map(new NullCheckMapper<Object, LoadConfigurationResult>() {
                    @Nullable
                    @Override
                    public LoadConfigurationResult mapNonNull(@NonNull Object result) {
                        if (result instanceof LoadConfigurationResult) {
                            LoadConfigurationResult localConfig = (LoadConfigurationResult) result;
                            ConfigurationRepositoryImpl.this.registerOutdatingCheckers(localConfig.getConfigurations());
                            return localConfig;
                        }
                        else if (result instanceof CommandStatus.ERROR || result instanceof CommandStatus.CANCELLED){
                            reportLoadError((CommandStatus) result, "Unable to load local configuration");
                        }
                        return null;
                    }
                });

    }

    /**
     * Chains onto the load on an immediate scheduler. For each configuration the observer passes
     * on, the raw configurations are written to local storage. The configuration's last update
     * time is saved as the last request time only when that update reports Boolean true, so the
     * stored time and the stored data change together.
     */
    private ObservableFuture<CommandStatus<Configuration>> observeConfigurationLoad(ObservableFuture<CommandStatus<Configuration>> loadConfiguration) {
        PerformanceMonitor instance = PerformanceMonitor.getInstance(context);
        return loadConfiguration
                .observe(Schedulers.immediate(), new ActualConfigurationObserver(instance) {
                    @Override
                    void handleConfiguration(final Configuration configuration) {
                        storageFactory
                                .createLocalStorage()
                                .createUpdateCommand(configuration.getRawConfigurations())
                                .execute(arbiter)
                                .observe(Schedulers.immediate(), new SuccessObserver<Object>() {
                                    @Override
                                    public void onDone(Object result) {
                                        if (result instanceof Boolean && ((Boolean) result)) {
                                            saveLastConfigurationRequestTime(context, configuration.getLastUpdateTime());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Reports only when the status carries an Exception as its data; an IllegalStateException
     * raised while reading the data is logged instead of propagating.
     */
    private void reportLoadError(@NonNull CommandStatus commandStatus, String message) {
        try {
            if (commandStatus.getData() instanceof Exception) {
                Assertions.assertionsForContext(context).report(message, (Exception) commandStatus.getData(), Descriptions.logDescription(context));
            }
        } catch (IllegalStateException e) {
            log.e("Data in result null", e);
        }

    }

    /**
     * Runs on the executor thread. Both loads start before either wait, so they overlap. The
     * etalon is awaited first because its mapper sets dtoConfiguration, which the local branch
     * merges with. Precedence is local data with the saved request time (-1 if none was ever
     * saved), else the etalon alone with last sync 0, else the empty default.
     */
    @NonNull
    private Configuration createConfiguration() {
        ObservableFuture<LoadConfigurationResult> loadLocalConfiguration = loadLocalAsync();
        ObservableFuture<LoadConfigurationResult> loadEtalonConfiguration = loadEtalonAsync();

        LoadConfigurationResult etalonConfiguration = awaitEtalonConfiguration(loadEtalonConfiguration);
        LoadConfigurationResult localConfiguration = awaitLocalConfiguration(loadLocalConfiguration);

        if (localConfiguration != null) {
            log.d("Create local mail app configuration");
            return createMailAppConfiguration(
                    localConfiguration,
                    ConfigurationMerger.mergeWithEtalon(localConfiguration.getConfigurations(), dtoConfiguration),
                    getLastConfigurationRequestTime(context)
            );
        } else if (etalonConfiguration != null) {
            log.d("Create etalon mail app configuration");
            return createMailAppConfiguration(
                    etalonConfiguration,
                    dtoConfiguration,
                    0
            );
        } else {
            log.d("Create default mail app configuration");
            return createDefaultConfiguration();
        }
    }

    /**
     * Waits at most 2 seconds from the call. Interruption, failure and timeout are each logged and
     * reported with their own message, and each yields null.
     */
    @Nullable
    private LoadConfigurationResult awaitEtalonConfiguration(ObservableFuture<LoadConfigurationResult> itemFuture) {
        long before = System.currentTimeMillis();
        try {
            LoadConfigurationResult etalonConfiguration = itemFuture.getOrThrow(2, TimeUnit.SECONDS);
            log.d("Etalon configuration loaded in ms: " + (System.currentTimeMillis() - before));
            return etalonConfiguration;
        } catch (InterruptedException | ExecutionException e) {
            log.e("Unable to load etalon configuration", e);
            Assertions.assertionsForContext(context)
                    .report("Unable to load etalon configuration", e, Descriptions.logDescription(context));
        } catch (TimeoutException e) {
            log.e("Unable to load etalon configuration in 2 seconds", e);
            Assertions.assertionsForContext(context)
                    .report("Unable to load etalon configuration in 2 seconds", e, Descriptions.logDescription(context));
        }
        return null;
    }

    /**
     * Uses the same 2-second limit, but failures are counted through analytics rather than
     * reported, and they yield null so createConfiguration falls back to the etalon.
     */
    @Nullable
    private LoadConfigurationResult awaitLocalConfiguration(ObservableFuture<LoadConfigurationResult> loadLocalAsyncFuture) {
        long before = System.currentTimeMillis();
        try {
            LoadConfigurationResult localConfiguration = loadLocalAsyncFuture.getOrThrow(2, TimeUnit.SECONDS);
            log.d("Local configuration loaded in ms: " + (System.currentTimeMillis() - before));
            return localConfiguration;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            log.e("Unable to load local configuration", e);
            MailAppDependencies.analytics(context).localConfigurationLoadError();
            return null;
        }
    }

    private void registerOutdatingCheckers(List<Pair<ConfigurationType, DTORawConfiguration>> configurationPairs) {
        for (Pair<ConfigurationType, DTORawConfiguration> configurationPair : configurationPairs) {
            outdatingCheckers.put(configurationPair.first, new ConfigurationOutdatingChecker.ConfigurationOutdatedChecker());
        }
    }

    /**
     * Example: if the downloadable types are A and B and the server returned only A, B is read
     * from local storage and appended; if that read yields null, B stays absent. The list is
     * changed in place, so the later update command rewrites B with its stored value.
     */
    private void fillMissingRawConfigurations(LoadConfigurationResult networkConfigurationResult) {
        for (ConfigurationType type : ConfigurationType.values()) {
            if (type.isDownloadable()
                    && !containsType(networkConfigurationResult.getConfigurations(), type)) {
                DTORawConfiguration local = loadLocalRawConfiguration(type);
                if (local != null) {
                    networkConfigurationResult.addConfiguration(type, local);
                }
            }
        }
    }

    /**
     * Compares enum identity; returns true on the first pair whose type matches and false for an
     * empty list.
     */
    private boolean containsType(List<Pair<ConfigurationType, DTORawConfiguration>> pairs, ConfigurationType type) {
        for (Pair<ConfigurationType, DTORawConfiguration> pair : pairs) {
            if (pair.first == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds from the merged DTO but passes the unmerged raw pairs of the load result, then stamps
     * the given last sync time.
     */
    @NonNull
    private Configuration createMailAppConfiguration(LoadConfigurationResult localResult,
                                                     DTOConfiguration dtoConfiguration,
                                                     long lastConfigurationRequestTime) {
        MailAppConfiguration configuration = new MailAppConfigurationFactory().createConfiguration(
                dtoConfiguration,
                StorageProviderImpl.getStorageProvider(context),
                getTimeProvider(),
                getAnalyticsSender(),
                localResult.getConfigurations(),
                getRustoreInfoProvider());

        configuration.setLastSyncTime(lastConfigurationRequestTime);

        return configuration;
    }

    /**
     * Fallback with no DTO and no raw configurations, used when neither source loaded or when the
     * creation task failed.
     */
    @NonNull
    private Configuration createDefaultConfiguration() {
        return new MailAppConfigurationFactory().createEmptyConfiguration(
                StorageProviderImpl.getStorageProvider(context),
                getTimeProvider(),
                getAnalyticsSender(),
                getRustoreInfoProvider());
    }

    /**
     * Returns whatever reload or the last successful load stored; nothing is set before reload
     * runs.
     */
    @Override
    @NonNull
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Protected so a subclass can supply other params. Request settings, options and extras come
     * from the configuration held when the request starts.
     */
    @NonNull
    protected ConfigStorageFactory.NetworkStorageParams createNetworkStorageParams(List<String> timestampHeader,
                                                                                   String serversConfigurationFingerprint) {
        return new ConfigStorageFactory.NetworkStorageParams(outdatingCheckers,
                timestampHeader,
                serversConfigurationFingerprint,
                getConfiguration().getConfigRequestSettings(),
                getConfiguration().getConfigRequestOptions(),
                getConfiguration().getConfigRequestExtras());
    }

    /**
     * Uses the default analytics sender and info provider, and a new single-thread executor for
     * the creation task.
     */
    public ConfigurationRepositoryImpl(@NonNull Context context,
                                       @NonNull ConfigStorageFactory storageFactory,
                                       @NonNull RequestArbiter arbiter,
                                       @NonNull TimeProvider timeProvider) {
        this(
                context,
                storageFactory,
                arbiter,
                timeProvider,
                new AnalyticsSenderImpl(context),
                new RustoreInfoProviderImpl(context),
                Executors.newSingleThreadExecutor()
        );
    }

    /**
     * Stores the application context, so the repository does not keep a shorter-lived context
     * alive. Every field is assigned and the checkers are registered before the task is submitted,
     * so the task, which starts right away on the executor, sees them set.
     */
    public ConfigurationRepositoryImpl(@NonNull Context context,
                                       @NonNull ConfigStorageFactory storageFactory,
                                       @NonNull RequestArbiter arbiter,
                                       @NonNull TimeProvider timeProvider,
                                       @NonNull AnalyticsSender analyticsSender,
                                       @NonNull RustoreInfoProvider rustoreInfoProvider,
                                       @NonNull ExecutorService executorService) {
        this.context = context.getApplicationContext();
        this.storageFactory = storageFactory;
        this.arbiter = arbiter;
        this.timeProvider = timeProvider;
        this.analyticsSender = analyticsSender;
        this.rustoreInfoProvider = rustoreInfoProvider;
        initOutdatingCheckers();
        configurationFuture = executorService.submit(new Callable<Configuration>() {
            @Override
            public Configuration call() {
                return createConfiguration();
            }
        });
    }

    /**
     * Saves the time under a fixed preference key with apply, which writes to disk asynchronously.
     */
    public static void saveLastConfigurationRequestTime(Context context, long args) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong("prefs_key_last_configuration_request", args)
                .apply();
    }

    /**
     * Returns -1 when nothing was ever saved.
     */
    public static long getLastConfigurationRequestTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("prefs_key_last_configuration_request", -1);
    }

    private TimeProvider getTimeProvider() {
        return timeProvider;
    }

    private AnalyticsSender getAnalyticsSender() {
        return analyticsSender;
    }

    private RustoreInfoProvider getRustoreInfoProvider() {
        return rustoreInfoProvider;
    }

    private ObservableFuture<CommandStatus<Configuration>> passThroughFuture(ObservableFuture<CommandStatus<Configuration>> future) {
        return future;
    }
}
