/*
 * Runs a storage clean-up pass on a background executor. onExecute reads the shrink flag from the
 * configuration and either reports the decline or calls runShrink; it returns OK in both cases.
 * runShrink goes in a fixed order: it trims the database by age, trims each account's files,
 * empties the external downloads folder, cleans image parameters and preloads images for the
 * remaining logins, wipes WebView storage, and cleans the loop preferences. On API 28 and above it
 * also deletes idle WebView data directories, and it then reinitialises the search cache. Each
 * command-based step runs its command through the RequestArbiter and blocks on getOrThrow.
 */
package ru.pelraro.logic.shrink.service;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.io.FilesKt;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.ShrinkDbCmd;
import ru.pelraro.data.cmd.fs.CleanFolderCmd;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.cmd.CleanupKeepingImageParamsForAccountsRemain;
import ru.pelraro.logic.cmd.ShrinkDatabase;
import ru.pelraro.logic.cmd.ShrinkFilesCmd;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.portal.kit.search.offline.SearchCacheController;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.LoopSharedPreferences;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;

/**
 * Takes no parameters (Void, super(null)) and reports only a CommandStatus, so callers learn
 * nothing about which steps did work.
 */
@LogConfig(logLevel = Level.D, logTag = "ShrinkCommand")
public class ShrinkCommand extends Command<Void, CommandStatus<?>> {
    private static final Log log = Log.getLog(ShrinkCommand.class);
    private final Context context;
    private final MailAppAnalytics analytics;

    public ShrinkCommand(Context context) {
        super(null);
        this.context = context;
        analytics = MailAppDependencies.analytics(context);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Background executor because every step does disk or database work and blocks while
        // nested commands finish.
        return selector.getBackgroundExecutor();
    }

    /**
     * Matches by substring, so the main process and any process named with the package plus a
     * suffix both count as own processes.
     */
    private boolean isOwnProcess(ActivityManager.RunningAppProcessInfo processInfo) {
        return processInfo.processName.contains(context.getApplicationContext().getPackageName());
    }

