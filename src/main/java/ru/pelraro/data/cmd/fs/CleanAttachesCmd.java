/*
 * Deletes cached attachment files for one account while keeping a subset chosen against a byte
 * budget. onExecute first walks the attachment infos in list order to build the set of files to
 * keep. It then deletes each cache file that lies under the account's directory and is not in that
 * set, counting only successful deletions. Deletion goes through the inherited deleteFile, which
 * also prunes parent directories left empty, using the stop condition and filter held in Param.
 * Param carries these inputs together with a derived age window and an unlimited flag.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logCategory = "IO", logTag = "CleanAttachesCmd")
public class CleanAttachesCmd extends CleanUpRecursiveCmd<CleanAttachesCmd.Param> {

    private final Context mContext;
    private final DirectoryRepository mRepository;

    public CleanAttachesCmd(Context context, Param params) {
        super(params);
        mContext = context;
        mRepository = Locator.from(context).locate(DirectoryRepository.class);
    }

    @Nullable
    @Override
    protected Integer onExecute(ExecutorSelector executorSelector) {
        int count = 0;
        Set<File> preservedFiles = new HashSet<>();
        long bytesNumber = 0;
        // The cutoff is the current time minus the age window. For example, 7 days gives now minus
        // 604800000 ms.
        long ignoreTimeBeforeThis = System.currentTimeMillis() - getParams().maxAgeMillis;
        for (AttachmentHelper.AttachFileInfo info : getParams().attachInfos) {
            File file = AttachmentHelper.getFileFromInfo(mContext, info);
            if (file != null) {
                // In unlimited mode every resolvable file is kept and no bytes are counted, so
                // nothing listed in attachInfos can be deleted.
                if (getParams().isUnlimited()) {
                    preservedFiles.add(file);
                    continue;
                }
                long fileSize = file.length();
                // When info.getSize() is at or above the cutoff, the file is kept whenever the
                // running total is still below the limit, even if adding it goes past the limit.
                // Otherwise it is kept only if it fits. With limit 100 and 90 bytes counted, a
                // 30-byte file is kept here, raising the total to 120, but it would not be kept in
                // the else branch.
                if (info.getSize() >= ignoreTimeBeforeThis) {
                    long delta = getParams().limitSizeByte - bytesNumber;
                    if (delta > 0) {
                        bytesNumber += fileSize;
                        preservedFiles.add(file);
                    }
                } else {
                    long newSize = fileSize + bytesNumber;
                    if (newSize <= getParams().limitSizeByte) {
                        bytesNumber = newSize;
                        preservedFiles.add(file);
                    }
                }
            }
        }

        // Nothing is deleted and 0 is returned when the repository resolves no directory for the
        // login or that directory does not exist.
        File mailAccountDir = mRepository.findFile(getParams().login);
        if (mailAccountDir != null && mailAccountDir.exists()) {
            for (File filesInCache : getParams().cacheFiles) {
                // Only cache files under the account directory are considered; cache files outside
                // it are left untouched.
                if (AttachmentHelper.isChildOf(mailAccountDir, filesInCache)) {
                    // Because of short-circuiting, preserved files never reach deleteFile. A
                    // deletion that returns false is not counted.
                    if (!preservedFiles.contains(filesInCache) && deleteFile(filesInCache)) {
                        ++count;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Inputs for one cleanup run. equals and hashCode cover every field here as well as the base
     * filter and stop condition.
     */
    public static class Param extends CleanUpRecursiveCmd.Param {
        private final List<AttachmentHelper.AttachFileInfo> attachInfos;
        private final Set<File> cacheFiles;
        private final String login;
        private final long limitSizeByte;
        private final long maxAgeMillis;
        private final boolean unlimited;

        public Param(@NonNull ConditionToStop stopCondition, @NonNull List<AttachmentHelper.AttachFileInfo> infoList, @NonNull Set<File> filesInCache,
            String login, long size, int ageInDays) {
            // The base keeps this filter and applies it when deciding whether a parent directory
            // is empty enough to prune.
            super(stopCondition, new NoMediaFilter());
            attachInfos = infoList;
            cacheFiles = filesInCache;
            this.login = login;
            limitSizeByte = size;
            // Days are converted to milliseconds once, so onExecute can subtract the window
            // directly from the current time.
            maxAgeMillis = TimeUnit.DAYS.toMillis(ageInDays);
            // The unlimited flag is set only when size equals this exact constant. Any other
            // value, including other negatives, is used as a byte limit.
            unlimited = size == -11L;
        }

        private boolean isUnlimited() {
            return unlimited;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            Param param = (Param) o;
            return limitSizeByte == param.limitSizeByte && unlimited == param.unlimited && maxAgeMillis == param.maxAgeMillis &&
                    Objects.equals(attachInfos, param.attachInfos) && Objects.equals(cacheFiles, param.cacheFiles) && Objects.equals(login, param.login);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), attachInfos, cacheFiles, login, limitSizeByte, unlimited, maxAgeMillis);
        }

        @Override
        public String toString() {
            return "{" + "super: " + super.toString() +
                    ", mInfoList: " + attachInfos +
                    ", mFilesInCache: " + cacheFiles +
                    ", mLogin: " + login +
                    ", mLimitSizeByte: " + limitSizeByte +
                    "}";
        }
    }
}
