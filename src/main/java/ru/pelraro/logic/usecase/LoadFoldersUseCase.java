package ru.pelraro.logic.usecase;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The folders of an account (the current one unless another owner is named), reloaded whenever
 * folders change; the app's virtual folders are added unless only real folders are asked for.
 */
public class LoadFoldersUseCase extends AccessUseCase implements UseCase<LoadFoldersUseCase.Listener>, ContentObserver {

    public interface Listener {
        void onFoldersLoaded(List<MailBoxFolder> folders);
    }

    private final CommonDataManager dataManager;
    private final ObservableContent observableContent;
    private final boolean realFoldersOnly;
    private final String folderOwner;
    private DataManager.Callback<Listener> callback;

    public LoadFoldersUseCase(CommonDataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor,
                              boolean realFoldersOnly, String folderOwner) {
        super(accessor);
        this.dataManager = dataManager;
        this.observableContent = observableContent;
        this.realFoldersOnly = realFoldersOnly;
        this.folderOwner = folderOwner;
    }

    @Override
    public void subscribe(DataManager.Callback<Listener> callback) {
        this.callback = callback;
        observableContent.observe(this);
        load();
    }

    @Override
    public void release() {
        observableContent.release(this);
        callback = null;
    }

    @Override
    public String[] getContentTypes() {
        return new String[]{MailBoxFolder.CONTENT_TYPE};
    }

    @Override
    public void onContentChanged() {
        load();
    }

    private void load() {
        runAccessibilityAction(holder -> {
            String login = TextUtils.isEmpty(folderOwner)
                    ? MailboxContextUtil.getLogin(dataManager.getCurrentContext()) : folderOwner;
            final LoadFolders command = new LoadFolders(dataManager.getApplicationContext(), login);
            dataManager.runCommandWithCallback(command, completed -> deliver(command.getResult()));
        });
    }

    private void deliver(Object result) {
        List<MailBoxFolder> folders = new ArrayList<>();
        if (result instanceof AsyncDbHandler.CommonResponse) {
            List<?> items = ((AsyncDbHandler.CommonResponse<?, ?>) result).getItems();
            for (Object item : items == null ? Collections.emptyList() : items) {
                folders.add((MailBoxFolder) item);
            }
        }
        if (!realFoldersOnly) {
            folders.addAll(VirtualFoldersContainer.getVirtualFolders());
        }
        final List<MailBoxFolder> loaded = Collections.unmodifiableList(folders);
        DataManager.Callback<Listener> current = callback;
        if (current != null) {
            current.handle(listener -> listener.onFoldersLoaded(loaded));
        }
    }
}
