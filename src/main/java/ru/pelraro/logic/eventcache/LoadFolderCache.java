/*
 * Caches the latest folder list for a folder-loading listener in one CacheField. Lists are
 * compared through a ListFieldDescriptor built on FolderDescriptor, so an equal list is not
 * delivered again and the last list can be replayed to a new listener.
 */
package ru.pelraro.logic.eventcache;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.eventcache.descriptor.FolderDescriptor;
import ru.pelraro.logic.eventcache.descriptor.ListFieldDescriptor;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.util.log.Log;

public class LoadFolderCache implements EventDataCache<LoadFoldersUseCase.Listener> {

    private final CacheField<List<MailBoxFolder>, LoadFoldersUseCase.Listener> folderField =
            new CacheField<>("folders", new ListFieldDescriptor<MailBoxFolder>(new FolderDescriptor()), LoadFoldersUseCase.Listener::onFoldersLoaded);

    private void updateFolders(Log log, LoadFoldersUseCase.Listener listener, List<MailBoxFolder> folders) {
        folderField.update(log, listener, folders);
    }

    @Override
    public void clear(Log log) {
        folderField.clear(log);
    }

    @Override
    public LoadFoldersUseCase.Listener wrap(final Log log, final LoadFoldersUseCase.Listener listener) {
        // All wrappers share one field, and after clear the next list is delivered even if it is
        // unchanged.
        return new LoadFoldersUseCase.Listener() {
            @Override
            public void onFoldersLoaded(List<MailBoxFolder> folders) {
                updateFolders(log, listener, folders);
            }
        };
    }

    @Override
    public void notifyCachedValue(Log log, LoadFoldersUseCase.Listener listener) {
        folderField.notifyCachedValue(log, listener);
    }
}
