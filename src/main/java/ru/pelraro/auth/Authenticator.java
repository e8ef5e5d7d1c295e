package ru.pelraro.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.provider.ContactsProvider;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.PostAuthCommand;
import ru.pelraro.utils.Locator;
import java.util.concurrent.ExecutionException;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The app's account authenticator for the account type "com.fly.app.mail" (token type "ru.pelraro").
 * It hands sign-in to the strategy of the account's {@link Type}: a login with a password is checked
 * at once, a request without one gets the login screen intent. It also keeps the static helpers the
 * app uses to reach the account manager.
 */
@LogConfig(logLevel = Level.V, logTag = "Authenticator")
public class Authenticator extends AbstractAccountAuthenticator {

    private static final Log LOG = Log.getLog(Authenticator.class);

    public static final String ACCOUNT_TYPE = "com.fly.app.mail";
    public static final String AUTH_TOKEN_TYPE = "ru.pelraro";
    public static final String ACTION_LOGIN = "ru.pelraro.auth.LOGIN";
    static final String KEY_TYPE = "type";
    static final String KEY_PASSWORD = "BUNDLE_PARAM_PASSWORD";
    static final String KEY_ACCOUNT_TYPE_EXTRA = "mailru_accountType";
    private static final String KEY_MARK_TO_REMOVE = "mark_to_remove";
    private static final String KEY_UNAUTHORIZED = "key_unauthorized";

    private static volatile AccountManagerWrapper sAccountManagerWrapper;
    private static volatile boolean sDebugMode;

    private final Context mContext;

