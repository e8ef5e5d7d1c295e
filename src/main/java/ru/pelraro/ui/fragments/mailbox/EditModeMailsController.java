/*
 * Base controller for edit mode over lists of single mails. It maps the fixed set of toolbar
 * actions to mail menu ids. It also turns a list of selected item ids into a MailsEditorFactory.
 * To do that it resolves each id through the fragment's messages adapter three times: once for
 * message ids, once for folder ids, once for newsletter detection. It then bundles those results
 * with the fragment's selected folders and the select-all flag.
 */
package ru.pelraro.ui.fragments.mailbox;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.ui.dialogs.MoveCompleteDialogAbstractFactory;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

public abstract class EditModeMailsController extends EditModeController {
    /**
     * Forwarded as the last argument of EditOperationContextImpl in createEditorFactory.
     */
    private boolean isSelectAll;

    /**
     * Scans the ids in order and stops at the first item that is a newsletter. Ids the adapter
     * cannot resolve (null) are skipped, and an empty list gives false.
     */
    private boolean hasNewsletters(List<String> ids) {
        boolean isNewsletter = false;
        BaseMailMessagesAdapter<?> adapter = getFragment().getMessagesAdapter();
        for(String id : ids) {
            MailItem item = adapter.findItemById(MailItem.class, id);
            if (item != null && item.isNewsletter()) {
                isNewsletter = true;
                break;
            }
        }
        return isNewsletter;
    }

    /**
     * Builds an array in the same order as ids, where index i holds the folder of ids.get(i).
     * Every id must resolve to a MailItem in the adapter.
     */
    private long[] getFolderIds(List<String> ids) {
        long[] folderIds = new long[ids.size()];
        MailItem item;
        for (int i = 0; i < ids.size(); i++) {
            item = getFragment().getMessagesAdapter().findItemById(MailItem.class, ids.get(i));
            folderIds[i] = item.getFolderId();
        }
        return folderIds;
    }

    /**
     * Looks up each id as a MailMessage and copies the message's own getId() value, keeping the
     * input order and size.
     */
    private List<String> getMailIds(List<String> ids) {
        List<String> out = new ArrayList<>(ids.size());
        for(String id : ids) {
            out.add(getFragment().getMessagesAdapter().findItemById(MailMessage.class, id).getId());
        }
        return out;
    }

    protected EditModeMailsController(MailsAbstractFragment fragment) {
        super(fragment);
    }

    /**
     * Lets subclasses pass a completion dialog factory; the one-argument form leaves that choice
     * to the parent constructor.
     */
    protected EditModeMailsController(MailsAbstractFragment fragment, MoveCompleteDialogAbstractFactory factory) {
        super(fragment, factory);
    }

    /**
     * All three helpers look up the same ids, so the arrays and lists they return line up index by
     * index with the ids list.
     */
    @Override
    public EditorFactory createEditorFactory(List<String> ids) {
        List<MailBoxFolder> list = getFragment().getSelectedFolders();
        return new EditorFactory.MailsEditorFactory(
                getMailIds(ids),
                list,
                new EditOperationContextImpl(
                        getFolderIds(ids),
                        hasNewsletters(ids), isSelectAll
                )
        );
    }

    /**
     * The four "all" variants map to toolbar sub-action items. The single-selection getters below
     * map to top-level toolbar actions.
     */
    @Override
    protected int getMarkFlaggedAllMenuId() {
        return R.id.toolbar_sub_action_flag;
    }

    @Override
    protected int getMarkAllReadMenuId() {
        return R.id.toolbar_sub_action_read;
    }

    @Override
    protected int getMarkUnflaggedAllMenuId() {
        return R.id.toolbar_sub_action_unflag;
    }

    @Override
    protected int getMarkUnreadAllMenuId() {
        return R.id.toolbar_sub_action_unread;
    }

    /**
     * The undo text is worded for mails, built from the number of items the operation was applied
     * to.
     */
    @Override
    public UndoStringProvider createUndoStringProvider(int appliedCount) {
        return new MailsUndoStringProvider(appliedCount);
    }

    @Override
    protected int getArchiveMenuId() {
        return R.id.toolbar_action_archive;
    }

    @Override
    protected int getDeleteMenuId() {
        return R.id.toolbar_action_delete;
    }

    @Override
    protected int getFlagSelectedMenuId() {
        return R.id.toolbar_action_flag;
    }

    @Override
    protected int getMoveMenuId() {
        return R.id.toolbar_action_move;
    }

    @Override
    protected int getMarkReadMenuId() {
        return R.id.toolbar_action_read;
    }

    @Override
    protected int getSpamMenuId() {
        return R.id.toolbar_action_spam;
    }

    @Override
    protected int getMarkUnflaggedMenuId() {
        return R.id.toolbar_action_unflag;
    }

    @Override
    protected int getUnspamMenuId() {
        return R.id.toolbar_action_unspam;
    }

    @Override
    protected int getMarkUnreadMenuId() {
        return R.id.toolbar_action_unread;
    }

    @Override
    protected int getMenuResId() {
        // The menu layout comes from the shared toolbar configuration's mails edit menu, not a
        // fixed resource.
        return toolbarConfiguration.getMailsEditMenu();
    }
}
