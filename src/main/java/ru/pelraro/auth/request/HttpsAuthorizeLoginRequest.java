/*
 * Runs the login command through the parent request and, when that command reports success, takes
 * a cookie string from its result and passes it with the request's context to the second-step
 * fragment's static apply method. The constructor builds that command from the login, password,
 * captcha id, host provider and HTTPS flag.
 */
package ru.pelraro.auth.request;

import android.content.Context;
import android.text.TextUtils;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.webview.MailSecondStepFragment;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HostProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "HttpsAuthorizeLoginRequest", logLevel = Level.V)
public class HttpsAuthorizeLoginRequest extends AuthorizeRequest<HttpsAuthorizeLoginCommand> {
    private final static Log LOG = Log.getLog(HttpsAuthorizeLoginRequest.class);

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        // The parent runs the command first, and its result is returned unchanged whether or not a
        // cookie gets applied.
        T result = super.onExecuteCommand(command, executorSelector);
        // Commands of other types pass straight through without any cookie handling.
        if (command instanceof HttpsAuthorizeLoginCommand) {
            if (result instanceof CommandStatus.OK) {
                // Relies on the OK data of this command being a TsaCookieResult; any other data
                // type would fail this cast.
                String tsaCookie = ((HttpsAuthorizeLoginCommand.TsaCookieResult) ((CommandStatus.OK) result).getData()).getTsaCookie();
                // TextUtils.isEmpty is true for both null and "", so an absent cookie never
                // reaches the fragment.
                if(!TextUtils.isEmpty(tsaCookie)) {
                    MailSecondStepFragment.applyTsaCookie(getContext(), tsaCookie);
                }
            }
        }
        return result;
    }

    public HttpsAuthorizeLoginRequest(Context context, HostProvider hostProvider, String login, String password, String captchaId, boolean enableHttps) {
        super(context, new HttpsAuthorizeLoginCommand(context, new HttpsAuthorizeLoginCommand.Params(context, login, password, captchaId), hostProvider, enableHttps));
    }
}
