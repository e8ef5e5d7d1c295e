/*
 * Records analytics for bulk actions on the message list of a mailbox folder, then runs the action
 * in the base controller. Each apply override gathers the selection count, its evaluated form, the
 * list items and the fragment's folder id, and sends them to the injected
 * EmailsActionAnalyticsHandler. The analytics call is made before the super call, so the handler
 * gets the selection as it stood before the base operation ran. The query value reported here
 * comes from the fragment's meta-folder flag, not from search text.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

public class EditModeMailMessagesController extends EditModeMailsController {

    /**
     * Turns the raw selected count into the second count value that every track call gets next to
     * the raw number.
     */
    private MailsOperationCountEvaluator operationCountEvaluator = new MailsOperationCountEvaluator();

    /**
     * Supplied by the caller and used by every apply override, so it must be non-null before any
     * action runs.
     */
    private final EmailsActionAnalyticsHandler analyticsHandler;

    protected EditModeMailMessagesController(MailsAbstractFragment fragment, EmailsActionAnalyticsHandler analyticsHandler) {
        // This controller always uses the wait-for-action completion dialog factory, so callers
        // cannot choose another one.
        super(fragment, new WaitForActionDialogComplereFactory());
        this.analyticsHandler = analyticsHandler;
    }

    @Override
    void applyMarkOperation(MarkOperation operation, EditorFactory factory) {
        // Tracking runs before the super call on purpose: the count, list items and folder id are
        // read before the base operation changes the selection.
        analyticsHandler.trackMarkMailsAndUnselectMessageList(
                getSearchQuery(),
                operation.getNameForLogger(),
                factory.getCount(),
                getListItems(),
                getFragment().getFolderId()
        );

        super.applyMarkOperation(operation, factory);
    }

    @Override
    protected void applyUnspam() {
        // Unspam, spam, archive and delete-forever all send the same set of arguments: raw count,
        // query, evaluated count, list items and folder id.
        analyticsHandler.trackMarkNoSpamSelectedItemsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applyUnspam();
    }

    @Override
    protected void applySpam() {
        analyticsHandler.trackMarkSpamSelectedItemsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applySpam();
    }

    @Override
    protected void applyMove() {
        // The folder type name sent here belongs to the fragment's current folder, not the chosen
        // destination.
        analyticsHandler.trackMoveSelectedItemsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                getFolderTypeName(getFragment().getCurrentFolder()),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applyMove();
    }

    @Override
    protected void applyRemove() {
        // Moving to the bin reports the trash folder type as the destination, because the target
        // folder is fixed for this action.
        analyticsHandler.trackMoveToBinSelectedItemsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                MailBoxFolder.trashFolderType().getType(),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applyRemove();
    }

    @Override
    protected void applyArchive() {
        analyticsHandler.trackArchiveSelectedMailsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applyArchive();
    }

    @Override
    protected void applyDeleteForever() {
        analyticsHandler.trackDeleteSelectedItemsMessageList(
                getSelectedCount(),
                getSearchQuery(),
                operationCountEvaluator.evaluate(getSelectedCount()),
                getListItems(),
                getFragment().getFolderId()
        );
        super.applyDeleteForever();

    }

    @Override
    protected boolean isEditModeEnabled() {
        // Message-list edit mode reports as not enabled here, unlike the thread header controller,
        // which returns true.
        return false;
    }

    @Override
    protected String getSearchQuery() {
        // The base search query is replaced by the fragment's meta-folder flag, so every track
        // call above reports that flag as its query.
        return getFragment().getMetaFolderFlag();
    }

}
