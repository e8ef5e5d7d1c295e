/*
 * Outlook variant of the access token fragment that reads a login hint from its arguments and
 * reuses it for the username query and as the email.
 */
package ru.pelraro.auth.webview;

import androidx.annotation.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "OutlookOauth2AccessTokenFragment")
public class OutlookOauth2AccessTokenFragment extends OAuthAccessTokenFragment {

    private static final Log log = Log.getLog(OutlookOauth2AccessTokenFragment.class);

    @Override
    protected String getLoginHint() {
        if (getArguments() != null) {
            // Falls back to an empty string when the key is absent, so this method never returns
            // null.
            return getArguments().getString("oauth2_login_hint", "");
        } else {
            return "";
        }
    }

    @Override
    protected String getUsernameQuery() {
        if (getArguments() != null) {
            return "&username=" + getLoginHint();
        } else {
            return "";
        }
    }

    @Override
    protected EmailHolder createEmailHolder() {
        return new EmailHolder() {
            @Override
            @Nullable
            public String getEmail(String strUrl) {
                return getLoginHint();
            }
        };
    }
}
