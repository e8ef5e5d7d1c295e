package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Signs one account in while showing progress: it runs the sign-in task for the login it was given
 * and reports the outcome to the host activity as a message.
 */
@AndroidEntryPoint
public class MailLoginFragment extends Hilt_MailLoginFragment {

    private static final String ARG_ACCOUNT = "authAccount";
    private static final String ARG_EXTRA = "extra_bundle_data";

    @Nullable
    private AuthMessageCallback messageCallback;
    @Nullable
    private ProgressAsyncTask<?, ?> task;
    private boolean started;

    private final OnAuthorizeComplete loginHint = new OnAuthorizeComplete() {
        @Override
        public void onAuthorized(Bundle result) {
            task = null;
            onAuthResultReceived(result);
        }
    };

    public void initArguments(String account, Bundle extra) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putBundle(ARG_EXTRA, extra);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AuthMessageCallback) {
            messageCallback = (AuthMessageCallback) context;
        }
    }

    @Override
    public void onDetach() {
        messageCallback = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ru.pelraro.Authenticator.R.layout.mail_login_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            Bundle extra = getExtra();
            String account = getLogin();
            startAuthorization(account, getPassword(),
                    Authenticator.detectType(account, extra), extra);
        }
    }

    @Override
    public void onDestroy() {
        if (task != null) {
            task.cancelTask();
            task = null;
        }
        super.onDestroy();
    }

    @Nullable
    private Bundle getExtra() {
        return getArguments() == null ? null : getArguments().getBundle(ARG_EXTRA);
    }

    public String getLogin() {
        return getArguments() == null ? null : getArguments().getString(ARG_ACCOUNT);
    }

    @Nullable
    public String getPassword() {
        Bundle extra = getExtra();
        return Authenticator.getPassword(extra);
    }

    public OnAuthorizeComplete getLoginHint() {
        return loginHint;
    }

    /**
     * The host that hears how the sign-in ended.
     */
    public AuthMessageCallback isAuthSucceeded() {
        return new AuthMessageCallback() {
            @Override
            public void onMessageHandle(Message message) {
                if (messageCallback != null) {
                    messageCallback.onMessageHandle(message);
                }
            }
        };
    }

    /**
     * Replaces the running sign-in task (and its progress) with the given one and starts it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void dismissProgress(ProgressAsyncTask newTask) {
        if (task != null) {
            task.cancelTask();
        }
        task = newTask;
        newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected boolean isMailruOAuthAllowed(String account) {
        return false;
    }

    /**
     * Without a task of its own the fragment asks the host to sign the login in.
     */
    public void startAuthorization(String account, String password, Authenticator.Type type, Bundle extra) {
        Bundle bundle = extra == null ? new Bundle() : new Bundle(extra);
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account);
        bundle.putString(Authenticator.KEY_PASSWORD, password);
        bundle.putString(Authenticator.KEY_ACCOUNT_TYPE_EXTRA, type.toString());
        isAuthSucceeded().onMessageHandle(new Message(
                type.isOAuth() && !isMailruOAuthAllowed(account) ? Message.Id.AUTHENTICATE_OAUTH : Message.Id.AUTHENTICATE,
                bundle));
    }

    protected void onAuthResultReceived(Bundle res) {
        processAuthResult(res == null ? new Bundle() : res);
    }

    public void processAuthResult(Bundle bundle) {
        String account = bundle.getString(AccountManager.KEY_ACCOUNT_NAME, getLogin());
        if (bundle.containsKey("errorCode") || bundle.containsKey("error_reason_code")) {
            int code = bundle.getInt("errorCode", bundle.getInt("error_reason_code", -1));
            onAuthError(account, getPassword(), code);
        } else if (!TextUtils.isEmpty(bundle.getString(AccountManager.KEY_AUTHTOKEN))
                || bundle.containsKey(AccountManager.KEY_ACCOUNT_NAME)) {
            onAuthSuccess(account, bundle);
        } else {
            onAuthFail(account);
        }
    }

    protected void onAuthSuccess(@Nullable String profile, @NonNull Bundle authResult) {
        isAuthSucceeded().onMessageHandle(new Message(Message.Id.ON_AUTH_SUCCEEDED, authResult));
    }

    protected void onAuthError(String account, String pass, int reason) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account);
        bundle.putInt("errorCode", reason);
        Context context = getContext();
        if (context != null) {
            bundle.putString("errorMessage", AuthErrors.getErrorMessage(context, account, reason));
        }
        isAuthSucceeded().onMessageHandle(new Message(Message.Id.ON_AUTH_ERROR, bundle));
    }

    protected void onAuthFail(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account);
        isAuthSucceeded().onMessageHandle(new Message(Message.Id.ON_AUTH_FAILED, bundle));
    }
}
