/*
 * Checks whether an email is taken, reusing GetAltEmailByNameCmd's endpoint, host, response
 * parsing and error handling. The only addition is the account email as an extra POST parameter.
 * The type parameter lets subclasses supply extended Params.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.util.AccountInfoUtilsKt;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "CheckEmailCmd")
public class CheckEmailCmd<P extends CheckEmailCmd.Params> extends GetAltEmailByNameCmd<P> {

    private static final Log LOG = Log.getLog(CheckEmailCmd.class);

    public CheckEmailCmd(Context context, P params, boolean isReauthNeeded) {
        super(context, params, isReauthNeeded);
    }

    /**
     * Adds the account email as a POST field to the parent's parameters. The parent's third
     * argument receives the act mode looked up for that email.
     */
    public static class Params extends GetAltEmailByNameCmd.Params {

        static final String PARAM_KEY_EMAIL = "email";
        @Param(method = HttpMethod.POST, name = PARAM_KEY_EMAIL)
        private final String mEmail;

        public Params(@NotNull Context context, @NotNull AccountData accountData) {
            // With no auth token, the parent leaves the {phone} path segment empty.
            this(context, accountData, null);
        }

        public Params(@NotNull Context context, @NotNull AccountData accountData, @Nullable String authToken) {
            super(accountData, authToken, AccountInfoUtilsKt.getActMode(context, accountData.getEmail()));
            mEmail = accountData.getEmail();
        }
    }
}
