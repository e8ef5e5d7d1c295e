/*
 * Posts the basic signup request to api/v1/user/signup with only the shared RegServerRequest
 * parameters. Whether extended signup is used follows the account's flag, and RegServerIdRequest
 * handles the response.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.UrlPath;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "user", "signup"})
@LogConfig(logLevel = Level.V, logTag = "RegQstCmd")
public class RegQstCmd extends RegServerIdRequest<RegQstCmd.Params> {

    public RegQstCmd(Context context, AccountData accountData, boolean debugSwitcher) {
        this(context, accountData, null, debugSwitcher);
    }

    public RegQstCmd(Context context, AccountData accountData, HostProvider hostProvider, boolean debugSwitcher) {
        super(context, new Params(context, accountData), hostProvider, debugSwitcher);
    }

    public static class Params extends RegServerRequest.Params {

        public Params(Context context, AccountData accountData) {
            super(context, accountData);
            // Assigned after the super constructor, so the account's extended-signup flag
            // overrides anything the base class set.
            mExtended = accountData.isUseExtendedSignup();
        }

        /**
         * Reports exactly the flag set from the account in the constructor, instead of the
         * inherited answer.
         */
        @Override
        public boolean isExtendedAuth() {
            return mExtended;
        }
    }

}
