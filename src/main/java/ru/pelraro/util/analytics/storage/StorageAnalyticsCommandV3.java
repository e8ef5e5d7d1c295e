/*
 * Collects app storage analytics on the FILE_IO executor. It scans the app data directory and the
 * external cache directories into a size tree, splits the tree's bucketed sizes into two maps and
 * logs both, then logs device total and free space buckets. Folder names from remote configuration
 * decide which third-level entries go to the main storage event rather than the other one.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "StorageAnalyticsCommandV3")
public class StorageAnalyticsCommandV3 extends Command<Void, CommandStatus<?>> {

    private static final Log log = Log.getLog(StorageAnalyticsCommandV3.class);

    private final Context mContext;

    public StorageAnalyticsCommandV3(Context context) {
        // The command takes no input, so the base receives null.
        super(null);
        mContext = context;
    }

    private Map<String, String> collectFreeSpaceInfo() {
        return new StorageStateEvaluator(mContext).collectStorageState();
    }

    /**
     * Produces keys in the same "root>caches>x" and "root>data>x" form that TreeRepresentator
     * builds, so a configured data folder named images becomes "root>data>images". files_only is
     * added to both lists, so the files lying directly in the data directory or in an external
     * cache directory are tracked too.
     */
    private List<String> buildTrackedPaths() {
        List<String> trackedPaths = new ArrayList<>();
        Configuration.AdditionalAppSizeTrackingConfig storageTrackConfig =
                ConfigurationRepository.from(mContext).getConfiguration().getAdditionalAppSizeTrackingConfig();

        // Copies the configured lists before adding files_only, so the configuration's own lists
        // are left unchanged.
        List<String> observedCaches = new ArrayList<>(storageTrackConfig.getObservedCaches());
        observedCaches.add(TreeConstructor.FILES_ONLY);

        List<String> observedData = new ArrayList<>(storageTrackConfig.getObservedData());
        observedData.add(TreeConstructor.FILES_ONLY);

        for (String folder : observedCaches) {
            trackedPaths.add(TreeConstructor.ROOT + ">" + TreeConstructor.CACHES + ">" + folder);
        }

        for (String folder : observedData) {
            trackedPaths.add(TreeConstructor.ROOT + ">" + TreeConstructor.DATA + ">" + folder);
        }

        return trackedPaths;
    }

    private void logStorageTree(MailAppAnalytics analytics) {
        // Starts with a pair of nulls so that, when no data directory is available, both events
        // are still sent with empty maps.
        Pair<Map<String, String>, Map<String, String>> storageDataPair = new Pair<>(null, null);

        File dataDir = ContextCompat.getDataDir(mContext);
        if (dataDir != null) {
            // The tree is cut to depth 3 (root, then data or caches, then their direct children),
            // which matches the levels TreeRepresentator reports.
            storageDataPair = TreeRepresentator.represent(
                    TreeConstructor.build(dataDir, mContext.getExternalCacheDirs(), 3),
                    buildTrackedPaths(),
                    new StorageEvaluator()
            );
        }

        analytics.logStorageInfo(storageDataPair.first != null ? storageDataPair.first : new HashMap<>());
        analytics.logStorageInfoOther(storageDataPair.second != null ? storageDataPair.second : new HashMap<>());
    }

    @Override
    @Nullable
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(mContext);
        logStorageTree(analytics);
        analytics.logFreeSpaceInfo(collectFreeSpaceInfo());
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
