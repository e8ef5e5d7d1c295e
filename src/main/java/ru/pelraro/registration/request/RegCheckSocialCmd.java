package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;

import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;

/**
 * Confirms a social sign-up with its registration token; the answer is the session cookie's URL.
 */
@UrlPath(pathSegments = {"api", "v1", "user", "signup", "social", "confirm"})
public class RegCheckSocialCmd extends RegServerCookieRequest<RegCheckSocialCmd.Params> {

    public RegCheckSocialCmd(Context context, AccountData accountData, boolean debugSwitcher) {
        super(context, new Params(accountData), debugSwitcher);
    }

    @Keep
    public static class Params {
        @Param(method = HttpMethod.POST, name = "email")
        private final String mEmail;
        @Param(method = HttpMethod.POST, name = "reg_token")
        private final String mRegToken;

        public Params(AccountData accountData) {
            mEmail = accountData.getEmail();
            mRegToken = accountData.getId();
        }
    }
}
