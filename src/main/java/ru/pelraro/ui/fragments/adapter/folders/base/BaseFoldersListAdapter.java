/*
 * Feeds a ListView of folder entries. getView inflates or reuses a row, caches its icon and title
 * in a Holder kept as the view tag, then goes through bindItem to bindFolder, which sets the
 * folder-kind tag, nesting indent, icon and title. Subclasses supply createHolder and may override
 * bindItem, bindFolder or getIconRes. setFolders swaps the data and notifies the list. Every row
 * gets an accessibility delegate that scrolls the parent list ahead of the focused row, sharing
 * lastScrollPosition across rows to pick the direction.
 */
package ru.pelraro.ui.fragments.adapter.folders.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailBoxFolderEntry;
import ru.pelraro.ui.fragments.adapter.folders.FoldersUtilsKt;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;

@Deprecated
@LogConfig(logLevel = Level.V, logTag = "BaseFoldersListAdapter")
public abstract class BaseFoldersListAdapter<T extends MailBoxFolderEntry, H extends BaseFoldersListAdapter.Holder> extends BaseAdapter {
    /**
     * Indent unit passed with the folder's nesting level to getNestedFolderPadding; defaults to 1.
     */
    private int indentStep = 1;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Held as the reference given to setFolders, so getItem and getCount read the caller's list
     * directly.
     */
    private List<T> folders;

    /**
     * Position of the row last focused by accessibility, shared by all rows' delegates to decide
     * the scroll direction.
     */
    private int lastScrollPosition;

    private final int layoutResId;

    private static final Log LOG = Log.getLog(BaseFoldersListAdapter.class);

    public BaseFoldersListAdapter(Context context, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.folders = new ArrayList<>();
        this.layoutResId = layoutResId;
    }

    @Override
    public long getItemId(int position) {
        // Positions at or past the end give -1 instead of reaching getItem, which would throw.
        if (position < folders.size()) {
            return getItem(position).getId();
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View view, ViewGroup list) {
        final T folder = getItem(position);
        if (folder != null) {
            if (view == null) {
                // Inflated without a parent, so the layout's root layout params are not applied.
                view = inflater.inflate(layoutResId, null);
            }
            // The holder is built and its views looked up only once per view; recycled views reuse
            // the cached one.
            H holder = (H) view.getTag();
            if (holder == null) {
                holder = createHolder(view);
                holder.icon = (ImageView) view.findViewById(R.id.left_icon);
                holder.title = (TextView) view.findViewById(com.vk.qr.R.id.text);

                view.setTag(holder);
            }
            // Binding runs on every call, whether the view was just inflated or recycled.
            bindItem(folder, view, position, holder);
        }

        // Position is kept under a separate key so it does not clash with the holder stored as the
        // default tag.
        view.setTag(R.id.folder_list, position);
        // A new delegate is set on each call so it captures this row's current position.
        AccessibilityUtils.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host,
                                                       AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                int eventType = event.getEventType();
                if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // Aims five rows past the focused one in the direction of travel: focus moving
                    // from position 4 to 10 scrolls to 15, from 10 to 2 scrolls to -3.
                    int scrollDirection = position > lastScrollPosition ? 5 : -5;
                    if (host.getParent() instanceof ListView) {
                        ((ListView) host.getParent()).smoothScrollToPosition(position + scrollDirection);
                        // Updated only when the parent really is a ListView, so other parents
                        // never change the direction state.
                        lastScrollPosition = position;
                    }
                }
            }
        });
        return view;
    }

    protected abstract H createHolder(View v);

    /**
     * Extension point; by default just binds the folder.
     */
    protected void bindItem(@NonNull T item, View v, int position, H holder) {
        bindFolder(item, v, position, holder);
    }

    /**
     * Set the list of folders shown by the adapter.
     *
     * @param folders list of folders which will be shown in the list
     */
    public void setFolders(List<T> folders) {
        // No copy is made, and notifyDataSetChanged makes the list rebind every visible row.
        this.folders = folders;
        notifyDataSetChanged();
    }

    /**
     * Checks run in order and the first match sets the tag string, so a folder matching several
     * checks gets the earlier one; anything unmatched gets the usual-folder tag.
     */
    protected void applyFolderTag(T folder, View itemView) {
        if (ContextualMailBoxFolder.isIncoming(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_inbox_folder));
        } else if (ContextualMailBoxFolder.isDraft(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_drafts_folder));
        } else if (ContextualMailBoxFolder.isSent(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_sent_folder));
        } else if (ContextualMailBoxFolder.isSpam(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_spam_folder));
        } else if (ContextualMailBoxFolder.isTrash(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_trash_folder));
        } else if (ContextualMailBoxFolder.isOnCheck(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_on_check_folder));
        } else if (ContextualMailBoxFolder.isKidsTrash(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_kids_trash_folder));
        } else if (ContextualMailBoxFolder.isAllMail(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_all_mail_folder));
        } else if (ContextualMailBoxFolder.isVirtualFlagged(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_flagged_folder));
        } else if (ContextualMailBoxFolder.isVirtualUnread(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_unread_folder));
        } else if (ContextualMailBoxFolder.isVirtualWithAttachments(folder)) {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_with_attachments_folder));
        } else {
            itemView.setTag(R.id.folder_tag_key, context.getString(R.string.tag_usual_folder));
        }
    }

    protected void bindFolder(@NonNull T folder, View v, int position, H holder) {
        // Set before logging because the log entry reads the name and parent flag from the holder.
        holder.folder = folder;
        applyFolderTag(folder, v);

        LOG.v(new LogBuilder("Folder set.")
                .addString("name", holder.folder.getName())
                .addBool("isSubfolder", holder.folder.hasParent()).build());
        // Padding grows with nesting level and indentStep and goes only on the icon's left edge;
        // the other sides are zeroed so a recycled view keeps none of its old padding.
        int padding = FoldersUtilsKt.getNestedFolderPadding(v.getResources(), indentStep, folder.getNestingLevel());

        final int left = padding;
        final int top = 0;
        final int right = 0;
        final int bottom = 0;
        holder.icon.setPadding(left, top, right, bottom);

        holder.icon.setImageResource(getIconRes(folder));

        // The displayed title uses the context-aware name, while the log above uses the plain
        // name.
        holder.title.setText(holder.folder.getName(getContext()));
    }

    protected Context getContext() {
        return context;
    }

    protected int getIconRes(T folder) {
        return FoldersUtilsKt.getFolderIcon(folder);
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions throw, as List.get does.
        return folders.get(position);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    /**
     * Does not notify the list, so rows already shown keep their old indent until they are bound
     * again.
     */
    public void setIndentStep(int indentStep) {
        this.indentStep = indentStep;
    }

    /**
     * Fields are filled by getView and bindFolder; subclasses create empty instances through
     * createHolder.
     */
    public static class Holder {
        MailBoxFolderEntry folder;
        ImageView icon;
        TextView title;
    }
}
