/*
 * Password prompt for a protected mail folder. The owner supplies a FolderPasswordDialogHost and
 * an InteractorAccessor through attachHost. A positive click with a password adds a
 * FolderLoginProgressDialog under the tag tag_progress; an empty password or a cancel is reported
 * straight to the host. attachHost also finds that progress dialog by the same tag and gives it
 * the new host. Through tryStartLogin, only the first click on this instance is acted on.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FolderAccessProcessor;
import ru.pelraro.ui.dialogs.TextInputDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;

@LogConfig(logLevel = Level.D, logTag = "FolderPasswordDialog")
public class FolderPasswordDialog extends RawTextInputDialog {

    private static final Log log = Log.getLog(FolderPasswordDialog.class);

    /**
     * Read from the arguments in onAttach; used for the title and for the login.
     */
    @NonNull
    private MailBoxFolder folder;
    private InteractorAccessor interactorAccessor;
    /**
     * Set by attachHost and cleared by detachHost and onDetach. It must be set before the user
     * clicks either button, because both click paths call it.
     */
    private FolderPasswordDialogHost host;
    /**
     * Set by the first positive or negative click, so later clicks on this instance do nothing.
     */
    private boolean loginAttempted;

    protected static Bundle createArguments(MailBoxFolder folderName) {
        Bundle args = TextInputDialog.createArguments(R.string.dlg_folder_password_title, 0);
        args.putSerializable("folderName", folderName);
        return args;
    }

    public static FolderPasswordDialog newInstance(@NonNull MailBoxFolder folderName) {
        final FolderPasswordDialog dialog = new FolderPasswordDialog();
        dialog.setArguments(createArguments(folderName));
        return dialog;
    }

    @Override
    protected void onNegativeClick() {
        // The superclass handling and the cancel callback run only for the first click.
        if (tryStartLogin()) {
            super.onNegativeClick();
            host.onFolderLoginCancelled(folder);
        }
    }

    @Override
    protected void onPositiveClick() {
        if (tryStartLogin()) {
            super.onPositiveClick();
            final String password = getInputText().getText().toString();
            // An empty password starts no login: an error is shown and the host is told the login
            // was denied.
            if (TextUtils.isEmpty(password)) {
                AbstractErrorReporter.getInstance(getContext())
                        .createBuilder()
                        .withMessage(getString(R.string.mailbox_folder_need_input_password))
                        .asError()
                        .setDismissible()
                        .show();
                host.onFolderLoginDenied();
            } else {
                // The progress dialog gets the same host and accessor. Its tag must match the one
                // findProgressDialog looks up.
                final FolderLoginProgressDialog progressDialog = FolderLoginProgressDialog.newInstance(folder, password);
                progressDialog.setHost(host, interactorAccessor);
                getParentFragmentManager().beginTransaction()
                        .add(progressDialog, "tag_progress")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * When ph is null, no progress dialog is looked up. Otherwise, a progress dialog already added
     * under tag_progress is given the new host as well.
     */
    public void attachHost(FolderPasswordDialogHost h, FolderAccessProcessor.Host ph, InteractorAccessor a) {
        host = h;
        interactorAccessor = a;
        FolderLoginProgressDialog progressDialog = findProgressDialog(ph);
        if (progressDialog != null) {
            progressDialog.setHost(h, a);
        }
    }

    @Nullable
    private FolderLoginProgressDialog findProgressDialog(@Nullable FolderAccessProcessor.Host ph) {
        return ph != null ? (FolderLoginProgressDialog) ph.findFragment("tag_progress") : null;
    }

    /**
     * Returns true the first time it is called on an instance, and false after that.
     */
    private boolean tryStartLogin() {
        if (!loginAttempted) {
            loginAttempted = true;
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        folder = (MailBoxFolder) getArguments().getSerializable("folderName");
        log.d("onAttach");
    }

    @Override
    public void onDetach() {
        detachHost();
        super.onDetach();
    }

    public void detachHost() {
        host = null;
    }

    @Override
    protected View createInputView(LayoutInflater inflater) {
        View inputView = super.createInputView(inflater);
        // The password variation masks the typed text.
        getInputText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return inputView;
    }

    @Override
    public CharSequence getTitleText() {
        // Formats the title string resource from the arguments with folder.getName(getActivity())
        // as its argument.
        return getString(getArguments().getInt("title"),
                folder.getName(getActivity()));
    }
}
