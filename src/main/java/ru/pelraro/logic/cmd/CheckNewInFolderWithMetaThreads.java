/*
 * Handles the meta-thread part of a batch smart status result for the current folder. From the
 * result it takes the content for this command's container id. For the root container with a
 * limit, it merges the meta threads found among the items, bounded by the ids of the first and
 * last item. If the account flag update reports so, it queues a clearing of mail items. Subclasses
 * supply getItemId, which yields those boundary ids.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.ClearMailItemsDbCommand;
import ru.pelraro.data.cmd.database.MergeMetaThreads;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

public abstract class CheckNewInFolderWithMetaThreads<T extends Identifier<String>> extends CheckNewInFolder<T> {

    public CheckNewInFolderWithMetaThreads(Context context, LoadMailsParams<Long> params) {
        super(context, params);
    }

    public CheckNewInFolderWithMetaThreads(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, params, initiator);
    }

    @Override
    void onItemsReceived(RequestMailItemsResult<T, MailBoxFolder> resultMetaThread) {
        super.onItemsReceived(resultMetaThread);
        if (resultMetaThread instanceof BatchSmartStatusCommand.Result) {
            // A result with no content for this container id is ignored.
            BatchSmartStatusCommand.Result.FoldersContent folderContent = ((BatchSmartStatusCommand.Result) resultMetaThread).getFoldersContent()
                    .get(getParams2().getContainerId());
            if (folderContent != null) {
                // Meta threads are merged only for container id 0 when a limit is set.
                if (isRootContainer() && hasLimit()) {
                    mergeMetaThreads(folderContent);
                }
                // The flag update runs for any content found, not only for the root container, and
                // its boolean return decides whether mail items are cleared.
                if (shouldClearMailItems(folderContent.isNeedClear())) {
                    addCommand(new ClearMailItemsDbCommand(
                                    getContext(),
                                    getParams2().getAccount(),
                                    getReferenceRepoFactory()
                            ));
                }
            }
        }
    }

    private String getLastItemId(List<T> items) {
        // Null for an empty list; otherwise the id of the last item.
        return items.size() > 0 ? getItemId(items.get(items.size() - 1)) : null;
    }

    private String getFirstItemId(List<T> items) {
        return items.size() > 0 ? getItemId(items.get(0)) : null;
    }

    protected abstract String getItemId(T item);

    private ReferenceRepoFactory getReferenceRepoFactory() {
        return ReferenceTableStateKeeper.getInstance(getContext()).getRepoFactory();
    }

    private boolean isRootContainer() {
        return getParams2().getContainerId() == 0;
    }

    private void mergeMetaThreads(BatchSmartStatusCommand.Result.FoldersContent folderContent) {
        ArrayList folderItems = new ArrayList<>(folderContent.getMailItems());
        // The meta threads to merge are the MetaThread entries among the loaded items.
        List<MetaThread> metaThreads = new ArrayList<>();
        for (Object item : folderItems) {
            if (item instanceof MetaThread) {
                metaThreads.add((MetaThread) item);
            }
        }
        // The boundary ids come from all folder items, not just the meta threads, and the offset
        // comes from computeOffset.
        MergeMetaThreads.Params params = new MergeMetaThreads.Params(metaThreads, getParams2().getAccount(),
                getFirstItemId(folderItems), getLastItemId(folderItems), computeOffset());
        addCommand(new MergeMetaThreads(getContext(), params, getReferenceRepoFactory()));
    }

    private boolean shouldClearMailItems(boolean needClear) {
        DefaultDataManagerImpl manager = getDataManager();
        // Passes needClear with a null third argument; the call both updates the account flags and
        // returns the answer that shouldClearMailItems gives back.
        return manager.updateAccountFlags(getParams2().getAccount(), needClear, null);
    }

    private DefaultDataManagerImpl getDataManager() {
        return (DefaultDataManagerImpl) CommonDataManager.from(getContext());
    }
}
