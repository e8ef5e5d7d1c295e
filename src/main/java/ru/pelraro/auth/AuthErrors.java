/*
 * Maps a numeric error code to a localized message taken from the string resources. Codes 601, 603
 * and 606 choose between two strings depending on whether SocialLoginInfoHolder's bind type is
 * ESIA. Codes 706, 712, 805 and 812 insert the login into the message. Every other unlisted code
 * gets the same string as 709.
 */
package ru.pelraro.auth;

import android.content.Context;

import ru.pelraro.auth.bind.SocialLoginInfoHolder;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AuthErrors")
public class AuthErrors {
    private static final Log log = Log.getLog(AuthErrors.class);

    public static String getErrorMessage(Context context, String login, int errorCode) {
        String string;
        // Read once, before the switch, even for codes that ignore it. Only 601, 603 and 606 use
        // it.
        CredentialsExchanger.SocialBindType bindType = SocialLoginInfoHolder.getBindType();
        switch (errorCode) {
            // Codes are matched one by one, with no ranges. For example, 401 falls to the default.
            case 400:
                string = context.getString(ru.pelraro.Authenticator.R.string.O);
                break;
            case 403:
                string = context.getString(ru.pelraro.Authenticator.R.string.P);
                break;
            case 404:
                string = context.getString(ru.pelraro.Authenticator.R.string.Q);
                break;
            case 428:
                string = context.getString(ru.pelraro.Authenticator.R.string.R);
                break;
            case 429:
                string = context.getString(ru.pelraro.Authenticator.R.string.S);
                break;
            case 449:
                string = context.getString(ru.pelraro.Authenticator.R.string.T);
                break;
            case 500:
                string = context.getString(ru.pelraro.Authenticator.R.string.U);
                break;
            case 503:
                string = context.getString(ru.pelraro.Authenticator.R.string.V);
                break;
            case 601:
                // Any other bind type, including null, takes the second string. The same rule
                // holds for 603 and 606.
                if (bindType == CredentialsExchanger.SocialBindType.ESIA) {
                    string = context.getString(ru.pelraro.Authenticator.R.string.W);
                    break;
                } else {
                    string = context.getString(ru.pelraro.Authenticator.R.string.X);
                    break;
                }
            case 603:
                if (bindType == CredentialsExchanger.SocialBindType.ESIA) {
                    string = context.getString(ru.pelraro.Authenticator.R.string.Y);
                    break;
                } else {
                    string = context.getString(ru.pelraro.Authenticator.R.string.Z);
                    break;
                }
            case 605:
                string = context.getString(ru.pelraro.Authenticator.R.string.a0);
                break;
            case 606:
                if (bindType == CredentialsExchanger.SocialBindType.ESIA) {
                    string = context.getString(ru.pelraro.Authenticator.R.string.b0);
                    break;
                } else {
                    string = context.getString(ru.pelraro.Authenticator.R.string.c0);
                    break;
                }
            case 607:
                string = context.getString(ru.pelraro.Authenticator.R.string.d0);
                break;
            case 608:
                string = context.getString(ru.pelraro.Authenticator.R.string.e0);
                break;
            case 612:
                string = context.getString(ru.pelraro.Authenticator.R.string.f0);
                break;
            case 705:
                string = context.getString(ru.pelraro.Authenticator.R.string.g0);
                break;
            case 706:
                // The resource id comes from the mail service matched to the login rather than a
                // fixed string, and the login is the format argument.
                string = context.getString(EmailServiceResources.MailServiceResources.fromAccount(login).getServerLoginErrorTextId(), login);
                break;
            case 707:
                string = context.getString(ru.pelraro.Authenticator.R.string.h0);
                break;
            case 708:
                string = context.getString(ru.pelraro.Authenticator.R.string.i0);
                break;
            case 709:
                string = context.getString(ru.pelraro.Authenticator.R.string.j0);
                break;
            case 712:
                // The login is the format argument here, as it is for 805 and 812.
                string = context.getString(ru.pelraro.Authenticator.R.string.k0, login);
                break;
            case 713:
                string = context.getString(ru.pelraro.Authenticator.R.string.l0);
                break;
            case 718:
                string = context.getString(ru.pelraro.Authenticator.R.string.m0);
                break;
            case 803:
                string = context.getString(ru.pelraro.Authenticator.R.string.n0);
                break;
            case 804:
                string = context.getString(ru.pelraro.Authenticator.R.string.o0);
                break;
            case 805:
                string = context.getString(ru.pelraro.Authenticator.R.string.p0, login);
                break;
            case 812:
                string = context.getString(ru.pelraro.Authenticator.R.string.q0, login);
                break;
            // Unknown codes, such as 200 or 999, reuse the 709 message, so every code yields some
            // message.
            default:
                string = context.getString(ru.pelraro.Authenticator.R.string.j0);
                break;
        }
        return string;
    }
}
