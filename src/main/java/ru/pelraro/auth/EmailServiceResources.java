/*
 * Describes each supported mail provider as an enum constant that holds a service key, a logo flag
 * and drawable id, a default domain suffix, two array resource ids for extra domains, a
 * domains-panel flag, two error string ids and a background theme. The short constructors fill
 * unset values with shared defaults and hand off to one full constructor. fromAccount picks a
 * provider by the login's domain suffix. fromString picks one by service key, with an account-type
 * fallback. Both scan the constants in declaration order, so the first match wins and the order
 * decides which duplicate is returned.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ArrayRes;

import java.util.Arrays;

import ru.pelraro.Authenticator.R;
import ru.pelraro.uikit.drawable.BackgroundTheme;

public class EmailServiceResources {

    public enum MailServiceResources {
        GOOGLE("LOGIN_TO_GOOGLE_DOMAIN", true, R.drawable.d, "@gmail.com", new BackgroundTheme(R.color.f, R.color.e, R.color.d)),
        OUTLOOK("LOGIN_TO_OUTLOOK_DOMAIN", true, R.drawable.H, "@outlook.com", new BackgroundTheme(R.color.k, R.color.j, R.color.i)),
        /**
         * Has the same service key and domain as OUTLOOK, which comes first, so neither fromString
         * nor fromAccount returns this constant. It differs from OUTLOOK by its extra domain
         * arrays and the R.string.X0 invalid-login text.
         */
        OUTLOOK_DIRECT("LOGIN_TO_OUTLOOK_DOMAIN", true, R.drawable.H, "@outlook.com", R.array.g, R.array.d, true, R.string.X0, new BackgroundTheme(R.color.k, R.color.j, R.color.i)),
        HOTMAIL("LOGIN_TO_HOTMAIL_DOMAIN", true, R.drawable.z, "@hotmail.com", R.array.g, R.array.d, true),
        /**
         * Differs from HOTMAIL only by the R.string.X0 invalid-login text, and HOTMAIL shadows it
         * in both lookups.
         */
        HOTMAIL_DIRECT("LOGIN_TO_HOTMAIL_DOMAIN", true, R.drawable.z, "@hotmail.com", R.array.g, R.array.d, true, R.string.X0),
        LIVE("LOGIN_TO_LIVE_DOMAIN", true, R.drawable.C, "@live.com"),
        /**
         * LIVE shadows this entry in both lookups. Unlike LIVE, it carries the R.array.g stable
         * domains and the R.string.X0 text.
         */
        LIVE_DIRECT("LOGIN_TO_LIVE_DOMAIN", true, R.drawable.C, "@live.com", R.array.g, R.array.d, true, R.string.X0),
        AOL("LOGIN_TO_AOL_DOMAIN", true, R.drawable.q, "@aol.com"),
        YAHOO("LOGIN_TO_YAHOO_DOMAIN", true, R.drawable.V, "@yahoo.com", new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        MYCOM("LOGIN_TO_MYCOM_DOMAIN", true, R.drawable.E, "@my.com"),
        MAILRU("LOGIN_TO_MAILRU_DOMAIN", true, R.drawable.D, "@pelraro.ru", R.array.c, R.array.b, true),
        /**
         * fromString returns it for its own key or as the fallback for the MAIL_RU account type.
         * fromAccount stops at MAILRU first.
         */
        MAILRU_DEFAULT("pelraro.ru", true, R.drawable.D, "@pelraro.ru", R.array.c, R.array.b, true),
        /**
         * Has an empty domain and no logo, so fromAccount skips it. Only fromString yields it, by
         * its own key or as the MY_COM account-type fallback.
         */
        MYCOM_DEFAULT("my.com", false, -1, ""),
        YEAH("LOGIN_TO_YEAH_DOMAIN", true, R.drawable.Y, "@yeah.net"),
        MYNET("LOGIN_TO_MYNET_DOMAIN", true, R.drawable.F, "@mynet.com"),
        QIP("LOGIN_TO_QIP_DOMAIN", true, R.drawable.I, "@qip.ru"),
        RAMBLER("LOGIN_TO_RAMBLER_DOMAIN", true, R.drawable.K, "@rambler.ru"),
        YANDEX("LOGIN_TO_YANDEX_DOMAIN", true, R.drawable.X, "@yandex.ru", R.array.h, R.array.d, true, new BackgroundTheme(R.color.s, R.color.r, R.color.q)),
        SINA("LOGIN_TO_SINA_DOMAIN", true, R.drawable.N, "@sina.com"),
        COM163("LOGIN_TO_163COM_DOMAIN", true, R.drawable.o, "@163.com"),
        COM126("LOGIN_TO_126COM_DOMAIN", true, R.drawable.n, "@126.com"),
        QQ("LOGIN_TO_QQ_DOMAIN", true, R.drawable.J, "@qq.com"),
        VIRGILIO("LOGIN_TO_VIRGILIO_DOMAIN", true, R.drawable.S, "@virgilio.it"),
        LAPOSTE("LOGIN_TO_LAPOSTE_DOMAIN", true, R.drawable.A, "@laposte.net"),
        FREE("LOGIN_TO_FREE_DOMAIN", true, R.drawable.w, "@free.fr"),
        ORANGE("LOGIN_TO_ORANGE_DOMAIN", true, R.drawable.G, "@orange.com"),
        YAHOO_UK("LOGIN_TO_YAHOO_UK_DOMAIN", true, R.drawable.V, "@yahoo.co.uk",
                new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        BTINTERNET("LOGIN_TO_BTINTERNET_DOMAIN", true, R.drawable.t, "@btinternet.com"),
        YAHOO_JP("LOGIN_TO_YAHOO_JP_DOMAIN", true, R.drawable.W, "@yahoo.co.jp",
                new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        DOCOMO("LOGIN_TO_DOCOMO_DOMAIN", true, R.drawable.u, "@docomo.ne.jp"),
        IG("LOGIN_TO_IG_DOMAIN", true, R.drawable.B, "@ig.com.br"),
        YAHOO_BR("LOGIN_TO_YAHOO_BR_DOMAIN", true, R.drawable.V, "@yahoo.com.br",
                new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        BOL("LOGIN_TO_BOL_DOMAIN", true, R.drawable.s, "@bol.com.br"),
        YAHOO_CA("LOGIN_TO_YAHOO_CA_DOMAIN", true, R.drawable.V, "@yahoo.ca",
                new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        SHAW("LOGIN_TO_SHAW_DOMAIN", true, R.drawable.M, "@shaw.ca"),
        ROGERS("LOGIN_TO_ROGERS_DOMAIN", true, R.drawable.L, "@rogers.com"),
        GMX("LOGIN_TO_DMX_DOMAIN", true, R.drawable.y, "@gmx.de"),
        TONLINE("LOGIN_TO_TONLINE_DOMAIN", true, R.drawable.O, "@t-online.de"),
        WEBDE("LOGIN_TO_WEB_DOMAIN", true, R.drawable.T, "@web.de"),
        ARCOR("LOGIN_TO_ARCOR_DOMAIN", true, R.drawable.r, "@arcor.de"),
        FREENET("LOGIN_TO_FREENET_DOMAIN", true, R.drawable.x, "@freenet.de"),
        YAHOO_MX("LOGIN_TO_YAHOO_MX_DOMAIN", true, R.drawable.V, "@yahoo.com.mx",
                new BackgroundTheme(R.color.p, R.color.o, R.color.n)),
        WINDOWSLIVE("LOGIN_TO_LIVE_DOMAIN", true, R.drawable.C, "@windowslive.com"),
        YANDEX_COM("LOGIN_TO_YANDEX_DOMAIN", true, R.drawable.X, "@yandex.com",
                new BackgroundTheme(R.color.s, R.color.r, R.color.q)),
        YAHOO_ID("LOGIN_TO_YAHOO_ID_DOMAIN", true, R.drawable.V, "@yahoo.com.id", new BackgroundTheme(R.color.p, R.color.o, R.color.n)),

        UKRNET("LOGIN_TO_UKR_DOMAIN", true, R.drawable.R, "@ukr.net"),
        I_UA("LOGIN_TO_UA_DOMAIN", true, R.drawable.Q, "@i.ua"),
        TUTBY("LOGIN_TO_TUT_DOMAIN", true, R.drawable.P, "@tut.by"),

        LIBERO("LOGIN_TO_LIBERO_DOMAIN", true, R.drawable.m, "@libero.it", R.array.c, R.array.d, true,
                R.string.W0, R.string.W0, BackgroundTheme.DEFAULT),
        /**
         * These four entries hide both the logo and the domains panel and use R.string.W0 for both
         * error texts. -1 is passed as the logo id wherever the logo flag is false.
         */
        IOL("LOGIN_TO_IOL_DOMAIN", false, -1, "@iol.it", false, R.string.W0, R.string.W0),
        INWIND("LOGIN_TO_INWIND_DOMAIN", false, -1, "@inwind.it", false, R.string.W0, R.string.W0),
        BLU("LOGIN_TO_BLU_DOMAIN", false, -1, "@blu.it", false, R.string.W0, R.string.W0),
        GIALLO("LOGIN_TO_GIALLO_DOMAIN", false, -1, "@giallo.it", false, R.string.W0, R.string.W0),
        /**
         * EXCHANGE and OTHER have empty domains, so fromAccount never matches them. OTHER is
         * instead its result when nothing matches.
         */
        EXCHANGE("LOGIN_TO_EXCHANGE_DOMAIN", true, R.drawable.v, ""),
        OTHER("LOGIN_TO_OTHER_DOMAIN", false, -1, ""),
        WPPL("LOGIN_TO_WP_PL_DOMAIN", true, R.drawable.U, "@wp.pl"),
        ALICE("LOGIN_TO_ALICEIT_DOMAIN", true, R.drawable.p, "@tim.it", R.array.a, R.array.d, true),
        /**
         * Shares MAILRU's domain and arrays but has its own key, so only fromString returns it.
         */
        MAILRU_SIMPLE_LOGIN("SIMPLE_LOGIN_TO_MAILRU", false, -1, "@pelraro.ru", R.array.c, R.array.b, true);

        /**
         * Lookup key compared by fromString; it is not unique across constants.
         */
        private final String mService;
        private final int mLogoResId;
        private final String mDefaultDomain;
        @ArrayRes
        private final int mAdditionalStableDomains;
        @ArrayRes
        private final int mAdditionalMutableDomains;
        private final boolean mShowDomains;
        /**
         * Every entry with this flag false has -1 as its logo id, so check the flag before using
         * getLogoResourceId.
         */
        private final boolean mShowlogo;
        private final int mLoginErrorTextId;
        private final int mServerLoginErrorTextId;
        private final BackgroundTheme mTheme;

        /**
         * Defaults are R.array.d for both domain arrays, the panel shown, R.string.V0 and
         * R.string.a1 as error texts, and the DEFAULT theme.
         */
        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain) {
            this(service, showlogo, logoResId, defaultDomain, R.array.d, R.array.d, true,
                    R.string.V0, R.string.a1, BackgroundTheme.DEFAULT);
        }

        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain, BackgroundTheme theme) {
            this(service, showlogo, logoResId, defaultDomain, R.array.d, R.array.d, true,
                    R.string.V0, R.string.a1, theme);
        }

        /**
         * Lets an entry hide the domains panel and set both error texts while keeping the default
         * arrays and theme.
         */
        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             boolean showDomains, int loginErrorTextId, int serverLoginErrorTextId) {
            this(service, showlogo, logoResId, defaultDomain, R.array.d, R.array.d, showDomains,
                    loginErrorTextId, serverLoginErrorTextId, BackgroundTheme.DEFAULT);
        }

        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             @ArrayRes int additionalStableDomains, @ArrayRes int additionalMutableDomains, boolean showDomains) {
            this(service, showlogo, logoResId, defaultDomain, additionalStableDomains, additionalMutableDomains, showDomains,
                    R.string.V0, R.string.a1, BackgroundTheme.DEFAULT);
        }

        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             @ArrayRes int additionalStableDomains, @ArrayRes int additionalMutableDomains, boolean showDomains, BackgroundTheme theme) {
            this(service, showlogo, logoResId, defaultDomain, additionalStableDomains, additionalMutableDomains, showDomains,
                    R.string.V0, R.string.a1, theme);
        }

        /**
         * Overrides only the invalid-login text; the server error text stays R.string.a1.
         */
        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             @ArrayRes int additionalStableDomains, @ArrayRes int additionalMutableDomains, boolean showDomains, int loginErrorTextId) {
            this(service, showlogo, logoResId, defaultDomain, additionalStableDomains, additionalMutableDomains, showDomains,
                    loginErrorTextId, R.string.a1, BackgroundTheme.DEFAULT);
        }

        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             @ArrayRes int additionalStableDomains, @ArrayRes int additionalMutableDomains,
                             boolean showDomains, int loginErrorTextId, BackgroundTheme theme) {
            this(service, showlogo, logoResId, defaultDomain, additionalStableDomains, additionalMutableDomains, showDomains,
                    loginErrorTextId, R.string.a1, theme);
        }

        /**
         * Every other constructor ends here. Values are stored as given, without checks.
         */
        MailServiceResources(String service, boolean showlogo, int logoResId, String defaultDomain,
                             @ArrayRes int additionalStableDomains, @ArrayRes int additionalMutableDomains,
                             boolean showDomains, int loginErrorTextId, int serverLoginErrorTextId, BackgroundTheme theme) {
            this.mService = service;
            this.mLogoResId = logoResId;
            this.mDefaultDomain = defaultDomain;
            this.mAdditionalStableDomains = additionalStableDomains;
            this.mAdditionalMutableDomains = additionalMutableDomains;
            this.mShowDomains = showDomains;
            this.mShowlogo = showlogo;
            this.mLoginErrorTextId = loginErrorTextId;
            this.mServerLoginErrorTextId = serverLoginErrorTextId;
            mTheme = theme;
        }

        @ArrayRes
        public int getAdditionalMutableDomains() {
            return mAdditionalMutableDomains;
        }

        @ArrayRes
        public int getAdditionalStableDomains() {
            return mAdditionalStableDomains;
        }

        public String getDefaultDomain() {
            return mDefaultDomain;
        }

        public int getInvalidLoginTextId() {
            return mLoginErrorTextId;
        }

        public int getLogoResourceId() {
            return mLogoResId;
        }

        public int getServerLoginErrorTextId() {
            return mServerLoginErrorTextId;
        }

        public String getService() {
            return mService;
        }

        public BackgroundTheme getTheme() {
            return mTheme;
        }

        public boolean isMailDomain() {
            return mDefaultDomain != null && mDefaultDomain.contains("@pelraro.ru");
        }

        public boolean isMicrosoftDomain(Context context) {
            return Arrays.asList(context.getResources().getStringArray(R.array.g)).contains(getDefaultDomain());
        }

        /**
         * Matches by constant name: YAHOO, YAHOO_UK, YAHOO_BR, YAHOO_CA, YAHOO_MX and YAHOO_ID,
         * with YAHOO_JP left out explicitly.
         */
        public boolean isYahooDomain() {
            return name().contains("YAHOO") && this != YAHOO_JP;
        }

        /**
         * Matches YANDEX and YANDEX_COM by name.
         */
        public boolean isYandexDomain() {
            return name().contains("YANDEX");
        }

        public static MailServiceResources fromAccount(String loginExtra) {
            MailServiceResources[] values = values();
            MailServiceResources result = OTHER;
            for (int i = 0; i < values.length; ++i) {
                String domain = values[i].mDefaultDomain;
                if (loginExtra.endsWith(domain) && !TextUtils.isEmpty(domain)) {
                    result = values[i];
                    break;
                }
            }
            return result;
        }

        /**
         * Returns the first constant whose key equals service, so a shared key resolves to the
         * earliest entry. For example, "LOGIN_TO_LIVE_DOMAIN" gives LIVE, never LIVE_DIRECT or
         * WINDOWSLIVE. A null service matches nothing and falls through to the account-type
         * checks.
         */
        public static MailServiceResources fromString(String service, String accountType) {
            MailServiceResources[] values = values();
            for (int i = 0; i < values.length; ++i) {
                if (values[i].mService.equals(service)) {
                    return values[i];
                }
            }
            if (Authenticator.ValidAccountTypes.MY_COM.getValue().equals(accountType)) {
                return MYCOM_DEFAULT;
            }
            if (Authenticator.ValidAccountTypes.MAIL_RU.getValue().equals(accountType)) {
                return MAILRU_DEFAULT;
            }
            // Any other account type, null included, ends in IllegalArgumentException, so callers
            // must pass a known key or account type.
            throw new IllegalArgumentException("unknow account type=" + accountType);
        }

        /**
         * False only for IOL, INWIND, BLU and GIALLO.
         */
        public boolean showDomainsPanel() {
            return mShowDomains;
        }

        public boolean showLogo() {
            return mShowlogo;
        }
    }
}
