/*
 * Backs the folder picker of a move dialog: rows are disabled for folder ids passed in as already
 * selected and for known folders lacking the MOVE grant. isEnabled decides both ListView
 * clickability and, through bindFolder, each row view's enabled look.
 */
package ru.pelraro.ui.fragments.adapter.folders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersListAdapter;

public class FoldersDialogListAdapter extends BaseFoldersListAdapter<MailBoxFolder, BaseFoldersListAdapter.Holder> {

    /**
     * Own list filled from the constructor argument, so later changes to the caller's list do not
     * affect it; a null argument leaves it empty.
     */
    private final List<Long> selectedIds = new ArrayList<>();

    public FoldersDialogListAdapter(Context context, List<Long> selectedIds) {
        super(context, R.layout.folder_move_list_item);
        if (selectedIds != null) {
            this.selectedIds.addAll(selectedIds);
        }
    }

    /**
     * Unknown folders count as movable; only folders known to FolderGrantsManager have their MOVE
     * grant checked.
     */
    private boolean canMoveFolder(long folderId) {
        if (FolderGrantsManager.isKnownFolder(folderId)) {
            return FolderGrantsManager.hasGrant(folderId, GrantsEnum.MOVE);
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        long id = getItem(position).getId();
        return !selectedIds.contains(id) && canMoveFolder(id);
    }

    @Override
    protected void bindFolder(@NonNull MailBoxFolder item, View v, int position, Holder holder) {
        super.bindFolder(item, v, position, holder);
        // Runs after the base binding so the same rule as isEnabled also greys out the reused row
        // view.
        v.setEnabled(isEnabled(position));
    }

    @Override
    protected Holder createHolder(View v) {
        return new Holder();
    }

}
