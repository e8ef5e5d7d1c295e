/*
 * Client-side connection that asks the bound service for an authorization code for one login,
 * using the V3 action. It fills the request Bundle from the SDK singleton's OAuth parameters,
 * calls loginQuietV2, and turns a successful OAuthLoginResult into an AuthResult for the callback.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import ru.pelraro.auth.sdk.AuthResult;
import ru.pelraro.auth.sdk.MailRuAuthSdk;
import ru.pelraro.auth.sdk.OAuthParams;

public class OAuthLoginConnection extends OAuthServiceConnection<IOAuthInfoService, OAuthLoginResult, AuthResult> {
    /**
     * Bundle keys read by OAuthInfoService.loginQuietV2. Both sides must use the same strings.
     */
    public static final String LOGIN = "login";
    public static final String CLIENT_ID = "client_id";
    public static final String USE_CODE_CHALLENGE = "use_code_challenge";

    private String mLogin;

    public OAuthLoginConnection(String login, ResultCallback<AuthResult> callback, Executor resultExecutor) {
        super(callback, resultExecutor);
        mLogin = login;
    }

    @Override
    int extractOperationStatus(OAuthLoginResult oAuthLoginResult) {
        return oAuthLoginResult.getStatus();
    }

    @Override
    IOAuthInfoService getService(IBinder binder) {
        return IOAuthInfoService.Stub.asInterface(binder);
    }

    /**
     * Called only for RESULT_OK. A success without an auth code throws instead of producing an
     * AuthResult.
     */
    @Override
    AuthResult mapResult(OAuthLoginResult oAuthLoginResult) {
        final String authCode = oAuthLoginResult.getAuthCode();
        if (authCode == null) {
            throw new IllegalStateException("auth code null");
        }
        return new AuthResult(authCode, oAuthLoginResult.getCodeVerifier());
    }

    @Override
    OAuthLoginResult performServiceOperation(IOAuthInfoService service) throws RemoteException {
        Bundle args = new Bundle();
        final OAuthParams oAuthParams = MailRuAuthSdk.getInstance().getOAuthParams();
        args.putString(CLIENT_ID, oAuthParams.getClientId());
        args.putString(LOGIN, mLogin);
        // Sent so the service knows whether the SDK was set up to use a code challenge.
        args.putBoolean(USE_CODE_CHALLENGE, oAuthParams.isUseCodeChallenge());
        return service.loginQuietV2(args);
    }

    @NonNull
    @Override
    protected String getAction() {
        return "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV3";
    }
}
