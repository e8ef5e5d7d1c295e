/*
 * Base activity that finishes a registration: it turns a registration result and the form's
 * AccountData into an account bundle, hands it to the inherited auth success path and records
 * analytics. It owns one progress dialog, created in onCreate and dismissed on stop, when an
 * account is added, and through dismissProgress. The restore-related getters supply fixed values
 * to the success event and are protected hooks that a subclass can override.
 */
package ru.pelraro.registration.ui;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.AnalyticUtilKt;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.bind.SocialLoginInfoHolder;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.registration.Statistic;
import ru.pelraro.widget.FileSendingProgressDialog;

@AndroidEntryPoint
public abstract class BaseRegistrationConfirmActivity extends Hilt_BaseRegistrationConfirmActivity implements ProgressActivityInterface, ConfirmationActivityInterface {

    private FileSendingProgressDialog mProgressDialog;
    /**
     * Set by the members injector after the inherited BaseAuthActivity fields; distinct from the
     * analytics field it also fills in the superclass.
     */
    @Inject
    Analytics analytics;

    @Override
    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onAccountAdded() {
        dismissProgress();
        super.onAccountAdded();
    }

    @Override
    public void onAccountRegistered(SignupConfirmDelegate.RegistrationResult regResult, AccountData accData,
                                    String accountType, RegFlowAnalytics analytics) {
        // Records in the default shared preferences that a registration happened, before the
        // account bundle is built.
        Statistic.setRegistrationFlag(PreferenceManager.getDefaultSharedPreferences(this), true);
        Bundle data = new Bundle();
        // The bundle carries the cookie under the auth-token key, the OAuth refresh and access
        // tokens, the full email as account name, the password, account type, names, phone and
        // parent email, plus FROM_REGISTRATION set to true.
        data.putString(AccountManager.KEY_AUTHTOKEN, regResult.getCookie());
        data.putString("ru.pelraro.oauth2.refresh", regResult.getRefreshToken());
        data.putString("ru.pelraro.oauth2.access", regResult.getAccessToken());
        data.putString(AccountManager.KEY_ACCOUNT_NAME, accData.getEmail());
        data.putString(AccountManager.KEY_PASSWORD, accData.getPassword());
        data.putString("mailru_accountType", accountType);
        data.putString("account_key_first_name", accData.getUserName());
        data.putString("account_key_last_name", accData.getSurName());
        data.putString("sms_phone", accData.getPhone());
        data.putBoolean("FROM_REGISTRATION", true);
        data.putString("account_key_parent_control_bounded_parent_account", accData.getParentEmail());
        // Goes to the override below, which shows progress before the inherited handling.
        onAuthSucceeded(data);
        // With no bind state the token "none" is used, so the VK check below fails and analytics
        // report "none".
        String bindType = SocialLoginInfoHolder.getBindType() != null ? SocialLoginInfoHolder.getBindType().getStringToken() : "none";
        if (bindType.equals(CredentialsExchanger.SocialBindType.VK.getStringToken())) {
            this.analytics.onSuccessVkBind(accData.getEmail(), "signup");
        }
        String kind = AnalyticUtilKt.getAccountKind(accData);
        // this.analytics is the injected tracker; the parameter with the same name is the flow
        // analytics, which is sent only in its string form.
        this.analytics.registrationResultSuccess(
                getRestoreType(),
                getIsRestore(),
                hasActiveAccounts(),
                analytics.toString(),
                kind,
                accData.getEmail(),
                bindType
        );
        // A second, shorter success event carries only the account kind.
        this.analytics.registrationResultSuccess(kind);
    }

    @Keep
    protected String getIsRestore() {
        return "false";
    }

    @Keep
    protected String getRestoreType() {
        return "NotRestore";
    }

    @Keep
    protected String hasActiveAccounts() {
        return "NotRestore";
    }

    @Override
    protected void onAuthSucceeded(Bundle res) {
        showProgress(getString(R.string.r1));
        super.onAuthSucceeded(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before any show or update call, since those use it without a null
        // check, while dismissProgress tolerates null.
        mProgressDialog = new FileSendingProgressDialog(this, getString(R.string.t2), "");
    }

    @Override
    protected void onStop() {
        dismissProgress();
        super.onStop();
    }

    @Override
    public void showProgress(String message) {
        // Indeterminate and not cancelable, so the user cannot dismiss it while the work runs.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void updateProgress(long progress, long max) {
        // Only updates the counts, casting both longs to int for the dialog; the caller chooses
        // the determinate mode through the four-argument showProgress.
        mProgressDialog.setMax((int) max);
        mProgressDialog.setProgress((int) progress);
    }

    /**
     * Determinate variant with a title and one positive button; unlike the one-argument overload,
     * it leaves cancelability as it already was.
     */
    public void showProgress(String title, String message, String btnYesMessage,
                             DialogInterface.OnClickListener clickListener) {
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnYesMessage, clickListener);
        mProgressDialog.show();
    }
}
