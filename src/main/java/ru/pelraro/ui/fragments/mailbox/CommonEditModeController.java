/*
 * Adds analytics to the bulk edit mode of the mail list, and supplies the menu ids and the editor
 * factory that the base controller needs. Each apply* override records the action through the
 * injected handler first and then delegates to the base implementation, so counts and the search
 * query are read before the base operation runs. In the to-myself folder, every tracked action
 * except delete-forever also sends a matching meta-thread event to app analytics.
 * createEditorFactory turns the selected ids into the message ids, thread ids, meta threads,
 * folder ids and newsletter flag that the common editor factory consumes.
 */
package ru.pelraro.ui.fragments.mailbox;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailItem;

public class CommonEditModeController extends EditModeController {

    /**
     * Receives every common-list event sent by the track* methods and is set once in the
     * constructor.
     */
    private final EmailsActionAnalyticsHandler analyticsHandler;

    protected CommonEditModeController(MailsAbstractFragment fragment, EmailsActionAnalyticsHandler analyticsHandler) {
        super(fragment);
        this.analyticsHandler = analyticsHandler;
    }

    /**
     * Produces one folder id per selected MailItem, in the order the adapter filter returns them.
     * Duplicates are kept, so three selected messages from one folder give three equal entries.
     * Selected ids that are not MailItems add nothing, and an empty selection gives an empty
     * array.
     */
    private long[] collectFolderIds(List<String> selectedIds) {
        List<Long> mailboxesInSelection = new ArrayList<>();
        List<MailItem> mailItems = getFragment().getMessagesAdapter().filterItemsByIds(MailItem.class, selectedIds);
        for (MailItem mailItem : mailItems) {
            mailboxesInSelection.add(mailItem.getFolderId());
        }
        // The values are copied into a primitive array because EditOperationContextImpl is built
        // from a long[].
        long[] res = new long[mailboxesInSelection.size()];
        for (int i = 0; i < mailboxesInSelection.size(); ++i)
            res[i] = mailboxesInSelection.get(i);
        return res;
    }

    /**
     * Only MailThreadRepresentation entries contribute to the result, and each id is taken from
     * the wrapped thread rather than from the representation.
     */
    private List<String> collectThreadIds(List<String> selectedIds) {
        List<String> threadIds = new ArrayList<>();
        List<MailThreadRepresentation> threads = getFragment().getMessagesAdapter().filterItemsByIds(
                MailThreadRepresentation.class, selectedIds);
        for (MailThreadRepresentation mailThread : threads) {
            threadIds.add(mailThread.getMailThread().getId());
        }
        return threadIds;
    }

    /**
     * Returns true if any selected MailItem is a newsletter, and false for an empty selection or
     * when no item is one.
     */
    private boolean hasNewsletter(List<String> selectedIds) {
        boolean hasNewsletter = false;
        List<MailItem> mailItems = getFragment().getMessagesAdapter().filterItemsByIds(MailItem.class, selectedIds);
        for (MailItem mailItem : mailItems) {
            // The flag is overwritten on each pass. The break below stops the scan at the first
            // newsletter, so a later item cannot reset the flag to false.
            hasNewsletter = mailItem.isNewsletter();
            if (hasNewsletter) {
                break;
            }
        }
        return hasNewsletter;
    }

    private void trackArchiveAction() {
        // The count and the count title are read once so that the common event and the to-myself
        // event report the same values.
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        analyticsHandler.trackCommonListArchiveSelectedItems(selectedCount, getSearchQuery(), fullQuantityString, getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadArchiveSelectedItems(selectedCount, fullQuantityString);
        }
    }

    /**
     * Unlike the other actions, delete-forever sends only the common-list event and no to-myself
     * event.
     */
    private void trackDeleteAction() {
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        analyticsHandler.trackCommonListDeleteSelectedItems(selectedCount, getSearchQuery(), fullQuantityString, getListItems(), getFragment().getFolderId());
    }

    @Override
    void applyMarkOperation(MarkOperation operation, EditorFactory editorFactory) {
        trackMarkOperation(operation, editorFactory);
        super.applyMarkOperation(operation, editorFactory);
    }