    /**
     * A directory is active when its name ends with any running pid, for example pid "1234" and a
     * name ending in "_1234"; with an empty pid list every directory is inactive.
     */
    private static boolean isNotActiveFolder(List<String> activePids, File directory) {
        for (String pid : activePids) {
            if (directory.getName().endsWith(pid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends both counts from the fetched-pushes clean-up, the keys present before it and the keys
     * removed, to analytics.
     */
    private void reportPushesCleanUp(@NonNull LoopSharedPreferences.CleanUpResult cleanUpResult) {
        analytics.onMailFetchedPushesPreferencesCleanUp(cleanUpResult.getKeysBeforeCleanUp(), cleanUpResult.getKeysDeleted());
    }

    private void reportShrinkDeclined() {
        analytics.logShrinkDeclined();
        log.i("Shrink start declined. Prohibited by configuration.");
    }

    private void reinitSearchCache() {
        log.i("Reinit search cache after shrink");
        SearchCacheController.initialize(context);
    }

    /**
     * Logins are read after the database step, and the same list is passed to the file step and
     * the image step; the search cache is reinitialised last, after every other step has returned.
     */
    private void runShrink() {
        shrinkDb();
        final List<String> logins = getAccountLogins();
        shrinkFiles(logins);
        shrinkDownloadsFolder();
        shrinkImageParams(logins);
        shrinkWebStorage();
        shrinkLoopPreferences();
        // Guarded because shrinkWebViewFolders is marked as requiring API 28.
        if (SdkUtils.isAtLeastPie()) {
            shrinkWebViewFolders();
        }
        reinitSearchCache();
    }

    private void shrinkFiles(List<String> logins) {
        // Computed outside the try, so an exception here leaves shrinkFiles unlogged and
        // propagates to runShrink.
        final DirectoryRepository.ShrinkFilesData data = DirectoryRepository.from(context).shrinkFiles(logins);
        log.i("Shrink files started");
        try {
            ShrinkFilesCmd shrinkCommand = new ShrinkFilesCmd(context, data, logins);
            RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
            // Blocks until the command completes; an interrupt is only logged, while an
            // ExecutionException is rethrown as a RuntimeException that stops every later step in
            // runShrink.
            Result<?, ?> result = shrinkCommand.execute(requestArbiter).getOrThrow();
            log.i("Shrink finished with result " + result);
        } catch (InterruptedException e) {
            log.w("Shrink files interrupted", e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } finally {
            log.i("Shrink files finished");
        }
    }

    private void shrinkDb() {
        log.i("Shrink db started");
        RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
        Command<?, ?> shrinkCmd = createShrinkDbCommand(context);
        try {
            shrinkCmd.execute(requestArbiter).getOrThrow();
            // Reached only when the command succeeds; it schedules an invalidation of the mailbox
            // profile URI so that observers of profiles pick up the trimmed data.
            CommonDataManager.getInstance(context).notifyResourceInvalidatedLater(MailboxProfile.getContentUri());
        } catch (InterruptedException e) {
            log.w("Shrink db interrupted", e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } finally {
            log.i("Shrink db finished");
        }
    }

    private void shrinkDownloadsFolder() {
        log.i("Shrink downloads folder started");
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, in which case
            // the step is only logged. Unlike the database step, any failure here is caught and
            // logged, and the steps after it still run.
            File downloadFolderDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadFolderDir != null) {
                RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
                CleanFolderCmd cleanFolderCmd = new CleanFolderCmd(downloadFolderDir);
                CommandStatus<?> downloadFolderResult = cleanFolderCmd.execute(requestArbiter).getOrThrow();
                log.i("Shrink downloads folder finished with result " + downloadFolderResult);
            } else {
                log.i("Downloads folder is null");
            }
        } catch (Exception e) {
            log.w("Shrink downloads folder interrupted", e);
        } finally {
            log.i("Shrink downloads folder finished");
        }
    }

    private void shrinkImageParams(List<String> logins) {
        log.i("Shrink image params db started");
        try {
            RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
            // Image parameters are cleaned first, keeping only entries for the given logins, and
            // then each remaining account's preload command runs in turn. With an empty list, only
            // the clean-up runs.
            new CleanupKeepingImageParamsForAccountsRemain(context, logins).execute(requestArbiter).getOrThrow();

            ImageLoaderRepository imageLoaderRepository = Locator.from(context).locate(ImageLoaderRepository.class);
            for (String login : logins) {
                imageLoaderRepository.getLoader(login).getPreloadCommand(context).execute(requestArbiter).getOrThrow();
            }

        } catch (InterruptedException e) {
            log.w("Shrink image params db interrupted", e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } finally {
            log.i("Shrink image params db finished");
        }
    }

    private void shrinkLoopPreferences() {
        log.i("Shrinking loop shared preferences has started");
        try {
            // The three stores are cleaned one after another; an exception in an earlier one skips
            // the later ones, and only the fetched-pushes result is reported.
            final LoopSharedPreferences listPlatePreferences = LoopSharedPreferences.forListPlates(context);
            final LoopSharedPreferences phishingPlatePreferences = LoopSharedPreferences.forPhishingPlates(context);
            final LoopSharedPreferences fetchedPushesStore = LoopSharedPreferences.forFetchedPushes(context);

            listPlatePreferences.cleanUp();
            phishingPlatePreferences.cleanUp();
            final LoopSharedPreferences.CleanUpResult cleanUpResult = fetchedPushesStore.cleanUp();
            reportPushesCleanUp(cleanUpResult);
        } catch (Exception e) {
            log.e("Shrinking loop shared preferences has failed!", e);
        } finally {
            log.i("Shrinking loop shared preferences has finished");
        }
    }

    private void shrinkWebStorage() {
        log.i("Shrink web storage started");
        try {
            // Clears all storage held through WebStorage for this app; failures are logged and do
            // not stop the remaining steps.
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            log.e("Shrinking web storage failed!", e);
        } finally {
            log.i("Shrink web storage finished");
        }
    }

    @RequiresApi(28)
    private void shrinkWebViewFolders() {
        log.i("Shrinking web view folders started");
        try {
            // listFiles returns null if the data directory cannot be listed, and then nothing is
            // deleted.
            final File[] dataDirs = context.getDataDir().listFiles();
            if(dataDirs != null){
                final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                final List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                // Collects the pids of this app's running processes as strings; if the list is
                // null no pid is kept, so every WebView directory counts as inactive and is
                // deleted.
                List<String> activeWebViewPids = processes != null ? processes.stream().filter(this::isOwnProcess)
                        .map(ShrinkCommand::getPidString)
                        .collect(Collectors.toList()) : Collections.emptyList();
                // Only top-level entries whose names contain the WebView marker and end with no
                // active pid are removed, each recursively with its contents.
                Arrays.stream(dataDirs)
                        .filter(ShrinkCommand::isWebViewDirectory)
                        .filter((dir) -> isNotActiveFolder(activeWebViewPids, dir))
                        .forEach(ShrinkCommand::deleteFile);
            }
        } catch (Exception e) {
            log.e("Shrinking webView folders has failed!", e);
        } finally {
            log.i("Shrinking web view folders has finished");
        }
    }

    private Command<?, ?> createShrinkDbCommand(Context context) {
        // Reads the helper for the fixed content authority string and casts it to SqliteHelper,
        // which ShrinkDbCmd.Params needs.
        SqliteHelper dbHelper = (SqliteHelper)OrmContentProvider.getDataBaseHelper(context, "com.fly.app.mail.content");
        // The number of days to keep is turned into milliseconds for TransferParams; for example,
        // 30 days gives 30 × 86,400,000 = 2,592,000,000 ms, measured with the app's time provider.
        int shrinkDays = ConfigurationRepository.from(context)
                .getConfiguration().getShrinkDbConfig().getDaysToKeep();
        TimeProvider timeProvider = TimeUtils.Time.getTimeProvider(context);
        TransferImpl.TransferParams transferParams = new TransferImpl.TransferParams(timeProvider, TimeUnit.DAYS.toMillis(shrinkDays));
        TransferImpl transferImpl = new TransferImpl(SqliteHelper.getEntityClasses(), transferParams, this.context);
        ShrinkDbCmd.Params params = new ShrinkDbCmd.Params(dbHelper, transferImpl);
        return new ShrinkDatabase(context, params);
    }

    /**
     * One login per profile, in the collection's iteration order; duplicate logins are kept, and
     * with no profiles the list is empty.
     */
    private List<String> getAccountLogins() {
        List<String> logins = new ArrayList<>();
        Collection<MailboxProfile> accounts = CommonDataManager.getInstance(context).getMailboxProfiles();
        for (MailboxProfile profile : accounts) {
            logins.add(profile.getLogin());
        }
        return logins;
    }

    @Nullable
    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // The flag is read again on each execution, so a configuration change takes effect on the
        // next run.
        if (isShrinkEnabled()) {
            runShrink();
        } else {
            reportShrinkDeclined();
        }
        // OK is returned even when shrinking was declined or a step was interrupted.
        return new CommandStatus.OK<>();
    }

    private static String getPidString(ActivityManager.RunningAppProcessInfo processInfo) {
        return Integer.toString(processInfo.pid);
    }

    private static boolean isWebViewDirectory(File file) {
        return file.getName().contains("main_webview_directory");
    }

    private static void deleteFile(File dataDir) {
        FilesKt.deleteRecursively(dataDir);
    }

    /**
     * Uses the shrink config, which is separate from the shrink-db config that supplies the number
     * of days to keep.
     */
    private boolean isShrinkEnabled() {
        return ConfigurationRepository.from(context)
                .getConfiguration().getShrinkConfig().isEnabled();
    }
}
