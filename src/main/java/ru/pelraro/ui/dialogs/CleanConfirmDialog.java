/*
 * Confirmation shown before a folder is cleaned. The message is built from two string resources
 * and the checkbox is hidden. OK sends the OK result and then opens CleanFolderDialog for the
 * stored folder id.
 */
package ru.pelraro.ui.dialogs;

import com.fly.app.mail.R;

import ru.pelraro.ui.dialogs.cleanfolder.presentation.CleanFolderDialog;

public class CleanConfirmDialog extends RepeatingDialog {

    public static CleanConfirmDialog newInstance(long folderId) {
        final CleanConfirmDialog result = new CleanConfirmDialog();
        result.setArguments(RepeatingDialog.createBundleBuilder()
                .setFolderId(folderId).setTextPartOne(R.string.mailbox_clean_dialog_text_part_1)
                .setTextPartTwo(R.string.mailbox_clean_dialog_text_part_2)
                .build());
        return result;
    }

    /** The message is given in two parts, shown as two paragraphs. */
    @Override
    protected String getMessage() {
        // For example, parts "A" and "B" give the message "A\n\nB".
        return getString(requireArguments().getInt("text_part_one")) + "\n\n"
                + getString(requireArguments().getInt("text_part_two"));
    }

    @Override
    protected void onOkClicked() {
        sendOkResult();
        // Without a folder_id argument, -1 comes back: the OK result is still sent, but no clean
        // dialog opens.
        final long folderId = requireArguments().getLong("folder_id", -1);
        if (folderId == -1) {
            return;
        }

        // The clean dialog is shown on the same fragment manager that holds this dialog.
        CleanFolderDialog.newInstance(folderId).show(getParentFragmentManager(), "clean_folder_dialog_tag");
    }

    @Override
    public boolean isCheckboxVisible() {
        return false;
    }
}
