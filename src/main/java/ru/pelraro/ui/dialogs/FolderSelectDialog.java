/*
 * Shows a list of mail folders so the user can pick a target for moving the items described by the
 * serialized EditorFactory. The static builders put every input into the argument Bundle: title,
 * owner, editor factory, undo objects, move-dialog factory and current folder ids. Every later
 * step reads them back from there. onCreateDialog creates the adapter and then starts the folder
 * load through EventFactory, and the loaded folders come back through onFoldersLoaded. A click
 * looks up the adapter entry, then opens either a spam confirmation or a move-complete dialog
 * followed by a result for the target fragment.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.vk.qr.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailBoxFolderEntry;
import ru.pelraro.logic.event.EventFactory;
import ru.pelraro.logic.event.LoadRealFoldersEvent;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.fragments.adapter.folders.FoldersDialogListAdapter;
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersListAdapter;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.utils.Locator;

/**
 * Implements LoadRealFoldersEvent.Receiver so the event started in loadRealFolders can hand its
 * folders back through onFoldersLoaded.
 */
public class FolderSelectDialog extends MailboxContextOperationDialog implements LoadRealFoldersEvent.Receiver  {

    /**
     * Assigned in onCreateDialog and null before that, so getAdapter, onFolderClicked and
     * onFoldersLoaded are only meaningful once the dialog has been created.
     */
    private BaseFoldersListAdapter folderAdapter;

    public BaseFoldersListAdapter getAdapter() {
        return folderAdapter;
    }

    /**
     * The keys written here are the same strings that onCreateDialog, loadRealFolders and the
     * private getters read back, so a key renamed on only one side makes the reader get null.
     * Calling with no ids stores an empty array.
     */
    protected static Bundle buildArguments(int dialogTitleResId, EditorFactory editorFactory, UndoStringProvider undoMessagesProvider, UndoListenerFabric undoListenerFabric, MoveCompleteDialogAbstractFactory moveDialogFactory, String folderOwner, long... currentFolderIds) {
        Bundle arguments = new Bundle();
        arguments.putInt("title", dialogTitleResId);
        arguments.putString("folder_owner", folderOwner);
        arguments.putSerializable("editor_factory", editorFactory);
        arguments.putLongArray("folder_ids", currentFolderIds);
        arguments.putSerializable("undo_listener_fabric", undoListenerFabric);
        arguments.putSerializable("undo_messages_provider", undoMessagesProvider);
        arguments.putSerializable("move_dialog_factory", moveDialogFactory);
        return arguments;
    }

    /**
     * This reduced set has no owner, undo or move-dialog entries, so a dialog built from it gets
     * null for "folder_owner", and onFolderSelected's lookup of "undo_listener_fabric" finds
     * nothing.
     */
    protected static Bundle buildSimpleArguments(int dialogTitleResId, EditorFactory editorFactory, long... currentFolderIds) {
        Bundle arguments = new Bundle();
        arguments.putInt("title", dialogTitleResId);
        arguments.putSerializable("editor_factory", editorFactory);
        arguments.putLongArray("folder_ids", currentFolderIds);
        return arguments;
    }

    /**
     * Takes the undo fabric before the string provider, while buildArguments expects them the
     * other way round; the call below passes them in buildArguments' order.
     */
    public static FolderSelectDialog createDialog(int dialogTitleResId, EditorFactory editorFactory,
                                                  UndoListenerFabric undoListenerFabric,
                                                  UndoStringProvider undoStringProvider,
                                                  MoveCompleteDialogAbstractFactory moveDialogFactory,
                                                  String folderOwner,
                                                  long... currentFolderIds) {

        FolderSelectDialog folderSelectDialog = new FolderSelectDialog();
        folderSelectDialog.setArguments(buildArguments(dialogTitleResId, editorFactory, undoStringProvider, undoListenerFabric, moveDialogFactory, folderOwner, currentFolderIds));
        return folderSelectDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Everything below reads the arguments, so a dialog created without createDialog or
        // setArguments is stopped here with IllegalArgumentException instead of failing later on a
        // null Bundle.
        if (getArguments() == null) {
            throw new IllegalArgumentException("FolderSelectDialogs argument couldn't be null");
        }
        Configuration config = Locator.from(requireContext()).locate(ConfigurationRepository.class).getConfiguration();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // createAdapter is a protected hook, so a subclass can return another
        // BaseFoldersListAdapter; the configured folder nesting level is then passed to it as the
        // indent step.
        folderAdapter = createAdapter(builder.getContext());
        folderAdapter.setIndentStep(config.getFolderNestingLevel());
        builder.setTitle(getArguments().getInt("title"))
                .setAdapter(folderAdapter, this::onFolderClicked)
                .setNegativeButton(R.string.cancel, this::onCancelClicked);

        // Started only after folderAdapter is assigned, because onFoldersLoaded writes into it;
        // until the folders arrive, the list shows whatever the adapter was created with.
        loadRealFolders();

        return builder.create().getDialog();
    }

