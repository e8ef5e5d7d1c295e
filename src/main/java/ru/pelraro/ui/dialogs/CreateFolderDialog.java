/*
 * Asks for a new folder name and checks it against the account's existing folders. On success it
 * closes itself and opens a CreateFolderProgress for a folder with that name. The account name and
 * a copied list of existing folders travel in the arguments. The progress dialog inherits this
 * dialog's target fragment, with the CREATE_FOLDER request code.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.FolderNameDialog;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.reporter.AppReporter;

public class CreateFolderDialog extends FolderNameDialog {

    public static CreateFolderDialog newInstance(String accountName, List<MailBoxFolder> existFolders) {
        CreateFolderDialog dialog = new CreateFolderDialog();
        Bundle args = TextInputDialog.createArguments(R.string.add_folder, 0);
        args.putString("account_name", accountName);
        // The list is copied into an ArrayList so it can be stored as a Serializable, whatever
        // list type the caller passed.
        args.putSerializable("existFolders", new ArrayList<>(existFolders));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onPositiveClick() {
        String folderName = getInputField().getText().toString();
        // The checks run in order: empty text, then a name already taken, then text made only of
        // whitespace, which is cleared before the error shows. A failed check leaves the dialog
        // open.
        if (TextUtils.isEmpty(folderName)) {
            showError2(getString(R.string.folder_need_input_name));
        } else if (isNameTaken(folderName)) {
            showError2(getString(R.string.folder_name_conflict, folderName));
        } else if (folderName.trim().isEmpty()) {
            getInputField().setText("");
            showError2(getString(R.string.folder_need_input_name));
        } else {
            dismissAllowingStateLoss();
            // The untrimmed text becomes the folder name, and -1L is passed as the id.
            MailBoxFolder newFolder = new MailBoxFolder(getInputField().getText().toString(), -1L);
            Bundle args = getArguments();
            String accountName = args.getString("account_name");
            newFolder.setAccountName(accountName);
            ResultReceiverDialog dialog = CreateFolderProgress.newInstance(newFolder);
            dialog.setTargetFragmentWithCode(getTargetFragment(), RequestCode.CREATE_FOLDER);
            getFragmentManager().beginTransaction()
                    .add(dialog, "create_folder_dialog")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Errors go through the app reporter as error messages, not onto the input field.
     */
    public void showError2(String error) {
        AppReporter.getInstance(getContext()).createBuilder()
                .withMessage(error)
                .asError()
                .show();
    }
}
