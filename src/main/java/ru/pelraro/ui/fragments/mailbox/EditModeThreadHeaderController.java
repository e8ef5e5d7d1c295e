/*
 * Drives edit mode for thread headers. It maps toolbar actions to thread-specific menu ids and
 * builds a ThreadEditorFactory straight from the selected ids. Each bulk action runs the base
 * operation first and then sends a thread-list analytics event with the selected count and its
 * evaluated form. Construction always installs the wait-for-action completion dialog factory.
 */
package ru.pelraro.ui.fragments.mailbox;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

public class EditModeThreadHeaderController extends EditModeController {

    /**
     * Converts the selected count into the second value attached to each thread-list event.
     */
    private final MailsOperationCountEvaluator operationCountEvaluator = new MailsOperationCountEvaluator();

    protected EditModeThreadHeaderController(MailsAbstractFragment fragment) {
        super(fragment, new WaitForActionDialogComplereFactory());
    }

    @Override
    void applyMarkOperation(MarkOperation operation, EditorFactory factory) {
        // The event is sent after the base operation and carries the operation's logger name and
        // the editor factory's count.
        super.applyMarkOperation(operation, factory);
        MailAppDependencies.analytics(getContext())
                .markMailsAndUnselectThreadList(operation.getNameForLogger(), factory.getCount());
    }

    @Override
    protected void applyUnspam() {
        super.applyUnspam();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).markNoSpamSelectedItemsThreadList(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applySpam() {
        super.applySpam();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).markSpamSelectedItemsThreadList(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applyMove() {
        super.applyMove();
        int selectedCount = getSelectedCount();
        // Moves report the fragment's current folder type name, not the destination folder.
        MailAppDependencies.analytics(getContext()).moveSelectedItemsThreadList(
                selectedCount, operationCountEvaluator.evaluate(selectedCount),
                getFolderTypeName(getFragment().getCurrentFolder()));
    }

    @Override
    protected void applyRemove() {
        super.applyRemove();
        int selectedCount = getSelectedCount();
        // Move-to-bin always reports the trash folder type as its target.
        MailAppDependencies.analytics(getContext()).moveToBinSelectedItemsThreadList(selectedCount,
                operationCountEvaluator.evaluate(selectedCount), MailBoxFolder.trashFolderType().getType());
    }

    @Override
    protected void applyArchive() {
        super.applyArchive();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).archiveSelectedMailsThreadList(selectedCount,
                operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applyDeleteForever() {
        super.applyDeleteForever();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).deleteSelectedItemsThreadList(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    /**
     * The "all" variants use thread sub-action ids, which are separate from the mail toolbar ids.
     */
    @Override
    protected int getMarkFlaggedAllMenuId() {
        return R.id.toolbar_thread_sub_action_flag;
    }

    @Override
    protected int getMarkAllReadMenuId() {
        return R.id.toolbar_thread_sub_action_read;
    }

    @Override
    protected int getMarkUnflaggedAllMenuId() {
        return R.id.toolbar_thread_sub_action_unflag;
    }

    @Override
    protected int getMarkUnreadAllMenuId() {
        return R.id.toolbar_thread_sub_action_unread;
    }

    @Override
    public UndoStringProvider createUndoStringProvider(int appliedCount) {
        // Undo text is worded for threads, using the count of items the operation was applied to.
        return new ThreadsUndoStringProvider(appliedCount);
    }

    @Override
    protected boolean isEditModeEnabled() {
        // Thread headers are the only controller here that reports edit mode as enabled.
        return true;
    }

    @Override
    protected int getArchiveMenuId() {
        return R.id.toolbar_thread_action_archive;
    }

    @Override
    protected int getDeleteMenuId() {
        return R.id.toolbar_thread_action_delete;
    }

    @Override
    protected int getFlagSelectedMenuId() {
        return R.id.toolbar_thread_action_flag;
    }

    @Override
    protected int getMoveMenuId() {
        return R.id.toolbar_thread_action_move;
    }

    @Override
    protected int getMarkReadMenuId() {
        return R.id.toolbar_thread_action_read;
    }

    @Override
    protected int getSpamMenuId() {
        return R.id.toolbar_thread_action_spam;
    }

    @Override
    public int getMarkUnflaggedMenuId() {
        return R.id.toolbar_thread_action_unflag;
    }

    @Override
    protected int getUnspamMenuId() {
        return R.id.toolbar_thread_action_unspam;
    }

    @Override
    protected int getMarkUnreadMenuId() {
        return R.id.toolbar_thread_action_unread;
    }

    /**
     * Selected ids go in unchanged with a default operation context, so no folder ids, newsletter
     * flag or select-all flag are resolved, unlike the mails controller.
     */
    @Override
    public EditorFactory createEditorFactory(List<String> selectedItemsIds) {
        return new EditorFactory.ThreadEditorFactory(selectedItemsIds, new EditOperationContextImpl());
    }

    @Override
    protected int getMenuResId() {
        // The menu comes from the toolbar configuration's threads edit menu.
        return toolbarConfiguration.getThreadsEditMenu();
    }
}
