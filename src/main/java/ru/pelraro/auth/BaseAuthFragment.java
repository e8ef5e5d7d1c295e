package ru.pelraro.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A screen of the sign-in flow. It reports to its host activity through {@link AuthMessageCallback}
 * messages and receives the host's messages in {@link #onMessageHandle(Message)}.
 */
public abstract class BaseAuthFragment extends Fragment {

    /** Tells whether a login is already signed in on this device. */
    public interface LoginChecker {
        boolean isAccountLoggedIn(Context context, String login);
    }

    @Nullable
    protected AuthMessageCallback messageCallback;
    @Nullable
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthMessageCallback) {
            messageCallback = (AuthMessageCallback) context;
        }
    }

    @Override
    public void onDetach() {
        dismissProgress();
        messageCallback = null;
        super.onDetach();
    }

    /**
     * A message from the host activity.
     */
    public void onMessageHandle(Message message) {
    }

    public boolean onToolbarBack() {
        return false;
    }

    public boolean onHardwareBack() {
        return false;
    }

    public boolean consumeToolbarBack() {
        return onToolbarBack();
    }

    public boolean consumeHardwareBack() {
        return onHardwareBack();
    }

    protected void sendMessage(Message message) {
        if (messageCallback != null) {
            messageCallback.onMessageHandle(message);
        }
    }

    /**
     * Asks the host to sign the login in.
     */
    protected void authenticate(String login, @Nullable String password, Authenticator.Type type) {
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", login);
        bundle.putString(Authenticator.KEY_PASSWORD, password);
        bundle.putString(Authenticator.KEY_ACCOUNT_TYPE_EXTRA, type.toString());
        sendMessage(new Message(type.isOAuth() ? Message.Id.AUTHENTICATE_OAUTH : Message.Id.AUTHENTICATE, bundle));
    }

    /**
     * Signs in at once when the activity was started with a login and a password.
     */
    protected boolean autoLoginFromIntent() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        Intent intent = activity.getIntent();
        String login = intent.getStringExtra("add_account_login");
        if (TextUtils.isEmpty(login)) {
            login = intent.getStringExtra("authAccount");
        }
        String password = intent.getStringExtra(Authenticator.KEY_PASSWORD);
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            return false;
        }
        authenticate(login, password, Authenticator.detectType(login, intent.getExtras()));
        return true;
    }

    public void showProgress(@Nullable String message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message != null ? message : getString(ru.pelraro.Authenticator.R.string.auth_progress));
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showError(String error) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
        }
    }
}
