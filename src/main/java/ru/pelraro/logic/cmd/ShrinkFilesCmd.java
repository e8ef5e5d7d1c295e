/*
 * Trims stored attachment files to the configured size and count limits. A run first deletes the
 * removed-account directories, then collects every file under the kept attachment directories and
 * splits them into .nomedia markers and ordinary files. Ordinary files go to CleanAttachesCmd once
 * per account, along with that account's attachments loaded from the database. .nomedia markers go
 * to CleanNoMediaFilesCmd. A null file collection or any failed database load makes the result an
 * error, but after a failed load the other accounts and the .nomedia cleanup still run.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadAllAttachesFromDbCmd;
import ru.pelraro.data.cmd.fs.AttachDirCondition;
import ru.pelraro.data.cmd.fs.CleanAttachesCmd;
import ru.pelraro.data.cmd.fs.CleanNoMediaFilesCmd;
import ru.pelraro.data.cmd.fs.CollectAllFilesOnDirectoriesRecursiveCmd;
import ru.pelraro.data.cmd.fs.RemoveAccountsDir;
import ru.pelraro.mailbox.cmd.CompositeCommand;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.util.DirectoryRepository;

public class ShrinkFilesCmd extends CompositeCommand<Result<Unit, Unit>> {
    private final Context context;
    private final Set<File> attachDirs;
    private final Set<File> accountDirs;
    private final long maxSizeBytes;
    private final int maxCount;
    /**
     * Queue of accounts still to clean. cleanEachAccount drains it with removeFirst, so a second
     * run of the same instance finds it empty and cleans no account.
     */
    private final LinkedList<String> pendingAccounts = new LinkedList<>();
    /**
     * Set true if something is failed when load data from database
     */
    private boolean loadFailed = false;

    public ShrinkFilesCmd(final Context context, final DirectoryRepository.ShrinkFilesData shrinkFilesData, final List<String> accounts) {
        this.context = context;
        attachDirs = shrinkFilesData.getKeptFiles();
        accountDirs = shrinkFilesData.getRemovedFiles();
        pendingAccounts.addAll(accounts);
        final Configuration config = ConfigurationRepository.from(context).getConfiguration();
        // The cast to long comes before the multiplications so the byte count cannot overflow int.
        // For example, 4096 MB gives 4096 * 1048576 = 4294967296, which is beyond the int range,
        // while 100 MB gives 104857600.
        maxSizeBytes = (long) config.getAttachCleanupConfig().getMaxSizeMb() * 1024 * 1024;
        maxCount = config.getAttachCleanupConfig().getMaxCount();
    }

    private void cleanEachAccount(final Set<File> files) {
        while (hasPendingAccounts()) {
            final String account = pendingAccounts.removeFirst();
            cleanAccount(files, account);
        }
    }

    /**
     * A failed load only sets loadFailed and skips this account; the attachments of later accounts
     * in the queue are still cleaned.
     */
    private void cleanAccount(final Set<File> allFiles, final String account) {
        final AsyncDbHandler.CommonResponse loadAttachesResult = executeCommand(
                new LoadAllAttachesFromDbCmd(context, account));
        if (loadAttachesResult.isSuccess()) {
            final List dbAttaches = (List) loadAttachesResult.getObj();
            CleanAttachesCmd.Param param = new CleanAttachesCmd.Param(
                    new AttachDirCondition(attachDirs), dbAttaches, allFiles, account, maxSizeBytes, maxCount);
            executeCommand(new CleanAttachesCmd(context, param));
        } else {
            loadFailed = true;
        }
    }

    private void cleanNoMediaFiles(final Set<File> noMediaFiles) {
        CleanNoMediaFilesCmd.Param param = new CleanNoMediaFilesCmd.Param(new AttachDirCondition(attachDirs), noMediaFiles);
        executeCommand(new CleanNoMediaFilesCmd(param));
    }

    private void splitFiles(final Set<File> fileList, final Set<File> files, final Set<File> noMediaFiles) {
        for (File file : fileList) {
            // .nomedia files are matched by exact, case-sensitive name and kept apart, so their
            // own command cleans them rather than the per-account attachment cleanup.
            if (file.getName().equals(".nomedia")) {
                noMediaFiles.add(file);
            } else {
                files.add(file);
            }
        }
    }

    @NotNull
    @Override
    protected Result<Unit, Unit> onExecuteCommands() {
        executeCommand(new RemoveAccountsDir(accountDirs));
        final Set<File> fileList = executeCommand(new CollectAllFilesOnDirectoriesRecursiveCmd(attachDirs));

        // A null set means the files could not be collected. The command stops here, after the
        // account directories have already been removed.
        if (fileList == null) {
            return Result.error();
        }
        final Set<File> files = new HashSet<>();
        final Set<File> noMediaFiles = new HashSet<>();
        splitFiles(fileList, files, noMediaFiles);

        // With no ordinary files the account queue is left untouched and nothing is loaded from
        // the database, so the result can then fail only through the null check above.
        if (files.size() != 0) {
            cleanEachAccount(files);
        }
        if (noMediaFiles.size() != 0) {
            cleanNoMediaFiles(noMediaFiles);
        }
        if (loadFailed) {
            return Result.error();
        }
        return Result.success();
    }

    private boolean hasPendingAccounts() {
        return pendingAccounts.size() > 0;
    }
}
