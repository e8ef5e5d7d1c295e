/*
 * Holds the single SDK object: initialize2 creates it on the main thread and getInstance returns
 * it or throws. Login starts through MailRuSdkServiceActivity with the LOGIN request code offset,
 * and the caller must pass activity results to handleActivityResult, which reports them to the
 * current Analytics and turns them into AuthResult or AuthError for the callback. fetchTokens then
 * hands the AuthResult to ApiManager.
 */
package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ru.pelraro.auth.sdk.api.ApiManager;
import ru.pelraro.auth.sdk.api.token.OAuthTokensResult;

public class MailRuAuthSdk {

    private volatile static MailRuAuthSdk instance;

    private int timeout = 4000;

    /**
     * Stays a StubAnalytics until setAnalytics replaces it, which MRGAuthHelper does in its
     * constructor.
     */
    private Analytics analytics = new StubAnalytics();

    private final Context context;

    private OAuthParams oauthParams;

    private volatile boolean debugMode;

    private MailRuAuthSdk(Context context) {
        this.context = context;
    }

    public static MailRuAuthSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must call initialize() first");
        } else {
            return instance;
        }
    }

    /**
     * The looper check keeps creation on one thread, so the plain null check cannot build two
     * instances; later calls keep the first instance.
     */
    @UiThread
    public static void initialize2(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("This method should be called from main thread");
        }
        if (instance == null) {
            instance = new MailRuAuthSdk(context.getApplicationContext());
        }
    }

    /**
     * Built on the first call and reused; synchronized so concurrent first calls share one
     * OAuthParams.
     */
    public synchronized OAuthParams getOAuthParams() {
        if (oauthParams == null) {
            oauthParams = new OAuthParams(context);
        }

        return oauthParams;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, final MailRuCallback<AuthResult, AuthError> callback) {
        if (requestCode == getLoginRequestCode()) {

            // A missing Intent or extra gives an empty result string and a null code verifier, and
            // the flow type defaults to WEB.
            String result = hasExtra(data, "ru.pelraro.auth.sdk.EXTRA_RESULT") ? data.getStringExtra("ru.pelraro.auth.sdk.EXTRA_RESULT") : "";

            String codeVerifier = hasExtra(data, "ru.pelraro.auth.sdk.EXTRA_RESULT_CODE_VERIFIER")
                    ? data.getStringExtra("ru.pelraro.auth.sdk.EXTRA_RESULT_CODE_VERIFIER")
                    : null;

            Analytics.Type type = Analytics.Type.WEB;

            if (hasExtra(data, "ru.pelraro.auth.sdk.EXTRA_AUTH_TYPE")) {
                type = (Analytics.Type) data.getSerializableExtra("ru.pelraro.auth.sdk.EXTRA_AUTH_TYPE");
            }

            if (resultCode == Activity.RESULT_OK) {
                analytics.onDone(type);
                callback.onResult(new AuthResult(result, codeVerifier));
            } else {
                // Any result code other than RESULT_OK, cancellation included, goes through
                // AuthError.fromCode and is reported by its enum name.
                AuthError error = AuthError.fromCode(resultCode);
                analytics.onError(type, error.name());
                callback.onError(error);
            }

            // Returns true only for the login request code, so callers can try other handlers when
            // it is false.
            return true;
        }

        return false;
    }

    public void startLogin(Activity activity) {
        analytics.onBegin(null);

        MailRuSdkServiceActivity.login(activity, RequestCodeOffset.LOGIN);
    }

    public void startLoginFromFragment(Fragment fragment) {
        analytics.onBegin(null);

        MailRuSdkServiceActivity.loginFromFragment(fragment, RequestCodeOffset.LOGIN);
    }

    private boolean hasExtra(@Nullable Intent intent, String extraName) {
        return intent != null && intent.hasExtra(extraName);
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Context getContext() {
        return context;
    }

    public int getLoginRequestCode() {
        return RequestCodeOffset.LOGIN.toRequestCode();
    }

    int getTimeout() {
        return timeout;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void fetchTokens(AuthResult result, final MailRuCallback<OAuthTokensResult, Integer> callback) {
        ApiManager.requestTokens(result.getResult(), result.getCodeVerifier(), callback);
    }

    void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}
}
