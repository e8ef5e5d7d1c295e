/*
 * Confirms signing out and then logs out every account. onAttach fetches the CommonDataManager,
 * and getMessage uses it to put the current profile's login into the confirmation text. On OK, the
 * result is sent first and logout follows. logout passes the activity as both logout listeners to
 * logoutAllAccounts and records a sign-out analytics event.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "ExitDialog")
public class ExitDialog extends RepeatingDialog {

    private static final Log LOG = Log.getLog(ExitDialog.class);
    private CommonDataManager dataManager;

    private void logout() {
        // Logout only runs while the dialog is attached, because the activity supplies both
        // listeners and the analytics context.
        if (isAdded() && getActivity() != null) {
            DataManager.LogoutLastAccountListener lastAccountListener = CastUtils.cast(getActivity(), DataManager.LogoutLastAccountListener.class);
            DataManager.LogoutAccountAsyncListener asyncLogoutListener = CastUtils.cast(getActivity(), DataManager.LogoutAccountAsyncListener.class);
            dataManager.logoutAllAccounts(lastAccountListener, asyncLogoutListener);
            MailAppDependencies.analytics(getActivity()).signOutAction();
        }
    }

    @Override
    public boolean isCheckboxVisible() {
        return false;
    }

    public static ExitDialog newInstance() {
        ExitDialog dialog = new ExitDialog();
        Bundle args = RepeatingDialog.createBundleBuilder().setFolderId(0L).setTitleRes(R.string.mapp_exit).setMessageRes(R.string.mapp_exit_confirm).build();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onOkClicked() {
        sendOkResult();
        logout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataManager = CommonDataManager.getInstance(activity);
    }

    @Override
    protected String getMessage() {
        // This needs onAttach to have run first, because dataManager is only set there. The login
        // fills the message's format argument.
        return getString(getArguments().getInt("message"), dataManager.getCurrentContext().getProfile().getLogin());
    }
}
