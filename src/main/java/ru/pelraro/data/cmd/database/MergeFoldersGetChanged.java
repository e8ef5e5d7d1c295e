/*
 * Runs the MergeFolders merge but returns the folders that the merge inserted or updated, not the
 * inherited result. The delegate is an anonymous MergeFoldersDelegate whose insert and update
 * callbacks append to changedFolders. onExecute reads that list only after super.onExecute has run
 * the merge.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class MergeFoldersGetChanged extends MergeFolders {

    /**
     * Created once in the constructor, so a second execution would append to the same list.
     */
    private final List<MailBoxFolder> changedFolders;

    public MergeFoldersGetChanged(Context context, MergeChunkToDb.Params<MailBoxFolder> params) {
        super(context, params);
        changedFolders = new ArrayList<>();
    }

    @Override
    protected ContentMerger.ContentMergerDelegate<Long, MailBoxFolder> createMergerDelegate(Dao<MailBoxFolder, Integer> dao) {
        Dao<MailboxProfile, String> accountDao = MailContentProvider.getAccountDao(getContext());
        return new MergeFoldersDelegate(this, dao, accountDao, MergeFolders.FOLDER_COMPARATOR) {
            @Override
            public void onInserted(MailBoxFolder item, int addedCount) {
                super.onInserted(item, addedCount);
                // Called after super so the inherited counters are updated first; list order
                // follows the order of the callbacks.
                changedFolders.add(item);
            }

            @Override
            public void onUpdated(MailBoxFolder newItem, MailBoxFolder item, int updatedCount) {
                super.onUpdated(newItem, item, updatedCount);
                // Records the incoming element, not the one read from the database.
                changedFolders.add(newItem);
            }
        };
    }

    @Override
    protected AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> onExecute(ExecutorSelector executors) {
        // The inherited response is discarded; the merge must finish here before changedFolders is
        // wrapped.
        super.onExecute(executors);
        return new AsyncDbHandler.CommonResponse<>(changedFolders);
    }
}
