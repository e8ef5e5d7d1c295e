/*
 * Carries one authentication event or command as an Id, an optional Bundle and an untyped extra,
 * and routes it to a Visitor. dispatch, or accept which calls it, switches on the Id and calls the
 * Visitor method of the matching name. It passes the message itself, so the handler reads the
 * bundle and extra through the getters. Constructors chain from three arguments down to one, so
 * any field not given stays null.
 */
package ru.pelraro.auth;

import android.os.Bundle;

public class Message {
    /**
     * Payload for the handler; it is null when the one-argument constructor is used, and getData
     * and getBundle both return it.
     */
    private Bundle bundle;
    /**
     * Null unless the three-argument constructor is used; its type is not fixed here.
     */
    private Object extra;

    /**
     * Leaves bundle and extra null. The other constructors call this one first, so the id is
     * assigned before anything else.
     */
    public Message(Id messageId) {
        this.messageId = messageId;
    }

    /**
     * Every Id constant has a case, and each case calls exactly one Visitor method with this
     * message. There is no default branch, so a constant added to Id without a case here is
     * silently ignored. A null Id makes the switch throw NullPointerException.
     */
    public void dispatch(Visitor visitor) {
        switch (messageId) {
            case ON_AUTH_SUCCEEDED:
                visitor.onAuthSucceeded(this);
                break;
            case ON_AUTH_STARTED:
                visitor.onAuthStarted(this);
                break;
            case ON_AUTH_CANCELLED:
                visitor.onAuthCancelled(this);
                break;
            case ON_AUTH_ERROR:
                visitor.onAuthError(this);
                break;
            case ON_AUTH_FAILED:
                visitor.onAuthFailed(this);
                break;
            case ON_REGISTRATION_STARTED:
                visitor.onRegistrationStarted(this);
                break;
            case ON_NEED_SEND_SERVER_SETTINGS:
                visitor.onNeedSendServerSettings(this);
                break;
            case ON_NEED_SWITCH_TO_PASSWORD:
                visitor.onNeedSwitchToPassword(this);
                break;
            case ON_SEND_SERVER_SETTINGS_STARTED:
                visitor.onSendServerSettingsStarted(this);
                break;
            case ON_SEND_SERVER_SETTINGS_SUCCESS:
                visitor.onSendServerSettingsSuccess(this);
                break;
            case ON_SEND_SERVER_SETTINGS_FAIL:
                visitor.onSendServerSettingsFail(this);
                break;
            case ON_SMS_CODE_SEND_SUCCESS:
                visitor.onSmsCodeSendSuccess(this);
                break;
            case ON_SMS_CODE_SEND_FAIL:
                visitor.onSmsCodeSendFail(this);
                break;
            case START_SEND_SERVER_SETTINGS:
                visitor.startSendServerSettings(this);
                break;
            case START_SECOND_STEP:
                visitor.startSecondStep(this);
                break;
            case START_PICK_ACCOUNT:
                visitor.startPickAccount(this);
                break;
            case START_DOREGISTRATION:
                visitor.startDoRegistration(this);
                break;
            case START_GOOGLE_AUTH:
                visitor.startGoogleAuth(this);
                break;
            case START_VK_CONNECT_AUTH:
                visitor.startVkConnectAuth(this);
                break;
            case START_YAHOO_AUTH:
                visitor.startYahooAuth(this);
                break;
            case START_YANDEX_AUTH:
                visitor.startYandexAuth(this);
                break;
            case START_OUTLOOK_AUTH:
                visitor.startOutlookAuth(this);
                break;
            case START_LOGIN_SCREEN:
                visitor.startLoginScreen(this);
                break;
            case START_LOGIN_SCREEN_FOR_BIND:
                visitor.startLoginScreenForBind(this);
                break;
            case AUTHENTICATE:
                visitor.authenticate(this);
                break;
            case AUTHENTICATE_OAUTH:
                visitor.authenticateOauth(this);
                break;
            case START_CODE_AUTH:
                visitor.startCodeAuth(this);
                break;
            case TOKEN_EXCHANGER_OPEN_FRAGMENT:
                visitor.tokenExchangerOpenFragment(this);
                break;
            case TOKEN_EXCHANGER_LOGIN_RESULT:
                visitor.tokenExchangerLoginResult(this);
                break;
            case TOKEN_EXCHANGER_GO_TO_LOGIN:
                visitor.tokenExchangerGoToLogin(this);
                break;
            case TOKEN_EXCHANGER_GO_TO_SIGNUP:
                visitor.tokenExchangerGoToSignup(this);
                break;
            case TOKEN_EXCHANGER_START_LOADING:
                visitor.tokenExchangerStartLoading(this);
                break;
            case TOKEN_EXCHANGER_STOP_LOADING:
                visitor.tokenExchangerStopLoading(this);
                break;
        }
    }

