package ru.pelraro.auth;

import android.os.Bundle;

/**
 * A {@link Message.Visitor} that ignores every message; screens override the hooks they handle.
 * A few messages also reach broader hooks: loading start and stop, the finished first step
 * (server settings needed), the password step, a message to show and a login to fill in.
 */
public class BaseMessageVisitor implements Message.Visitor {

    public void onStartLoading(Message message) {
    }

    public void onStopLoading(Message message) {
    }

    public void visitFinish(Message message) {
    }

    public void visitPasswordRequired(Message message) {
    }

    public void onShowMessage(Message message) {
    }

    public void onLoginReceived(Message message) {
    }

    /**
     * The arguments of the screen a message opens: a copy of its data.
     */
    public Bundle createMessageArgs(Message message) {
        Bundle args = new Bundle();
        if (message != null && message.getBundle() != null) {
            args.putAll(message.getBundle());
        }
        return args;
    }

    @Override
    public void onAuthSucceeded(Message message) {
    }

    @Override
    public void onAuthStarted(Message message) {
    }

    @Override
    public void onAuthCancelled(Message message) {
    }

    @Override
    public void onAuthError(Message message) {
        onShowMessage(message);
    }

    @Override
    public void onAuthFailed(Message message) {
    }

    @Override
    public void onRegistrationStarted(Message message) {
    }

    @Override
    public void onNeedSendServerSettings(Message message) {
        visitFinish(message);
    }

    @Override
    public void onNeedSwitchToPassword(Message message) {
        visitPasswordRequired(message);
    }

    @Override
    public void onSendServerSettingsStarted(Message message) {
    }

    @Override
    public void onSendServerSettingsSuccess(Message message) {
    }

    @Override
    public void onSendServerSettingsFail(Message message) {
    }

    @Override
    public void onSmsCodeSendSuccess(Message message) {
    }

    @Override
    public void onSmsCodeSendFail(Message message) {
    }

    @Override
    public void startSendServerSettings(Message message) {
    }

    @Override
    public void startSecondStep(Message message) {
    }

    @Override
    public void startPickAccount(Message message) {
    }

    @Override
    public void startDoRegistration(Message message) {
    }

    @Override
    public void startGoogleAuth(Message message) {
    }

    @Override
    public void startYahooAuth(Message message) {
    }

    @Override
    public void startYandexAuth(Message message) {
    }

    @Override
    public void startOutlookAuth(Message message) {
    }

    @Override
    public void startLoginScreen(Message message) {
        onLoginReceived(message);
    }

    @Override
    public void startLoginScreenForBind(Message message) {
    }

    @Override
    public void startCodeAuth(Message message) {
    }

    @Override
    public void startVkConnectAuth(Message message) {
    }

    @Override
    public void authenticate(Message message) {
    }

    @Override
    public void authenticateOauth(Message message) {
    }

    @Override
    public void tokenExchangerOpenFragment(Message message) {
    }

    @Override
    public void tokenExchangerLoginResult(Message message) {
    }

    @Override
    public void tokenExchangerGoToLogin(Message message) {
    }

    @Override
    public void tokenExchangerGoToSignup(Message message) {
    }

    @Override
    public void tokenExchangerStartLoading(Message message) {
        onStartLoading(message);
    }

    @Override
    public void tokenExchangerStopLoading(Message message) {
        onStopLoading(message);
    }
}
