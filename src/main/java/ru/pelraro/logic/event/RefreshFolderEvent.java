/*
 * Forces a reload of the first page of one folder and selects that folder in the activity once
 * loading ends, whether it succeeds or fails. The repository depends on whether the imapContext
 * feature is enabled for the last sync token's login: the folder repository when it is disabled,
 * the messages-in-folder repository otherwise. The event passes itself as the load callback, and
 * its call handler reaches the fragment's activity, which may be gone.
 */
package ru.pelraro.logic.event;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.HeaderEventError;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.MailEntityRepository;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.BaseMailActivity;

/**
 * Событие принудительно запрашивает сообщения в папке и
 * приводит в выбранное состояние папку в сайдбаре.
 */
public class RefreshFolderEvent extends FragmentAccessEvent<AccessFragment, DataManager.HeaderEventListener> {

    private static final long serialVersionUID = 5620501164534738590L;
    /**
     * The folder whose id is loaded and which is selected afterwards.
     */
    private final MailBoxFolder mFolder;

    /**
     * @param folder Папка, для которой загружаются письма
     */
    public RefreshFolderEvent(AccessFragment fragment, MailBoxFolder folder) {
        super(fragment);
        mFolder = folder;
    }

    @NonNull
    private MailEntityRepository<Long, ?> getRepository(CommonDataManager manager) {
        MailEntityRepositoryFactory factory = manager.getEntityRepositoryFactory();
        if (isFeatureDisabled(manager)) {
            return factory.createFolderRepository();
        } else {
            return factory.createMessagesInFolderRepository();
        }
    }

    @Override
    public void access(AccessCallBackHolder accessibilityController) throws AccessibilityException {
        MailEntityRepository<Long, ?> repository = getRepository(getDataManagerOrThrow());
        // The event passes itself, so results come back through getCallHandler.
        repository.loadFirstPage(accessibilityController, mFolder.getId(), RequestInitiator.BACKGROUND,
                0, this);
    }

    @NonNull
    @Override
    protected DataManager.HeaderEventListener getCallHandler(@NonNull AccessFragment fragment) {
        return new DataManager.HeaderEventListener() {

            // Selection is skipped when the fragment no longer has an activity.
            private void selectCurrentFolder() {
                final BaseMailActivity activity = fragment.getAccessActivity();
                if (activity != null) {
                    activity.selectFolder(mFolder);
                }
            }

            @Override
            public void onHeaderLoaded(long dateUser) {
                selectCurrentFolder();
            }

            @Override
            public void onHeaderError(HeaderEventError error, boolean isPaging) {
                selectCurrentFolder();
            }
        };
    }

    private boolean isFeatureDisabled(CommonDataManager manager) {
        // The check runs on every access against the last sync token's login, so the repository
        // choice can change between refreshes.
        return !manager.hasFeatureForLogin(manager.getLastSyncToken(), MailFeature.imapContext, getAppContext());
    }
}
