package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;

/**
 * Checks a phone's sign-in code; the answer lists the addresses bound to the phone and a token that
 * signs one of them in.
 */
@UrlPath(pathSegments = {"api", "v1", "auth", "sms", "login"})
public class SmsLogin extends AuthorizeRequestCommand<SmsLogin.Params, SmsLogin.Result> {

    public SmsLogin(Context context, HostProvider hostProvider, String phone, String code, boolean testServer) {
        super(context, new Params(phone, code, testServer), hostProvider, true);
    }

    @NonNull
    @Override
    protected Result onPostExecuteRequest(Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            List<String> emails = new ArrayList<>();
            JSONArray array = body.optJSONArray("emails");
            for (int i = 0; array != null && i < array.length(); i++) {
                emails.add(array.getString(i));
            }
            return new Result(emails, body.optString("phone_token", null));
        } catch (JSONException e) {
            throw new PostExecuteException(e);
        }
    }

    public static class Params {
        @Keep
        @Param(method = HttpMethod.POST, name = "phone")
        private final String phone;
        @Keep
        @Param(method = HttpMethod.POST, name = "code")
        private final String code;
        @Keep
        @Param(method = HttpMethod.POST, name = "test")
        private final String test;

        Params(String phone, String code, boolean testServer) {
            this.phone = phone == null ? "" : phone;
            this.code = code == null ? "" : code;
            this.test = testServer ? "1" : "0";
        }
    }

    public static class Result {
        private final List<String> emails;
        private final String phoneToken;

        public Result(List<String> emails, String phoneToken) {
            this.emails = emails;
            this.phoneToken = phoneToken;
        }

        public List<String> getEmails() {
            return emails;
        }

        public String getPhoneToken() {
            return phoneToken;
        }
    }
}
