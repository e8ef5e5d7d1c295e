/*
 * Confirmation dialog for deleting a mail folder. The folder travels serialized in the arguments
 * and is read back on attach. The message uses the base text as a format string, filled with the
 * folder's name. Confirming does not delete anything here but opens a progress dialog that
 * receives this dialog's target fragment and request code.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.deletefolderprogress.presentation.DeleteFolderProgressDialog;

public class DeleteFolderDialog extends AlertResultReceiverDialog {
	private MailBoxFolder folder;

	protected static Bundle createArguments(MailBoxFolder folder) {
		Bundle arguments = AlertResultReceiverDialog.createTitleMessageArguments(com.fly.app.mail.R.string.delete_folder, com.fly.app.mail.R.string.delete_folder_confirmation);
		arguments.putSerializable("folder", folder);
		return arguments;
	}

	public static DeleteFolderDialog newInstance(MailBoxFolder folder) {
		DeleteFolderDialog dialog = new DeleteFolderDialog();
		dialog.setArguments(createArguments(folder));
		return dialog;
	}

	@Override
	protected void sendOkResult() {
		ResultReceiverDialog dialog = DeleteFolderProgressDialog.create3(folder);
		dialog.setTargetFragmentWithCode(getTargetFragment(), RequestCode.from(getTargetRequestCode()));
		// commitAllowingStateLoss lets the transaction commit even after the activity's state has
		// been saved.
		getFragmentManager().beginTransaction().add(dialog, "delete_folder_dialog").commitAllowingStateLoss();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		folder = (MailBoxFolder) getArguments().getSerializable("folder");
	}

	@Override
	protected String getMessage() {
		return String.format(super.getMessage(), folder.getName(getActivity()));
	}
}
