/*
 * Lists mailbox folders for a settings screen; each row shows an icon indented by nesting depth,
 * the folder name, and edit and delete buttons. getView reuses rows through a ViewHolder kept in
 * the view's tag and fills them in bindFolderView. Each button kind shares one listener supplied
 * at construction, and each button carries its folder as its tag so the listener can tell rows
 * apart. A folder is editable only when it is not system, not access-restricted, not virtual and
 * has no child in the current list; otherwise both buttons are hidden.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.ui.fragments.adapter.folders.FoldersUtilsKt;

public class FoldersSettingsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final Context context;

    private final View.OnClickListener editClickListener;
    private final View.OnClickListener deleteClickListener;

    /**
     * Held by reference: setFolders stores the caller's list as is, and hasChildFolder scans it on
     * every bind.
     */
    private List<MailBoxFolder> folders;

    /**
     * Cap on how many indent steps a row gets; deeper folders line up with this level.
     */
    private int maxNestingLevel = 1;

    public FoldersSettingsAdapter(Context context,
                                  View.OnClickListener editClickListener,
                                  View.OnClickListener deleteClickListener) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        folders = new ArrayList<>();
        this.editClickListener = editClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    public List<MailBoxFolder> getFolders() {
        return folders;
    }

    @Override
    public MailBoxFolder getItem(int i) {
        return folders.get(i);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public long getItemId(int i) {
        return folders.get(i).getId();
    }

    /**
     * Replaces the folders shown by this adapter.
     *
     * @param folders folders to show
     */
    public void setFolders(List<MailBoxFolder> folders) {
        // Does not call notifyDataSetChanged; the list view is not refreshed here.
        this.folders = folders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MailBoxFolder folder = getItem(position);
        View view = convertView;
        if (folder != null) {
            if (view == null) {
                view = inflater.inflate(R.layout.folder_settings_list_item, null);
                view.setTag(new ViewHolder(
                                (ImageView) view.findViewById(R.id.left_icon),
                                (TextView) view.findViewById(com.vk.qr.R.id.text),
                                view.findViewById(R.id.edit),
                                view.findViewById(com.vk.search.R.id.delete)
                        )
                );
            }
            bindFolderView(folder, (ViewHolder) view.getTag(), position);
        }

        // Row position is stored under the folder_list key, apart from the ViewHolder in the
        // default tag slot. Any click listener on the row itself is removed.
        view.setTag(R.id.folder_list, position);
        view.setOnClickListener(null);
        return view;
    }

    protected void bindFolderView(MailBoxFolder folder, ViewHolder holder, int position) {
        // Example: with subfolder_padding of 24 px and maxNestingLevel 1, a level-3 folder gets 24
        // px and a root at level 0 gets 0. Raising the cap to 3 gives the level-3 folder 72 px.
        int padding = (int) context.getResources().getDimension(R.dimen.subfolder_padding);
        int nestingLevel = folder.getNestingLevel();
        padding *= Math.min(nestingLevel, maxNestingLevel);
        holder.icon.setPadding(padding, 0, 0, 0);
        holder.icon.setImageResource(getIconRes(folder));
        holder.title.setText(folder.getName(context));

        View editButton = holder.editButton;
        editButton.setVisibility(canEditFolder(folder) ? View.VISIBLE : View.GONE);
        editButton.setOnClickListener(editClickListener);
        editButton.setTag(folder);

        View deleteButton = holder.deleteButton;
        deleteButton.setVisibility(canEditFolder(folder) ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(deleteClickListener);
        deleteButton.setTag(folder);
    }

    protected int getIconRes(MailBoxFolder folder) {
        return FoldersUtilsKt.getFolderIcon(folder);
    }

    /**
     * hasChildFolder makes this linear in the folder count, and bindFolderView calls it twice per
     * row.
     */
    private boolean canEditFolder(MailBoxFolder folder) {
        return !folder.isSystem() && !folder.isAccessRestricted() &&
                !hasChildFolder(folder.getId()) &&
                !ContextualMailBoxFolder.isVirtual(folder);
    }

    private boolean hasChildFolder(long folderId) {
        for (MailBoxFolder folder : folders) {
            if (folder.getParentId() == folderId) {
                return true;
            }
        }
        return false;
    }

    public void setMaxNestingLevel(int level) {
        this.maxNestingLevel = level;
    }

    /**
     * Caches the four child views so that binding a reused row needs no findViewById.
     */
    static class ViewHolder {

        private ImageView icon;
        private TextView title;
        private View editButton;
        private View deleteButton;

        public ViewHolder(ImageView icon, TextView title, View editButton, View deleteButton) {
            this.icon = icon;
            this.title = title;
            this.editButton = editButton;
            this.deleteButton = deleteButton;
        }
    }
}
