/*
 * Narrows the base cleaner to one folder of a profile and refreshes the bar silently instead of
 * hiding the summary. Each deleteAction adds the returned pushes to a set that is never emptied.
 * As a result, updateAction reports every push gathered by this instance, not only the latest
 * batch.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DeleteRequestExecutor;
import ru.pelraro.data.cmd.database.GetPushDbCommandInFolder;
import ru.pelraro.utils.Locator;

public class FolderNotificationCleaner extends BaseNotificationCleaner {
    private final long mFolderId;
    /**
     * Synchronized LinkedHashSet that keeps first-seen order and skips pushes equal to ones
     * already collected, so repeated clears don't report the same push twice.
     */
    private final Set<NewMailPush> mPushesForDelete;

    public FolderNotificationCleaner(Context context, NotificationUpdater updater, String account, long folderId) {
        super(context, updater, account);
        mFolderId = folderId;
        mPushesForDelete = Collections.synchronizedSet(new LinkedHashSet<NewMailPush>());
    }

    @Override
    public AsyncDbHandler.CommonResponse<NewMailPush, String> deleteAction() {
        GetPushDbCommandInFolder.Params params = new GetPushDbCommandInFolder.Params(mProfileId, mFolderId);
        DeleteRequestExecutor executor = new DeleteRequestExecutor();
        RequestArbiter requestArbiter = Locator.locate(getContext(), RequestArbiter.class);
        try {
            AsyncDbHandler.CommonResponse<NewMailPush, String> response = new GetPushDbCommandInFolder<>(getContext(), params, executor).execute(requestArbiter).getOrThrow();
            // A null item list counts as empty, so nothing is added. For example, batches of two
            // and then three distinct pushes leave five in the set.
            mPushesForDelete.addAll(response.getItems() == null ? Collections.<NewMailPush>emptySet() : response.getItems());
            return response;
        } catch (InterruptedException e) {
            return new AsyncDbHandler.CommonResponse<>(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "FolderNotificationCleaner{" +
                "mFolderId=" + mFolderId +
                ", mPushesForDelete=" + mPushesForDelete +
                '}';
    }

    @Override
    protected void updateAction() {
        // Passes a fresh list copy of the set, so the updater gets the accumulated pushes rather
        // than the base class's last batch.
        getNotificationUpdater().updateNotificationBarSilently(getAccount(), new ArrayList<>(mPushesForDelete));
    }
}