    public Authenticator(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    // ---------------------------------------------------------------- account manager access

    public static AccountManagerWrapper getAccountManagerWrapper(Context context) {
        AccountManagerWrapper wrapper = sAccountManagerWrapper;
        if (wrapper == null) {
            synchronized (Authenticator.class) {
                if (sAccountManagerWrapper == null) {
                    sAccountManagerWrapper = new SynchronizedAccountManagerWrapper(context.getApplicationContext());
                }
                wrapper = sAccountManagerWrapper;
            }
        }
        return wrapper;
    }

    public static AccountManager getAccountManager(Context context) {
        return AccountManager.get(context.getApplicationContext());
    }

    public static AccountManager from(Context context) {
        return getAccountManager(context);
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    // ---------------------------------------------------------------- intents

    public static Intent createLoginIntent(String packageName) {
        return new Intent(ACTION_LOGIN)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setPackage(packageName);
    }

    public static Intent getLoginIntent(String packageName) {
        return createLoginIntent(packageName);
    }

    public static Intent getLoginActivityIntent(String packageName) {
        return createLoginIntent(packageName);
    }

    /**
     * The login screen opened on its SMS step.
     */
    public static Intent createSmsIntent(String packageName) {
        return createLoginIntent(packageName).putExtra(KEY_ACCOUNT_TYPE_EXTRA, Type.SMS.toString());
    }

    // ---------------------------------------------------------------- credentials and types

    public static String getPassword(Bundle options) {
        if (options == null) {
            return null;
        }
        String password = options.getString(KEY_PASSWORD);
        return password != null ? password : options.getString(AccountManager.KEY_PASSWORD);
    }

    public static boolean isValidEmail(String email) {
        return MailAddressValidator.isValid(email);
    }

    public static Type detectType(String login, Bundle options) {
        return detectType(login, options, null);
    }

    /**
     * The type stored in the options wins; otherwise a phone number is an SMS login and the domain
     * picks the type. An OAuth type falls back to the password login when the suppress pattern (given
     * or in the options) matches the login.
     */
    public static Type detectType(String login, Bundle options, Pattern suppressPattern) {
        if (options != null) {
            String stored = options.getString(KEY_ACCOUNT_TYPE_EXTRA);
            if (!TextUtils.isEmpty(stored)) {
                try {
                    return Type.valueOf(stored);
                } catch (IllegalArgumentException e) {
                    LOG.w("Unknown account type " + stored);
                }
            }
        }
        if (TextUtils.isEmpty(login)) {
            return Type.getDefaultType();
        }
        if (!login.contains("@") && CredentialsValidator.PHONE_PATTERN.matcher(login).matches()) {
            return Type.SMS;
        }
        Type type = Type.getTypeByDomain(DomainUtils.getDomainAfterAt(login));
        if (type.isOAuth()) {
            OAuthSuppressSetterGetter suppress = new OAuthSuppressSetterGetter(options);
            Pattern pattern = suppressPattern != null ? suppressPattern : suppress.get();
            if (suppress.isSuppressed() || (pattern != null && pattern.matcher(login).matches())) {
                return Type.DEFAULT;
            }
        }
        return type;
    }

    public static Type resolveType(String login, Bundle options) {
        return detectType(login, options, null);
    }

    public static Type resolveType(String login, Bundle options, Pattern suppressPattern) {
        return detectType(login, options, suppressPattern);
    }

    public static Type getAccountType(String login, Bundle options, Pattern suppressPattern) {
        return detectType(login, options, suppressPattern);
    }

    public static Type getAuthType(String login, Bundle options) {
        return detectType(login, options, null);
    }

    public static Type getAuthenticatorType(String login, Bundle options) {
        return detectType(login, options, null);
    }

    // ---------------------------------------------------------------- account state

    public static boolean isMarkedForRemoval(AccountManagerWrapper accountManager, Account account) {
        return "remove_it".equals(accountManager.getUserData(account, KEY_MARK_TO_REMOVE));
    }

    public static void unmarkForRemoval(AccountManager accountManager, Account account) {
        accountManager.setUserData(account, KEY_MARK_TO_REMOVE, null);
    }

    /**
     * Deleted: no longer held by the account manager, or waiting for its removal.
     */
    public static boolean isAccountDeleted(AccountManagerWrapper accountManager, Account account) {
        for (Account held : accountManager.getAccountsByType2(account.type)) {
            if (held.equals(account)) {
                return isMarkedForRemoval(accountManager, account);
            }
        }
        return true;
    }

    public static boolean isAccountInvalid(AccountManagerWrapper accountManager, Account account) {
        return isAccountDeleted(accountManager, account)
                || "value_unauthorized".equals(accountManager.getUserData(account, KEY_UNAUTHORIZED));
    }

    // ---------------------------------------------------------------- AbstractAccountAuthenticator

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    /**
     * With a login and password in the options the credentials are checked and the account stored;
     * otherwise the result is the login screen intent.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Bundle safeOptions = options == null ? new Bundle() : options;
        String login = safeOptions.getString(AccountManager.KEY_ACCOUNT_NAME);
        // an outside provider's login without its token gets the provider's page from its strategy
        if (!TextUtils.isEmpty(login) && (!TextUtils.isEmpty(getPassword(safeOptions))
                || detectType(login, safeOptions).isOAuth())) {
            return signIn(new MailAccount(login, accountType), safeOptions, true);
        }
        Intent intent = createLoginIntent(mContext.getPackageName())
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                .putExtras(safeOptions);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        Bundle safeOptions = options == null ? new Bundle() : options;
        if (TextUtils.isEmpty(getPassword(safeOptions))) {
            safeOptions.putString(KEY_PASSWORD, getAccountManager(mContext).getPassword(account));
        }
        Bundle result = signIn(new MailAccount(account), safeOptions, false);
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, result.containsKey(AccountManager.KEY_AUTHTOKEN));
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        AccountManager accountManager = getAccountManager(mContext);
        String token = accountManager.peekAuthToken(account, authTokenType);
        if (!TextUtils.isEmpty(token)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            return result;
        }
        Bundle safeOptions = options == null ? new Bundle() : options;
        if (TextUtils.isEmpty(getPassword(safeOptions))) {
            String password = accountManager.getPassword(account);
            if (TextUtils.isEmpty(password)) {
                return loginIntentResult(response, account.name, safeOptions);
            }
            safeOptions.putString(KEY_PASSWORD, password);
        }
        if (!safeOptions.containsKey(KEY_ACCOUNT_TYPE_EXTRA)) {
            safeOptions.putString(KEY_ACCOUNT_TYPE_EXTRA, accountManager.getUserData(account, KEY_TYPE));
        }
        return signIn(new MailAccount(account), safeOptions, false);
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) throws NetworkErrorException {
        return loginIntentResult(response, account.name, options == null ? new Bundle() : options);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    private Bundle loginIntentResult(AccountAuthenticatorResponse response, String login, Bundle options) {
        Intent intent = createLoginIntent(mContext.getPackageName())
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, login)
                .putExtras(options);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    /**
     * Runs the strategy of the login's type. A result with a token is stored: the account is added
     * (when asked) with its password and type, and the token is set.
     */
    private Bundle signIn(MailAccount mailAccount, Bundle options, boolean addAccount) throws NetworkErrorException {
        Type type = detectType(mailAccount.name, options);
        Bundle result = type.createStrategy(new LoggingVisitor()).authorize(mContext, mailAccount, options);
        String token = result.getString(AccountManager.KEY_AUTHTOKEN);
        if (TextUtils.isEmpty(token)) {
            return result;
        }
        Account account = new Account(mailAccount.name, mailAccount.type);
        String password = getPassword(options);
        AccountManagerWrapper wrapper = getAccountManagerWrapper(mContext);
        if (addAccount) {
            Bundle userData = new Bundle();
            userData.putString(KEY_TYPE, type.name());
            if (!wrapper.addAccountExplicitly(account, password, userData)) {
                wrapper.setPassword(account, password);
            }
            // the account's address book syncs (SyncService), as for accounts the app adds itself (RefreshAccounts)
            ContentResolver.setIsSyncable(account, ContactsProvider.Companion.getAuthority(), 1);
            ContentResolver.setSyncAutomatically(account, ContactsProvider.Companion.getAuthority(), true);
            registerProfile(new MailboxProfile(account.name, password));
        }
        wrapper.setUserData(account, KEY_TYPE, type.name());
        wrapper.setUserData(account, KEY_UNAUTHORIZED, null);
        wrapper.setAuthToken(account, AUTH_TOKEN_TYPE, token);
        String refreshToken = result.getString("refresh_token");
        if (!TextUtils.isEmpty(refreshToken)) {
            wrapper.setAuthToken(account, "ru.pelraro.oauth2.access", token);
            wrapper.setAuthToken(account, "ru.pelraro.oauth2.refresh", refreshToken);
        }
        if (addAccount) {
            loadProfile(new MailboxProfile(account.name, password));
        }
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        return result;
    }

    /**
     * The signed-in account's profile is stored (PostAuthCommand) before the account is answered,
     * so the launcher finds it with the account.
     */
    private void registerProfile(MailboxProfile profile) throws NetworkErrorException {
        try {
            new PostAuthCommand(mContext, profile).execute(Locator.locate(mContext, RequestArbiter.class)).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            throw new NetworkErrorException(e);
        }
    }

    /**
     * The new account's user data (its user type, its two-factor flag) is loaded through its transport
     * (Transport.loadProfile) once its token is stored; a failure leaves it to the next refresh.
     */
    private void loadProfile(MailboxProfile profile) {
        try {
            profile.getTransportType().createTransport().loadProfile(mContext, profile)
                    .execute(Locator.locate(mContext, RequestArbiter.class)).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            LOG.w("User data of " + profile.getLogin() + " not loaded", e);
        }
    }

    // ---------------------------------------------------------------- nested types

    /**
     * How an account signs in. OAuth types keep their token-refresh ("pop") strategy.
     */
    public enum Type {
        DEFAULT(false, null),
        SMS(false, null),
        OAUTH(true, "gmail.com", "googlemail.com"),
        YAHOO_OAUTH(true, "yahoo.com", "ymail.com"),
        OUTLOOK_OAUTH(true, "outlook.com", "hotmail.com", "live.com", "msn.com"),
        YANDEX_OAUTH(true, "yandex.ru", "ya.ru", "yandex.com"),
        VK_CONNECT(true, null);

        private final boolean mOAuth;
        private final String[] mDomains;
        public final MailO2AuthStrategy mPopStrategy;

        Type(boolean oauth, String... domains) {
            mOAuth = oauth;
            mDomains = domains == null ? new String[0] : domains;
            mPopStrategy = new MailO2AuthStrategy();
        }

        public boolean isOAuth() {
            return mOAuth;
        }

        public static Type getDefaultType() {
            return DEFAULT;
        }

        public static Type getTypeByDomain(String domain) {
            if (domain != null) {
                String lower = domain.toLowerCase(Locale.ROOT);
                for (Type type : values()) {
                    for (String known : type.mDomains) {
                        if (known.equals(lower)) {
                            return type;
                        }
                    }
                }
            }
            return DEFAULT;
        }

        /**
         * The strategy that signs this type in. OAuth types whose provider is an outside sign-in
         * service take a token as their password.
         */
        public AuthStrategy createStrategy(AuthVisitor visitor) {
            if (this == SMS) {
                return new SmsAuthStrategy(visitor);
            }
            OAuthParamsCreator params = AuthenticatorConfig.getInstance().getParamsCreator();
            MigrateToPostConfig post = AuthenticatorConfig.getInstance().getMigrateToPostConfig();
            switch (this) {
                case OAUTH:
                    return new GoogleAuthStrategy(visitor, params.getFirstProvider(), post);
                case YAHOO_OAUTH:
                    return new YahooAuthStrategy(visitor, params.getThirdProvider(), post);
                case OUTLOOK_OAUTH:
                    return new MicrosoftAuthStrategy(visitor, params.getFourthProvider(), post);
                case YANDEX_OAUTH:
                    return new YandexAuthStrategy(visitor, params.getFifthProvider(), post);
                default:
                    return new AuthStrategy(visitor);
            }
        }
    }

    /**
     * The account types of the app's own accounts.
     */
    public enum ValidAccountTypes {
        MAIL_RU(ACCOUNT_TYPE, "localhost"),
        MY_COM(ACCOUNT_TYPE + ".my", "localhost"),
        VK(ACCOUNT_TYPE + ".vk", "localhost");

        private final String value;
        public final String cookieDomain;

        ValidAccountTypes(String value, String cookieDomain) {
            this.value = value;
            this.cookieDomain = cookieDomain;
        }

        public String getValue() {
            return value;
        }

        public String getCookieDomain() {
            return cookieDomain;
        }

        public static ValidAccountTypes getEnumByValue(String value) {
            for (ValidAccountTypes type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return MAIL_RU;
        }
    }

    /**
     * Receives the outside sign-in commands whose results the strategies hand back.
     */
    public interface AuthVisitor {
        void visit(Command<?, ?> command, Bundle result);

        void handleOutlookOauthRequest(Command<?, ?> command, Bundle result);
    }

    private static class LoggingVisitor implements AuthVisitor {
        @Override
        public void visit(Command<?, ?> command, Bundle result) {
            LOG.d("Visited " + command);
        }

        @Override
        public void handleOutlookOauthRequest(Command<?, ?> command, Bundle result) {
            LOG.d("Outlook request " + command);
        }
    }

    public static class MailAddressValidator {
        private static final Pattern EMAIL = Pattern.compile(
                "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

        public static boolean isValid(String address) {
            return address != null && EMAIL.matcher(address.trim()).matches();
        }
    }

    public static class CredentialsValidator {
        public static final Pattern LOGIN_PATTERN = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        public static final Pattern PHONE_PATTERN = Pattern.compile("\\+?[0-9()\\- ]{5,20}");
    }

    /**
     * Keeps the OAuth suppress pattern (and flag) of one request in its options.
     */
    public static class OAuthSuppressSetterGetter {
        private static final String KEY_PATTERN = "oauth_suppress_pattern";
        private static final String KEY_SUPPRESSED = "oauth_suppressed";
        private final Bundle bundle;

        public OAuthSuppressSetterGetter(Bundle bundle) {
            this.bundle = bundle;
        }

        public void set(Pattern pattern) {
            if (bundle != null && pattern != null) {
                bundle.putString(KEY_PATTERN, pattern.pattern());
            }
        }

        public void setSuppressPattern(Pattern pattern) {
            set(pattern);
        }

        public Pattern get() {
            String pattern = bundle == null ? null : bundle.getString(KEY_PATTERN);
            return TextUtils.isEmpty(pattern) ? null : Pattern.compile(pattern);
        }

        public boolean isSuppressed() {
            return bundle != null && bundle.getBoolean(KEY_SUPPRESSED, false);
        }

        public void setSuppressed(boolean suppressed) {
            if (bundle != null) {
                bundle.putBoolean(KEY_SUPPRESSED, suppressed);
            }
        }
    }
}
