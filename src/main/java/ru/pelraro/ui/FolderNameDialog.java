/*
 * Text-input dialog for renaming a mail folder. newInstance packs the folder and the list of
 * existing folders into the arguments, and onAttach unpacks them. onCreateDialog then builds a
 * 32-character single-line field prefilled with the current name. The positive button leads to
 * onPositiveClick, which checks the name against the existing folders. When the name is accepted,
 * it dismisses the dialog and hands the renamed folder to a RenameFolderProgress dialog, which
 * reports to the target fragment under RENAME_FOLDER.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.TextInputDialog;
import ru.pelraro.ui.dialogs.renamefolder.presentation.RenameFolderProgress;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.reporter.AppReporter;

public class FolderNameDialog extends TextInputDialog {

    /**
     * Copy of the list given to newInstance; isNameTaken compares against it without regard to
     * case.
     */
    private ArrayList<MailBoxFolder> existingFolders;
    /**
     * Read from the arguments in onAttach; renamed in place just before the progress dialog is
     * created.
     */
    private MailBoxFolder folder;

    /**
     * Both entries are stored only when folder is non-null. The list is copied into an ArrayList
     * so it can be stored as a Serializable.
     */
    protected static Bundle createArguments(MailBoxFolder folder, List<MailBoxFolder> existingFolders) {
        Bundle args = TextInputDialog.createArguments(R.string.edit_folder, 0);
        if (folder != null) {
            args.putSerializable("folder", folder);
            args.putSerializable("existFolders", new ArrayList<>(existingFolders));
        }
        return args;
    }

    public static FolderNameDialog newInstance(MailBoxFolder requestFolder, List<MailBoxFolder> existFolders) {
        final FolderNameDialog dialog = new FolderNameDialog();
        dialog.setArguments(createArguments(requestFolder, existFolders));
        return dialog;
    }

    /**
     * Once the dialog is shown, the positive button's click listener is replaced with one that
     * calls onPositiveClick directly, in place of the listener given to the builder.
     * onPositiveClick dismisses only when the name is unchanged or accepted.
     */
    private Dialog configureDialog(final AlertDialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                onPositiveClick();
                            }
                        }
                );
            }

        });
        return dialog.getDialog();
    }

    private void showError(String error) {
        AppReporter.getInstance(getContext()).createBuilder().withMessage(error).asError().show();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = super.createContentView(inflater);
        // Replaces any earlier filters with a single 32-character length limit.
        getInputField().setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        getInputField().setSingleLine(true);
        // folder is set in onAttach, which runs before onCreateDialog calls this method. Selecting
        // at the name's length places the cursor after the prefilled text.
        if (folder != null) {
            String folderName = folder.getName(getActivity());
            getInputField().setText(folderName);
            getInputField().setSelection(folderName.length());
        }
        return view;
    }

    /**
     * Checks run in this order: empty, unchanged, already in existingFolders, whitespace only,
     * then accepted. For example, with existing folders Inbox and Work, typing work is rejected as
     * taken, and typing three spaces clears the field and shows the empty-name error.
     */
    @Override
    protected void onPositiveClick() {
        String name = getInputField().getText().toString();

        if (TextUtils.isEmpty(name)) {
            showError(getString(R.string.folder_need_input_name));
        } else if (folder.getName().equals(name)) {
            dismissAllowingStateLoss();
        } else if (isNameTaken(name)) {
            showError(getString(R.string.folder_name_conflict, name));
        } else if (name.trim().isEmpty()) {
            getInputField().setText("");
            showError(getString(R.string.folder_need_input_name));
        } else {
            // The dialog is dismissed and the folder renamed before the progress dialog is added.
            // commitAllowingStateLoss lets that transaction run even after state has been saved.
            dismissAllowingStateLoss();
            folder.setName(name);

            final ResultReceiverDialog progressDialog = RenameFolderProgress.newInstance(folder);
            progressDialog.setTargetFragmentWithCode(getTargetFragment(), RequestCode.RENAME_FOLDER);
            getFragmentManager().beginTransaction()
                    .add(progressDialog, "rename_folder_dialog")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Ignores case: if a folder is named Inbox, both inbox and INBOX count as taken.
     */
    protected boolean isNameTaken(String name) {
        for (MailBoxFolder existingFolder : existingFolders) {
            if (existingFolder.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading the arguments here makes folder and existingFolders available before
        // onCreateDialog builds the content.
        folder = (MailBoxFolder) getArguments().getSerializable("folder");
        existingFolders = (ArrayList<MailBoxFolder>) getArguments().getSerializable("existFolders");
    }

    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setTitle(getTitle())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPositiveClick();
                    }
                })
                .setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNegativeClick();
                    }
                })
                .setCancelable(true);

        // The content is inflated from the builder's context, set on the builder, and the built
        // dialog goes through configureDialog, which returns the Dialog to show.
        Context context = builder.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = createContentView(inflater);
        builder.setView(content);
        AlertDialog dialog = builder.create();
        return configureDialog(dialog);
    }

}
