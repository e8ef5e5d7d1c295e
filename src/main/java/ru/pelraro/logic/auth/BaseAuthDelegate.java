package ru.pelraro.logic.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.PostAuthCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.data.cmd.account_manager.AddAccountToAccountManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.registration.ui.AuthDelegate;

/**
 * What happens after a successful sign-in: the account goes into the system account manager and
 * the app opens on it.
 */
public class BaseAuthDelegate<T extends Activity> extends AuthDelegate<T> {

    public static final Creator<BaseAuthDelegate<?>> CREATOR = new Creator<BaseAuthDelegate<?>>() {
        @Override
        public BaseAuthDelegate<?> createFromParcel(Parcel in) {
            BaseAuthDelegate<Activity> delegate = new BaseAuthDelegate<>();
            delegate.result = in.readBundle(BaseAuthDelegate.class.getClassLoader());
            return delegate;
        }

        @Override
        public BaseAuthDelegate<?>[] newArray(int size) {
            return new BaseAuthDelegate<?>[size];
        }
    };

    private Bundle result;

    /**
     * Logins of the app's own OAuth domains sign in through OAuth rather than with a password.
     */
    public static boolean isOAuthDomain(String login) {
        return !TextUtils.isEmpty(login)
                && Authenticator.Type.getTypeByDomain(DomainUtils.getDomain(login)) == Authenticator.Type.OAUTH;
    }

    /**
     * A stable id derived from the login, so the same account always gets the same id.
     */
    public static String createUserId(String login) {
        return UUID.nameUUIDFromBytes(String.valueOf(login).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public Bundle getResult() {
        return result;
    }

    @Override
    public void setResult(Bundle bundle) {
        result = bundle;
    }

    @Override
    public void onAuthSucceeded(T activity, Bundle result) {
        this.result = result;
        String login = result.getString(AccountManager.KEY_ACCOUNT_NAME);
        if (TextUtils.isEmpty(login)) {
            return;
        }
        String accountType = result.getString(AccountManager.KEY_ACCOUNT_TYPE, "com.fly.app.mail");
        Account account = new Account(login, accountType);
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(activity.getApplicationContext());
        new AddAccountToAccountManager(accountManager, account, result.getString(AccountManager.KEY_PASSWORD))
                .withUserData("account_key_user_id", createUserId(login))
                .withUserData("mailru_accountType", getAccountType())
                .addAccount();
        String token = result.getString(AccountManager.KEY_AUTHTOKEN);
        if (!TextUtils.isEmpty(token)) {
            accountManager.setAuthToken(account, accountType, token);
        }
        String accessToken = result.getString("ru.pelraro.oauth2.access");
        if (TextUtils.isEmpty(accessToken)) {
            goToAccount(login, activity);
            return;
        }
        // an account signed in elsewhere (a registration's answer): its tokens are kept as the
        // authenticator keeps a signed-in account's, and its profile stored before the app opens on it
        accountManager.setUserData(account, "type", Authenticator.Type.DEFAULT.name());
        accountManager.setAuthToken(account, Authenticator.AUTH_TOKEN_TYPE, accessToken);
        accountManager.setAuthToken(account, "ru.pelraro.oauth2.access", accessToken);
        accountManager.setAuthToken(account, "ru.pelraro.oauth2.refresh", result.getString("ru.pelraro.oauth2.refresh"));
        new PostAuthCommand(activity, new MailboxProfile(login, result.getString(AccountManager.KEY_PASSWORD)))
                .execute(Locator.locate(activity.getApplicationContext(), RequestArbiter.class))
                .observe(Schedulers.mainThread(), new CompleteObserver<Object>() {
                    @Override
                    public void onComplete() {
                        goToAccount(login, activity);
                    }
                });
    }

    @Override
    public void goToAccount(String accountName, T activity) {
        activity.startActivity(buildIntent(activity, accountName));
        activity.finish();
    }

    @Override
    public void switchToAccount(String accountName, T activity) {
        goToAccount(accountName, activity);
    }

    @Override
    public Bundle getExtraAuthParameters(Context context) {
        return new Bundle();
    }

    /**
     * Opens the app from its start screen on the signed-in account.
     */
    @NonNull
    protected Intent buildIntent(T activity, String login) {
        return new Intent(activity, SplashScreenActivity.class)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, login)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(result);
    }
}
