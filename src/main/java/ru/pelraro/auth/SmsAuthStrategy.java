/*
 * SMS login strategy that turns one authorize call into one of three steps chosen from the params:
 * send an SMS code, check the entered code, or log in with a phone token. Each step runs a server
 * command through AuthorizeTask and answers with a Bundle holding an auth result, an error code,
 * or an intent under "intent" for the next screen. Checking the code may find no linked mailboxes,
 * which leads to a registration intent, exactly one, which leads to an immediate phone-token
 * login, or several, which lead to an account picker intent. Every command uses a host provider
 * that adds the installation id as DeviceSecret.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.auth.request.AuthPhoneToken;
import ru.pelraro.auth.request.SendSmsCode;
import ru.pelraro.auth.request.SmsLogin;
import ru.pelraro.data.cmd.server.AuthCommandStatus;
import ru.pelraro.deviceinfo.AuthDeviceInfo;
import ru.pelraro.deviceinfo.Installation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SmsAuthStrategy", logLevel = Level.V)
public class SmsAuthStrategy extends AuthStrategy {

    private final static Log log = Log.getLog(SmsAuthStrategy.class);

    public SmsAuthStrategy(Authenticator.AuthVisitor visitor) {
        super(visitor);
    }

    @NotNull
    private Bundle handleSmsLoginResult(Context context, MailAccount account, Bundle params, String token, String smsCode, SmsLogin cmd) throws NetworkErrorException {
        Bundle result = new Bundle();
        final CommandStatus status = cmd.getResult();
        if (status instanceof CommandStatus.OK) {
            final SmsLogin.Result resultData = (SmsLogin.Result) status.getData();
            final List<String> emails = resultData.getEmails();
            final String phoneToken = resultData.getPhoneToken();

            // No mailbox is tied to this phone, so the caller gets an intent to register instead.
            if (emails.isEmpty()) {
                putRegistrationIntent(context, result, phoneToken, smsCode, token);
                return result;
            }

            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
            Account[] accounts = accountManager.getAccountsByType2(account.type);
            // Drops addresses that already exist as authorized SMS accounts of this type, but
            // never below one. With emails [a, b] and account a already added, only b remains and
            // is logged in directly; with [a] alone, a stays.
            for (Account smsAccount : accounts) {
                String userDataType = accountManager.getUserData(smsAccount, "type");
                String userDataUnauthorized = accountManager.getUserData(smsAccount, "key_unauthorized");
                if (Authenticator.Type.SMS.toString().equals(userDataType) && !"value_unauthorized".equals(userDataUnauthorized) && emails.contains(smsAccount.name)) {
                    if (emails.size() > 1) {
                        emails.remove(smsAccount.name);
                    }
                }
            }
            // Exactly one address is left, so login goes ahead with it under the caller's account
            // type.
            if (emails.size() == 1) {
                return loginWithPhoneToken(context, new MailAccount(emails.get(0), account.type), token, phoneToken, params);
            } else {
                // Several addresses remain, so the picker gets everything needed to finish login
                // for the chosen one without resending the code.
                final Bundle accountsSelectionParams = new Bundle();
                accountsSelectionParams.putString("sms_phone", smsCode);
                accountsSelectionParams.putString("BUNDLE_PARAM_PASSWORD", token);
                accountsSelectionParams.putString("phone_token", phoneToken);
                accountsSelectionParams.putString("mailru_accountType", Authenticator.Type.SMS.toString());
                accountsSelectionParams.putStringArrayList("emails", new ArrayList<>(emails));


                result.putParcelable("intent", Authenticator.createSmsIntent(context.getPackageName()).
                        putExtra("com.my.auth.PICK_ACCOUNT",
                                accountsSelectionParams)
                );
            }
        } else if (status instanceof AuthCommandStatus.ERROR_INVALID_LOGIN) {
            // Error codes are returned in the Bundle rather than thrown.
            result.putInt("errorCode", 22);

        } else {
            result.putInt("errorCode", 23);
            // errorMessage holds a string resource id, not text.
            result.putInt("errorMessage", ru.pelraro.Authenticator.R.string.sms_login_error);
        }
        return result;
    }

    private Bundle sendSmsCode(Context context, MailAccount account, Bundle params) {
        // Null params means no phone and no call request.
        final String phone = params == null ? null : params.getString("sms_phone");
        final boolean resendSms = params != null && params.getBoolean("request_call", false);

        boolean isTestServer = AuthenticatorConfig.getInstance().getAuthConfig().isTestServer();
        // executeCommand may return null; that case is reported below as a plain ERROR status
        // class.
        CommandStatus<?> sendStatus =
                AuthorizeTask.executeCommand(new SendSmsCode(context, getHostProvider(context, params), phone, resendSms, isTestServer), params);

        Bundle result = new Bundle();
        Intent intent = Authenticator.createSmsIntent(context.getPackageName()).putExtra("authAccount", account.login);
        if (sendStatus != null) {
            // Only the status class is passed, so the next screen can branch on the kind of
            // outcome.
            intent.putExtra("sms_code_status", sendStatus.getClass());
        } else {
            intent.putExtra("sms_code_status", new CommandStatus.ERROR<SendSmsCode.Result>().getClass());
        }
        if (sendStatus instanceof CommandStatus.OK) {
            final SendSmsCode.Result data = (SendSmsCode.Result) sendStatus.getData();
            intent.putExtra("sms_code_size", data.getCodeSize()).
                    putExtra("sms_code_wait", data.getCodeWait()).
                    putExtra("normalized_phone", data.getNormalizedPhone());
        } else if (sendStatus instanceof AuthCommandStatus.ERROR_RATE_LIMIT) {
            // A rate-limited send still carries its send result, so code size, wait and normalized
            // phone are passed along with the error.
            final AuthCommandStatus.ERROR_RATE_LIMIT error = (AuthCommandStatus.ERROR_RATE_LIMIT) sendStatus;
            final SendSmsCode.SendSmsError errorData = error.getData();
            final SendSmsCode.Result data = error.getSendResult();
            intent.putExtra("errorCode", errorData.getErrorCode()).
                    putExtra("errorMessage", errorData.getErrorString()).
                    putExtra("sms_code_size", data.getCodeSize()).
                    putExtra("sms_code_wait", data.getCodeWait()).
                    putExtra("normalized_phone", data.getNormalizedPhone());
        } else if (sendStatus instanceof CommandStatus.ERROR) {
            final SendSmsCode.SendSmsError errorData = (SendSmsCode.SendSmsError) sendStatus.getData();
            intent.putExtra("errorCode", errorData.getErrorCode()).
                    putExtra("errorMessage", errorData.getErrorString());
        } else if (sendStatus instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            // Without server error data, a fixed code and a string resource id are sent as the
            // error.
            intent.putExtra("errorCode", 55);
            intent.putExtra("errorMessage", ru.pelraro.Authenticator.R.string.retry_limit_exceeded);
        } else {
            intent.putExtra("errorCode", 19);
            intent.putExtra("errorMessage", ru.pelraro.Authenticator.R.string.sms_send_error);
        }
        result.putParcelable("intent", intent);
        return result;
    }

    @NotNull
    @Override
    public Bundle authorize(Context context, MailAccount account, Bundle params) throws NetworkErrorException {
        String token = params == null ? null : params.getString("BUNDLE_PARAM_PASSWORD");

        // Adds device info once to the caller's params, which later commands receive; an existing
        // entry is kept.
        if (params != null && !params.containsKey("deviceInfo")) {
            params.putSerializable("deviceInfo", new AuthDeviceInfo(context));
        }

        String phoneToken = params == null ? null : params.getString("phone_token");
        String smsCode = params == null ? null : params.getString("sms_phone");
        boolean isAutoLogin = params != null && params.getBoolean("from_background");
        // Background logins make no server call and return the account picker intent built from
        // the stored phone, password and phone token, together with error code 22.
        if (isAutoLogin) {
            Bundle result = new Bundle();
            Bundle accountsSelectionParams = new Bundle();
            accountsSelectionParams.putString("sms_phone", smsCode);
            accountsSelectionParams.putString("BUNDLE_PARAM_PASSWORD", token);
            accountsSelectionParams.putString("phone_token", phoneToken);
            accountsSelectionParams.putString("mailru_accountType", Authenticator.Type.SMS.toString());

            result.putParcelable("intent", Authenticator.createSmsIntent(context.getPackageName()).
                    putExtra("com.my.auth.PICK_ACCOUNT",
                            accountsSelectionParams)
            );
            result.putInt("errorCode", 22);
            return result;
        } else {
            // A non-empty token implies non-null params, so containsKey never sees null. Any
            // request_call key, even one set to false, routes to sendSmsCode.
            if (!TextUtils.isEmpty(token) && !params.containsKey("request_call")) {
                // With a known login and a phone token, the code check is skipped and login goes
                // straight through the phone token.
                if (!TextUtils.isEmpty(account.login) && !TextUtils.isEmpty(phoneToken)) {
                    return loginWithPhoneToken(context, account, token, phoneToken, params);
                } else {
                    boolean isTestServer = AuthenticatorConfig.getInstance().getAuthConfig().isTestServer();
                    SmsLogin cmd = new SmsLogin(context, getHostProvider(context, params), smsCode, token, isTestServer);
                    // The status is read back from cmd itself, not from the return value of this
                    // call.
                    AuthorizeTask.executeCommand(cmd, params);
                    return handleSmsLoginResult(context, account, params, token, smsCode, cmd);
                }
            } else {
                // Also reached with null params, in which case the phone is null.
                return sendSmsCode(context, account, params);
            }
        }
    }

    @NotNull
    private Bundle loginWithPhoneToken(Context context, MailAccount account, String token, String phoneToken, Bundle params) throws NetworkErrorException {
        boolean isTestServer = AuthenticatorConfig.getInstance().getAuthConfig().isTestServer();
        AuthPhoneToken cmd = new AuthPhoneToken(context, getHostProvider(context, params), account.login, phoneToken, isTestServer);
        AuthorizeTask.executeAuthCommand(cmd, params);
        final Bundle result = buildAuthResult(context, account, token, cmd);
        String smsCode = params == null ? null : params.getString("sms_phone");
        result.putString("sms_phone", smsCode);
        return result;
    }

    private void putRegistrationIntent(Context context, Bundle result, String phoneToken, String token, String smsCode) {
        // As called from handleSmsLoginResult, sms_phone receives the phone and sms_code receives
        // the password token; the registration intent is wrapped inside a login intent.
        Intent intent = new Intent("ru.pelraro.auth.REGISTRATION")
                .addCategory("android.intent.category.DEFAULT")
                .setPackage(context.getPackageName())
                .putExtra("sms_phone", token)
                .putExtra("sms_code", smsCode)
                .putExtra("phone_token", phoneToken)
                .putExtra("mailru_accountType", Authenticator.Type.SMS.toString());
        result.putParcelable("intent", Authenticator.createLoginIntent(context.getPackageName()).putExtra("login_extra_registration", intent));
    }

    @Override
    protected HostProvider getHostProvider(Context context, Bundle params) {
        // Wraps the base provider and changes only the platform params.
        HostProvider provider = super.getHostProvider(context, params);

        return new HostProvider() {

            @Override
            public android.net.Uri.Builder getUrlBuilder() {
                return provider.getUrlBuilder();
            }

            @Override
            public void getPlatformSpecificParams(android.net.Uri.Builder uriBuilder) {
                // Added before the base parameters, so DeviceSecret comes before them in the
                // query.
                uriBuilder.appendQueryParameter("DeviceSecret", Installation.getInstallationId(context));
                provider.getPlatformSpecificParams(uriBuilder);
            }

            @Override
            public void sign(android.net.Uri.Builder uriBuilder, SignCreator signCreator) {
                provider.sign(uriBuilder, signCreator);
            }

            @Override
            public String getUserAgent() {
                return provider.getUserAgent();
            }
        };
    }

    @Override
    public void handleCommand(Command<?, ?> command, Bundle params) {
        // Any command other than AuthPhoneToken raises ClassCastException here.
        visitor.visit((AuthPhoneToken) command, params);
    }
}
