/*
 * Loads mail folders for an optional owner through the folders manager's load use case and
 * delivers them to the receiving dialog fragment with the all-mail folder filtered out. Results
 * pass through a LoadFolderCache, so an unchanged list is not delivered again and the last list is
 * replayed when the fragment reattaches.
 */
package ru.pelraro.logic.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.eventcache.LoadFolderCache;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

public class LoadRealFoldersEvent<T extends AbstractAccessDialogFragment & LoadRealFoldersEvent.Receiver>
        extends FragmentUseCaseEvent<T, LoadFoldersUseCase.Listener, LoadFoldersUseCase> {

    private static final long serialVersionUID = 4919152619948761596L;
    private final String mFolderOwner;

    public LoadRealFoldersEvent(T receiver, @Nullable String folderOwner) {
        super(receiver, new LoadFolderCache());
        mFolderOwner = folderOwner;
    }

    /**
     * The list arrives untyped from the listener, and the cast to Receiver holds because the
     * event's fragment type is bounded by Receiver.
     */
    private static void notifyFolders(AbstractAccessDialogFragment f, List folders) {
        final List<MailBoxFolder> folderList = ContextualMailBoxFolder.foldersWithoutAllMail(folders);
        ((Receiver) f).onFoldersLoaded(folderList);
    }

    @Override
    public void handle(DataManager.Call<LoadFoldersUseCase.Listener> callback) {
        if (getOwner() != null) {
            callback.call(getCallHandler(getOwner()));
        }
    }

    @NonNull
    @Override
    protected LoadFoldersUseCase.Listener createListener(@NonNull T fragment) {
        return folders -> notifyFolders(fragment, folders);
    }

    @Override
    protected LoadFoldersUseCase createUseCase(AccessCallBackHolder accessibilityController, DataManager dataManager) {
        // mFolderOwner may be null and is passed on unchanged.
        return dataManager.getFoldersManager().loadFoldersUseCase(accessibilityController, true, mFolderOwner);
    }

    public interface Receiver {
        void onFoldersLoaded(List<MailBoxFolder> folders);
    }
}