    /**
     * The same dispatch under the name the screens use.
     */
    public void accept(Visitor visitor) {
        dispatch(visitor);
    }

    /**
     * Exposes the key that dispatch switches on, so a caller can branch on it without a Visitor.
     */
    public Id getId() {
        return messageId;
    }

    public Bundle getData() {
        return bundle;
    }

    public Message(Id id, Bundle bundle) {
        this(id);
        this.bundle = bundle;
    }

    /**
     * Chains through the two-argument and then the one-argument constructor, so id, bundle and
     * extra are all set.
     */
    public Message(Id id, Bundle bundle, Object extra) {
        this(id, bundle);
        this.extra = extra;
    }

    /**
     * Selects the Visitor method in dispatch. Only the constructors assign it, and it is never
     * reassigned, though it may be null.
     */
    private Id messageId;

    public Bundle getBundle() {
        return bundle;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Has one method per Id constant, so an implementer must provide all 33 even if it ignores
     * most events. A new Id needs a new method here plus a case in dispatch.
     */
    public interface Visitor {
        void onAuthSucceeded(Message message);

        void onAuthStarted(Message message);

        void onAuthCancelled(Message message);

        void onAuthError(Message message);

        void onAuthFailed(Message message);

        void onRegistrationStarted(Message message);

        void onNeedSendServerSettings(Message message);

        void onNeedSwitchToPassword(Message message);

        void onSendServerSettingsStarted(Message message);

        void onSendServerSettingsSuccess(Message message);

        void onSendServerSettingsFail(Message message);

        void onSmsCodeSendSuccess(Message message);

        void onSmsCodeSendFail(Message message);

        void startSendServerSettings(Message message);

        void startSecondStep(Message message);

        void startPickAccount(Message message);

        void startDoRegistration(Message message);

        void startGoogleAuth(Message message);

        void startYahooAuth(Message message);

        void startYandexAuth(Message message);

        void startOutlookAuth(Message message);

        void startLoginScreen(Message message);

        void startLoginScreenForBind(Message message);

        void startCodeAuth(Message message);

        void startVkConnectAuth(Message message);

        void authenticate(Message message);

        void authenticateOauth(Message message);

        void tokenExchangerOpenFragment(Message message);

        void tokenExchangerLoginResult(Message message);

        void tokenExchangerGoToLogin(Message message);

        void tokenExchangerGoToSignup(Message message);

        void tokenExchangerStartLoading(Message message);

        void tokenExchangerStopLoading(Message message);
    }

    /**
     * The routing key for dispatch, whose switch matches constants by name, so the order listed
     * here does not change which Visitor method runs.
     */
    public enum Id {
        ON_AUTH_SUCCEEDED,
        ON_AUTH_STARTED,
        ON_AUTH_CANCELLED,
        ON_AUTH_ERROR,
        ON_AUTH_FAILED,
        ON_REGISTRATION_STARTED,
        ON_NEED_SEND_SERVER_SETTINGS,
        ON_NEED_SWITCH_TO_PASSWORD,
        ON_SEND_SERVER_SETTINGS_STARTED,
        ON_SEND_SERVER_SETTINGS_SUCCESS,
        ON_SEND_SERVER_SETTINGS_FAIL,
        ON_SMS_CODE_SEND_SUCCESS,
        ON_SMS_CODE_SEND_FAIL,
        START_SEND_SERVER_SETTINGS,
        START_SECOND_STEP,
        START_PICK_ACCOUNT,
        START_DOREGISTRATION,
        START_GOOGLE_AUTH,
        START_YAHOO_AUTH,
        START_YANDEX_AUTH,
        START_OUTLOOK_AUTH,
        START_LOGIN_SCREEN,
        START_LOGIN_SCREEN_FOR_BIND,
        START_CODE_AUTH,
        START_VK_CONNECT_AUTH,
        AUTHENTICATE,
        AUTHENTICATE_OAUTH,
        TOKEN_EXCHANGER_OPEN_FRAGMENT,
        TOKEN_EXCHANGER_LOGIN_RESULT,
        TOKEN_EXCHANGER_GO_TO_LOGIN,
        TOKEN_EXCHANGER_GO_TO_SIGNUP,
        TOKEN_EXCHANGER_START_LOADING,
        TOKEN_EXCHANGER_STOP_LOADING
    }
}
