/*
 * Account event bound to an activity and a mailbox profile. access runs, without the
 * authorized-access check, an action that deletes the profile through CommonDataManager. The
 * button handlers log the profile out, remove it, or do nothing. After a logout without an
 * exception, the splash screen's logout flow starts for that login and the activity finishes. An
 * auth denial goes to the dialog invoker when one is present.
 */
package ru.pelraro.logic.content;

import android.app.Activity;

import java.io.Serializable;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;

public abstract class SetAccountEvent<T extends Activity> extends AuthAccessEvent<T>
        implements DataManager.LogoutLastAccountListener, Serializable {
    private static final long serialVersionUID = 2760691669111855038L;

    private MailboxProfile mProfile;
    /**
     * Transient, so after deserialization it is null and auth denials are then ignored.
     */
    private transient AuthDialogInvoker authDialogInvoker;

    public SetAccountEvent(T activity, AuthDialogInvoker authDialogInvoker, MailboxProfile profile) {
        super(activity);
        mProfile = profile;
        this.authDialogInvoker = authDialogInvoker;
    }

    /**
     * Does nothing when the activity is no longer available.
     */
    private void openSplashScreen(String login) {
        T activity = getActivity();
        if (activity != null) {
            SplashScreenActivity.startLogoutFlow(activity, login);
            activity.finish();
        }
    }

    @Override
    public void access(AccessCallBackHolder holder) throws AccessibilityException {
        final CommonDataManager dataManager = getDataManager();
        new ActionBuilderImpl<>(getActivity(), dataManager).withoutAuthorizedAccessCheck()
        .doAction(new ActionBuilder.AccessAction() {
            @Override
            public void run() throws AccessibilityException {
                dataManager.deleteProfile(mProfile);
            }
        });
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack holder, MailboxProfile profile) {
        if (authDialogInvoker != null) {
            authDialogInvoker.showAuthDialog(profile);
        }
    }

    protected CommonDataManager getDataManager() {
        return CommonDataManager.getInstance(getActivity());
    }

    protected String getLogin() {
        return mProfile.getLogin();
    }

    public void onCancelButtonClick() {
    }

    /**
     * Passes this event as the listener, so onLogout runs when the logout finishes.
     */
    public void onDisconnectButtonClick() {
        getDataManager().logoutProfile(mProfile, this);
    }

    @Override
    public void onLogout(MailboxProfile profile, boolean exceptionOccured) {
        if (!exceptionOccured) {
            openSplashScreen(profile.getLogin());
        }

    }

    public void onSignInButtonClick() {
        getDataManager().removeProfile(mProfile);
    }
}