    protected BaseFoldersListAdapter createAdapter(Context context) {
        return new FoldersDialogListAdapter(context, getFolderIds());
    }

    /**
     * Copies "folder_ids" into a list and puts 950 right after each 500001 or 500000. For example,
     * {500000, 7} gives [500000, 950, 7], and a missing array gives an empty list. Duplicates are
     * not removed, so {500000, 500001} yields 950 twice.
     */
    protected List<Long> getFolderIds() {
        List<Long> result = new ArrayList<>();
        long[] ids = requireArguments().getLongArray("folder_ids");
        if (ids != null) {
            for (long id : ids) {
                result.add(id);
                // for these folder ids folder 950 is listed as well
                if (id == 500001L || id == 500000L) {
                    result.add(950L);
                }
            }
        }
        return result;
    }

    protected void loadRealFolders() {
        String owner = requireArguments().getString("folder_owner");
        Locator.from(getContext()).locate(EventFactory.class)
                .createLoadRealFoldersEvent(this, owner);
    }

    /**
     * Reports the cancel to analytics, then dismisses with state loss allowed so that a click
     * arriving after state saving does not throw.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        MailAppDependencies.analytics(requireContext()).moveToFolderCancelled();
        dismissAllowingStateLoss();
    }

    /**
     * Fetches the undo listener for the chosen id before branching and hands it to whichever
     * dialog is shown. Both branches add their dialog with commitAllowingStateLoss and point it at
     * this dialog's own target fragment, so the answer reaches the fragment that opened the
     * picker.
     */
    protected void onFolderSelected(MailBoxFolderEntry entry) {
        long folderId = entry.getId();
        long spamId = FolderGrantsManager.getSpamFolderId(folderId, 950L);
        UndoPreparedListener undoListener = getUndoListener(folderId);

        // When the chosen id equals the value getSpamFolderId returns for it (with 950 as the
        // second argument), a spam confirmation is shown instead, and no folder result is sent.
        if (folderId == spamId) {
            ResultReceiverDialog spamNotice = ConfirmMarkSpamDialog.createDialog(getEditorFactory(), getUndoStringProvider(), undoListener);
            spamNotice.setTargetFragmentWithCode(getTargetFragment(), RequestCode.SPAM_DIALOG);
            requireFragmentManager().beginTransaction().add(spamNotice, "MarkSpam").commitAllowingStateLoss();
        } else {
            ResultReceiverDialog moveCompleteDialog = getMoveDialogFactory().createMoveCompleteDialog(folderId, getEditorFactory(), getUndoStringProvider(), undoListener);
            // The request code is the MOVE action code for the edited entity, so the target
            // fragment can tell which kind of entity was moved.
            moveCompleteDialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.MOVE.getCode((getEditorFactory().getEntity())));
            requireFragmentManager().beginTransaction().add(moveCompleteDialog, "MoveCompleteDialog").commitAllowingStateLoss();
            // Sent after the move dialog is queued; returnFolderResult does nothing when this
            // fragment is not shown as a dialog.
            returnFolderResult(folderId, getEditorFactory());
        }
        // Logged on both branches, using the entry's display name.
        MailAppDependencies.analytics(getContext()).folderSelectDialogAction(entry.getName());
    }

    private MoveCompleteDialogAbstractFactory getMoveDialogFactory() {
        return (MoveCompleteDialogAbstractFactory) requireArguments().getSerializable("move_dialog_factory");
    }

    private EditorFactory getEditorFactory() {
        return (EditorFactory) requireArguments().getSerializable("editor_factory");
    }

    /**
     * Reads the serialized fabric and asks it for the listener bound to the target folder id; if
     * the arguments have no fabric, the call on null throws here.
     */
    private UndoPreparedListener getUndoListener(long id) {
        UndoListenerFabric undoListenerFabric = (UndoListenerFabric) requireArguments().getSerializable("undo_listener_fabric");
        return undoListenerFabric.getForFolder(id);
    }

    private UndoStringProvider getUndoStringProvider() {
        return (UndoStringProvider) requireArguments().getSerializable("undo_messages_provider");
    }

    /**
     * The Intent carries the chosen id under "folder_id" plus the editor factory, so the receiver
     * has both the target and what to move. It is sent only while getShowsDialog() is true.
     */
    private void returnFolderResult(long id, EditorFactory editorFactoryResult) {
        if (getShowsDialog()) {
            Intent result = new Intent();
            result.putExtra("folder_id", id);
            result.putExtra("editor_factory", editorFactoryResult);
            sendResult(Activity.RESULT_OK, result);
        }
    }

    /**
     * which is the clicked row position and is used directly as the adapter index.
     */
    private void onFolderClicked(DialogInterface dialog, int which) {
        MailBoxFolderEntry info = folderAdapter.getItem(which);
        onFolderSelected(info);
    }

    /**
     * Callback from the load event; it replaces the adapter's folder list and assumes
     * onCreateDialog has already created folderAdapter.
     */
    @Override
    public void onFoldersLoaded(List<MailBoxFolder> folders) {
        folderAdapter.setFolders(folders);
    }
}
