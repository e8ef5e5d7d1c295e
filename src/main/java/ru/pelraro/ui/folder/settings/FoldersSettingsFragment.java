package ru.pelraro.ui.folder.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.DeleteFolderDialog;
import ru.pelraro.ui.FolderNameDialog;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.CreateFolderDialog;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.folder.settings.presenter.FoldersSettingsPresenter;

/**
 * Lists the account's folders, indented by nesting level; a tap renames a folder, a long tap
 * deletes a user folder, the last row creates one.
 */
public class FoldersSettingsFragment extends Hilt_FoldersSettingsFragment implements FoldersSettingsPresenter.View {

    private final List<MailBoxFolder> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private FoldersSettingsPresenter presenter;
    private int nestingLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        // the last row offers a new folder
        TextView addFolder = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
        addFolder.setText(com.fly.app.mail.R.string.add_folder);
        list.addFooterView(addFolder);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position < folders.size()) {
                presenter.onFolderEdit(folders.get(position));
            } else {
                showCreateFolder();
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            if (position >= folders.size()) {
                return false;
            }
            MailBoxFolder folder = folders.get(position);
            if (folder.isSystem()) {
                return false;
            }
            presenter.onFolderDelete(folder);
            return true;
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getPresenterFactory().createFoldersSettingsPresenter(this);
        presenter.onViewCreated();
    }

    @Override
    public void showFolders(List<MailBoxFolder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        adapter.clear();
        for (MailBoxFolder folder : folders) {
            int indent = Math.min(folder.getNestingLevel(), Math.max(nestingLevel, 0));
            StringBuilder title = new StringBuilder();
            for (int i = 0; i < indent; i++) {
                title.append("    ");
            }
            adapter.add(title.append(folder.getName()).toString());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteFolder(MailBoxFolder folder) {
        DeleteFolderDialog dialog = DeleteFolderDialog.newInstance(folder);
        dialog.setTargetFragmentWithCode(this, RequestCode.DELETE_FOLDER);
        dialog.show(getParentFragmentManager(), "delete_folder");
    }

    @Override
    public void showEditFolder(MailBoxFolder folder) {
        FolderNameDialog dialog = FolderNameDialog.newInstance(folder, new ArrayList<>(folders));
        dialog.setTargetFragment(this, RequestCode.RENAME_FOLDER.id());
        dialog.show(getParentFragmentManager(), "rename_folder");
    }

    private void showCreateFolder() {
        String login = CommonDataManager.from(requireContext()).getCurrentContext().getProfile().getLogin();
        CreateFolderDialog dialog = CreateFolderDialog.newInstance(login, new ArrayList<>(folders));
        dialog.setTargetFragment(this, RequestCode.CREATE_FOLDER.id());
        dialog.show(getParentFragmentManager(), "create_folder");
    }

    @Override
    public void showNestingLevel(int nestingLevel) {
        this.nestingLevel = nestingLevel;
    }

    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        super.onRequestResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || presenter == null) {
            return;
        }
        if (requestCode == RequestCode.CREATE_FOLDER) {
            presenter.onFolderAdded();
            presenter.onViewCreated();
        } else if (requestCode == RequestCode.RENAME_FOLDER) {
            presenter.onFolderRenamed();
            presenter.onViewCreated();
        } else if (requestCode == RequestCode.DELETE_FOLDER) {
            presenter.onFolderDeleted();
            presenter.onViewCreated();
        }
    }
}
