/*
 * Signs a user up at api/v1/user/signup with the shared registration parameters. Its Params
 * subclass turns on the extended flag, so isExtendedAuth reports true for every request built
 * here.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import androidx.annotation.Keep;

import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "RegSocialCmd")
@UrlPath(pathSegments = {"api", "v1", "user", "signup"})
public class RegSocialCmd extends RegServerIdRequest<RegSocialCmd.Params> {
    public RegSocialCmd(Context context, AccountData accountData, boolean equalsCase) {
        super(context, new Params(context, accountData), equalsCase);
    }

    @Keep
    public static class Params extends RegServerRequest.Params {
        public Params(Context context, AccountData accountData) {
            super(context, accountData);
            mExtended = true;
        }
    }
}
