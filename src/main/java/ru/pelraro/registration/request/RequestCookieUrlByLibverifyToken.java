package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Exchanges the phone verification's token for the URL of the new account's session cookie.
 */
@UrlPath(pathSegments = {"api", "v1", "user", "signup", "libverify"})
public class RequestCookieUrlByLibverifyToken extends BaseRegRequest<RequestCookieUrlByLibverifyToken.Params,
        RequestCookieUrlByLibverifyToken.Result> {

    public RequestCookieUrlByLibverifyToken(Context context, Params params, boolean usePost) {
        super(context, params, usePost);
    }

    @NonNull
    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws NetworkCommand.PostExecuteException {
        try {
            JSONObject json = new JSONObject(response.getText());
            return new Result(json.optInt("status", response.getStatusCode()), json.optString("body", ""));
        } catch (JSONException e) {
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

    @Keep
    public static class Params {
        @Param(method = HttpMethod.POST, name = "email")
        private final String mEmail;
        @Param(method = HttpMethod.POST, name = "token")
        private final String mToken;
        @Param(method = HttpMethod.POST, name = "request_id")
        private final String mRequestId;
        @Param(method = HttpMethod.POST, name = "reg_token")
        private final String mRegToken;
        @Param(method = HttpMethod.POST, name = "phone")
        private final String mPhone;
        @Param(method = HttpMethod.POST, name = "code")
        private final String mCode;

        public Params(AccountInfo accountInfo, String token, String requestId, String regToken, String phone, String code) {
            mEmail = accountInfo.getLogin();
            mToken = token;
            mRequestId = requestId;
            mRegToken = regToken;
            mPhone = phone;
            mCode = code;
        }
    }

    public static class Result {
        private final int statusCode;
        private final String body;

        public Result(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getBody() {
            return body;
        }
    }
}