    /**
     * The size comes from the editor factory, which counts the items the operation will touch, and
     * not from the selection count used by the other track* methods.
     */
    private void trackMarkOperation(MarkOperation operation, EditorFactory editorFactory) {
        int size = editorFactory.getCount();
        analyticsHandler.trackCommonListMarkMailsAndUnselect(operation.getNameForLogger(), size, getSearchQuery(),
                getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            // Only these four operations have to-myself events, and any other MarkOperation value
            // sends just the common event above.
            switch (operation) {
                case UNREAD_SET:
                    MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMarkMailsUnread(size);
                    break;
                case UNREAD_UNSET:
                    MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMarkMailsRead(size);
                    break;
                case FLAG_SET:
                    MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadFlagMails(size);
                    break;
                case FLAG_UNSET:
                    MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadUnflagMails(size);
                    break;
            }
        }
    }

    private void trackNoSpamAction() {
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        analyticsHandler.trackCommonListMarkNoSpamSelectedItems(selectedCount, getSearchQuery(), fullQuantityString, getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMarkNoSpamSelectedItems(selectedCount, fullQuantityString);
        }
    }

    private void trackSpamAction() {
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        analyticsHandler.trackCommonListMarkSpamSelectedItems(selectedCount, getSearchQuery(), fullQuantityString, getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMarkSpamSelectedItems(selectedCount, fullQuantityString);
        }
    }

    private void trackMoveAction() {
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        // The folder type sent here belongs to the folder currently shown, which is the source of
        // the move.
        analyticsHandler.trackCommonListMoveSelectedItems(selectedCount, getSearchQuery(), fullQuantityString, getFolderTypeName(
                getFragment().getCurrentFolder()), getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMoveSelectedItems(selectedCount, fullQuantityString);
        }

    }

    private void trackMoveToBinAction() {
        final int selectedCount = getSelectedCount();
        String fullQuantityString = getCountTitle();
        // The trash folder type is passed as the destination to both the common event and the
        // to-myself event.
        analyticsHandler.trackCommonListMoveToBinSelectedItems(selectedCount, getSearchQuery(), fullQuantityString,
                MailBoxFolder.trashFolderType().getType(), getListItems(), getFragment().getFolderId());
        if (isToMyselfFolder()) {
            MailAppDependencies.analytics(getContext()).onToMyselfMetaThreadMoveToBinSelectedItems(selectedCount,
                    fullQuantityString, MailBoxFolder.trashFolderType().getType());
        }

    }

    /**
     * Tracking happens before super in every apply* override, so the analytics see the selection
     * as it was before the operation.
     */
    @Override
    protected void applyUnspam() {
        trackNoSpamAction();
        super.applyUnspam();
    }

    @Override
    protected void applySpam() {
        trackSpamAction();
        super.applySpam();
    }

    @Override
    protected void applyMove() {
        trackMoveAction();
        super.applyMove();
    }

    @Override
    protected void applyRemove() {
        trackMoveToBinAction();
        super.applyRemove();
    }

    @Override
    protected void applyArchive() {
        trackArchiveAction();
        super.applyArchive();
    }

    @Override
    protected void applyDeleteForever() {
        trackDeleteAction();
        super.applyDeleteForever();
    }

    /**
     * Each list is derived from the same selection, filtered by class, so an id that matches none
     * of the classes contributes to none of them. The selected folders come from the fragment, not
     * from the selection ids.
     */
    @Override
    public EditorFactory createEditorFactory(List<String> selection) {
        final List<MetaThread> metaThreads = getFragment().getMessagesAdapter().filterItemsByIds(MetaThread.class, selection);
        // Messages are passed by id, while meta threads are passed as the adapter items
        // themselves.
        final List<String> mailItems = getFragment().getMessagesAdapter().filterIdsByClass(MailMessage.class, selection);
        final List<String> threadIds = collectThreadIds(selection);
        final List<MailBoxFolder> selectedFolders = getFragment().getSelectedFolders();
        return new EditorFactory.CommonEditorFactory(
                new EditOperationContextImpl(
                        collectFolderIds(selection),
                        hasNewsletter(selection)
                ), mailItems, threadIds, metaThreads,
                selectedFolders
        );
    }

    @Override
    protected int getMarkFlaggedAllMenuId() {
        // The "all" variants map to the toolbar sub-action ids, and the per-selection getters
        // below map to the toolbar action ids.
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

    @Override
    public UndoStringProvider createUndoStringProvider(int size) {
        return new MailsUndoStringProvider(size);
    }

    @Override
    protected boolean isEditModeEnabled() {
        // Edit mode is always available for the common mail list.
        return true;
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
        // The menu layout is chosen by the inherited toolbarConfiguration, not by a fixed
        // resource.
        return toolbarConfiguration.getMailsEditMenu();
    }
}
