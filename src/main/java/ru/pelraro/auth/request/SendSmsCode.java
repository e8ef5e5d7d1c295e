package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Asks the auth server to send a sign-in code to a phone (or to call it). The answer gives the
 * code's length, the wait before a new one and the phone as the server wrote it.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "sms", "send"})
public class SendSmsCode extends AuthorizeRequestCommand<SendSmsCode.Params, SendSmsCode.Result> {

    public SendSmsCode(Context context, HostProvider hostProvider, String phone, boolean requestCall, boolean testServer) {
        super(context, new Params(phone, requestCall, testServer), hostProvider, true);
    }

    @NonNull
    @Override
    protected Result onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            return Result.from(new JSONObject(response.getText()).getJSONObject("body"));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    @Override
    protected NetworkCommandBaseDelegate getCustomDelegate() {
        final NetworkCommandBaseDelegate base = super.getCustomDelegate();
        return new NetworkCommandBaseDelegate() {
            @Override
            protected String getResponseStatusImpl(String body) {
                return base.getResponseStatus(body);
            }

            @Override
            public CommandStatus<?> onFolderAccessDenied() {
                return base.onFolderAccessDenied();
            }

            @Override
            public CommandStatus<?> onError(Response response) {
                try {
                    JSONObject json = new JSONObject(response.getText());
                    JSONObject body = json.optJSONObject("body");
                    String message = body == null ? "" : body.optString("error", "");
                    return new CommandStatus.ERROR<>(new SendSmsError(json.getInt("status"), message));
                } catch (JSONException e) {
                    return new CommandStatus.ERROR<>(new SendSmsError(response.getStatusCode(), ""));
                }
            }
        };
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "phone")
        private final String phone;
        @Keep
        @Param(method = HttpMethod.POST, name = "call")
        private final String call;
        @Keep
        @Param(method = HttpMethod.POST, name = "test")
        private final String test;

        Params(String phone, boolean requestCall, boolean testServer) {
            this.phone = phone == null ? "" : phone;
            this.call = requestCall ? "1" : "0";
            this.test = testServer ? "1" : "0";
        }
    }

    public static class Result {
        private final int codeSize;
        private final int codeWait;
        private final String normalizedPhone;

        public Result(int codeSize, int codeWait, String normalizedPhone) {
            this.codeSize = codeSize;
            this.codeWait = codeWait;
            this.normalizedPhone = normalizedPhone;
        }

        static Result from(JSONObject body) {
            return new Result(body.optInt("code_size", 6), body.optInt("code_wait", 60), body.optString("phone", ""));
        }

        public int getCodeSize() {
            return codeSize;
        }

        public int getCodeWait() {
            return codeWait;
        }

        public String getNormalizedPhone() {
            return normalizedPhone;
        }
    }

    public static class SendSmsError {
        private final int errorCode;
        private final String errorString;

        public SendSmsError(int errorCode, String errorString) {
            this.errorCode = errorCode;
            this.errorString = errorString;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorString() {
            return errorString;
        }
    }
}
