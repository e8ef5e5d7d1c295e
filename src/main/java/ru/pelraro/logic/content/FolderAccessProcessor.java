/*
 * Resolves denied access to a password-protected folder by asking the user for the password in a
 * dialog shown through the host. onFolderAccessDenied queues the waiting callback and either shows
 * the dialog or retries. The dialog reports back through the FolderPasswordDialogHost methods,
 * which retry, cancel the pending access, or show the folder. dialogShown keeps a second denial
 * from stacking another dialog; it is transient and is rebuilt in setHost from the fragment found
 * under the dialog tag.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.FolderPasswordDialog;
import ru.pelraro.ui.FolderPasswordDialogHost;
import ru.pelraro.ui.fragments.InteractorAccessor;

public class FolderAccessProcessor extends AccessProcessor<FolderAccessProcessor.Host> implements FolderPasswordDialogHost {
    private static final long serialVersionUID = -6007505521869035699L;


    public interface Host {
        void notifyAccessChanged();

        boolean isHostReady();

        @Nullable
        Fragment findFragment(String tag);

        void showFragment(@NonNull Fragment fragment, String tag);

        void onFolderLoginCancelled(@NonNull MailBoxFolder mFolderWithLogin);

        void showFolder(MailBoxFolder folder);
    }

    private transient boolean dialogShown;
    private InteractorAccessor mInteractorAccessor;

    private void dismissPasswordDialog() {
        // Clears the flag only when a dialog is actually found; dismissAllowingStateLoss lets this
        // run even after the host's state has been saved.
        final DialogFragment dialog = findPasswordDialog(getHost());
        if (dialog != null) {
            dialogShown = false;
            dialog.dismissAllowingStateLoss();
        }
    }

    private void showPasswordDialog(@NonNull MailBoxFolder folder) {
        // Any earlier dialog is dismissed first, so at most one dialog sits under the tag.
        dismissPasswordDialog();
        dialogShown = true;
        FolderPasswordDialog dlg = FolderPasswordDialog.newInstance(folder);
        dlg.attachHost(this, getHost(), mInteractorAccessor);
        getHost().showFragment(dlg, "FolderPassword");
    }

    @Override
    public void clear() {
        super.clear();
        dismissPasswordDialog();
    }

    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve()
                && getHost().isHostReady();
    }

    public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folderWithLogin) {
        // The callback learns of the denial before it is queued for a later retry or cancel; with
        // a null folder, it is only queued.
        callBack.onAccessDenied();
        addAccessCallback(callBack);
        if (folderWithLogin != null) {
            if (!dialogShown) {
                if (isStateGoodEnoughForProblemResolve()) {
                    showPasswordDialog(folderWithLogin);
                } else {
                    // When the host is not ready to show a dialog, the queued access is retried
                    // instead.
                    retryAccess();
                }
                getHost().notifyAccessChanged();
            }
        }
    }

    @Override
    public void onFolderLoginCancelled(@NonNull MailBoxFolder mFolderWithLogin) {
        getHost().onFolderLoginCancelled(mFolderWithLogin);
        dialogShown = false;
        cancelAccess();
    }

    @Override
    public void onFolderLoginDenied() {
        dialogShown = false;
        retryAccess();
    }

    public void onFolderRefreshed(MailBoxFolder folder) {
        dialogShown = false;
        retryAccess();
    }

    @Override
    public void setHost(@Nullable Host host) {
        FolderPasswordDialog dialog = findPasswordDialog(host);
        dialogShown = dialog != null;
        super.setHost(host);
        if (dialog != null) {
            dialog.attachHost(this, host, mInteractorAccessor);
        }
    }

    @Nullable
    private FolderPasswordDialog findPasswordDialog(@Nullable Host host) {
        // The cast assumes only a FolderPasswordDialog uses this tag; a null host gives null.
        Fragment fragment = host == null ? null : host.findFragment("FolderPassword");
        return (FolderPasswordDialog) fragment;
    }

    @Override
    public void onFolderLoginCompleted(MailBoxFolder folder) {
        getHost().showFolder(folder);
    }

    public void setInteractorAccessor(InteractorAccessor interactorAccessor) {
        mInteractorAccessor = interactorAccessor;
    }
}
