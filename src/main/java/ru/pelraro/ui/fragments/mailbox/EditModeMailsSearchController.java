/*
 * Handles edit mode over search results. Each bulk action first runs through the base mail
 * controller and then sends a search-results analytics event with the selection count and its
 * evaluated form. The FilterFolderProvider tells whether the search is limited to a single folder.
 * That affects two things: the folder value reported for moves, and whether deletion is blocked.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator;

public class EditModeMailsSearchController extends EditModeMailsController {
    /**
     * Returns the folder that the search is filtered to, or null when results can come from more
     * than one folder.
     */
    interface FilterFolderProvider {
        @Nullable
        Long getFolderId();
    }

    /**
     * Turns the selected count into the second value sent with each event.
     */
    private final MailsOperationCountEvaluator operationCountEvaluator = new MailsOperationCountEvaluator();
    @NonNull
    private final FilterFolderProvider filterFolderProvider;

    protected EditModeMailsSearchController(MailsAbstractFragment fragment, @NonNull FilterFolderProvider filterFolderProvider) {
        super(fragment);
        this.filterFolderProvider = filterFolderProvider;
    }

    /**
     * Example: folder id 42 gives "42"; a null id gives "multiple".
     */
    private String getFolderIdOrMultiple() {
        Long folderId = filterFolderProvider.getFolderId();
        return folderId == null ? "multiple" : folderId.toString();
    }

    @Override
    void applyMarkOperation(MarkOperation operation, EditorFactory factory) {
        // Unlike the message-list controller, this controller runs the operation first and logs
        // the event afterwards.
        super.applyMarkOperation(operation, factory);
        MailAppDependencies.analytics(getContext())
                .markMailsAndUnselectSearchResults(operation.getNameForLogger(), factory.getCount());
    }

    @Override
    protected void applyUnspam() {
        super.applyUnspam();
        // The selected count is read after super.applyUnspam() has returned, so it reflects
        // whatever selection state the base operation leaves.
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).markNoSpamSelectedItemsSearchResults(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applySpam() {
        super.applySpam();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).markSpamSelectedItemsSearchResults(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applyMove() {
        super.applyMove();
        int selectedCount = getSelectedCount();
        // The move event reports the filter folder id, or "multiple", rather than a folder type
        // name.
        MailAppDependencies.analytics(getContext()).moveSelectedItemsSearchResults(
                selectedCount, operationCountEvaluator.evaluate(selectedCount), getFolderIdOrMultiple());
    }

    @Override
    protected void applyRemove() {
        super.applyRemove();
        int selectedCount = getSelectedCount();
        // The destination is reported as the trash folder type, since move-to-bin always targets
        // it.
        MailAppDependencies.analytics(getContext()).moveToBinSelectedItemsSearchResults(selectedCount,
                operationCountEvaluator.evaluate(selectedCount), MailBoxFolder.trashFolderType().getType());
    }

    @Override
    protected void applyArchive() {
        super.applyArchive();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).archiveSelectedMailsSearchResults(selectedCount,
                operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected void applyDeleteForever() {
        super.applyDeleteForever();
        int selectedCount = getSelectedCount();
        MailAppDependencies.analytics(getContext()).deleteSelectedItemsSearchResults(
                selectedCount, operationCountEvaluator.evaluate(selectedCount));
    }

    @Override
    protected boolean isDeleteBlocked(DataManager dataManager, long folderId) {
        // The base check always runs, but its result is used only when no filter folder is set.
        boolean blocked = super.isDeleteBlocked(dataManager, folderId);
        Long filterFolderId = filterFolderProvider.getFolderId();
        // Example: a non-virtual filter folder returns true (blocked), a virtual one returns
        // false, and no filter folder returns the base result.
        if (filterFolderId == null) {
            return blocked;
        }
        // With a single filter folder the decision is made by that folder alone
        return !dataManager.getFoldersManager().isVirtualFolder(filterFolderId);
    }

    @Override
    protected boolean isEditModeEnabled() {
        return false;
    }
}
