package ru.pelraro.data.entities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.imap.ImapTransport;
import ru.pelraro.data.transport.HttpTransportComposite;
import ru.pelraro.data.transport.Transport;
import ru.pelraro.logic.navigation.CookieSanitizeManagerImpl;

/**
 * A mail account as the app stores it: one row of the accounts table, keyed by the login. The
 * password is never written to the table; it lives in the account manager and is only carried in
 * memory.
 */
@DatabaseTable(tableName = MailboxProfile.TABLE_NAME)
public class MailboxProfile implements Identifier<String>, Comparable<MailboxProfile>, Serializable {

    private static final long serialVersionUID = 3427094851254172035L;

    public static final String TABLE_NAME = "accounts";
    public static final String COL_NAME_ID = "_id";
    public static final String COL_NAME_TYPE = "type";
    public static final String COL_NAME_ORDER_NUMBER = "order_number";
    public static final String COL_NAME_SETTINGS_SYNCED = "settings_synced";
    public static final String COL_NAME_MAIL_CHECK_DISABLED = "mail_check_disabled";
    public static final String COL_NAME_TRANSPORT_TYPE = "transport_type";
    public static final String COL_NAME_THEME = "theme";

    private static final String ACCOUNT_TYPE = "com.fly.app.mail";

    /**
     * Profiles live under the provider authority; ".../account" is the directory of profiles and
     * ".../account/<login>" a single one.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fly.app.mail.content");

    public static final TransportType DEFAULT_TRANSPORT_TYPE = TransportType.HTTP;

    @DatabaseField(columnName = COL_NAME_ID, id = true)
    private String mLogin;

    @DatabaseField(columnName = COL_NAME_TYPE)
    private Authenticator.Type mType = Authenticator.Type.getDefaultType();

    @DatabaseField(columnName = COL_NAME_ORDER_NUMBER)
    private int mOrderNumber;

    @DatabaseField(columnName = COL_NAME_SETTINGS_SYNCED)
    private boolean mSettingsSynced;

    @DatabaseField(columnName = COL_NAME_MAIL_CHECK_DISABLED)
    private boolean mMailCheckDisabled;

    @DatabaseField(columnName = COL_NAME_TRANSPORT_TYPE)
    private TransportType mTransportType = DEFAULT_TRANSPORT_TYPE;

    @DatabaseField(columnName = COL_NAME_THEME)
    private String mTheme = "";

    private transient String mPassword;
    private transient boolean mRefreshed;
    private boolean mDenyPersonalDataProcessing;

    /**
     * Used by ORMLite to load rows.
     */
    public MailboxProfile() {
    }

    public MailboxProfile(String login) {
        this(login, null);
    }

    public MailboxProfile(String login, @Nullable String password) {
        mLogin = login;
        mPassword = password;
    }

    /**
     * Copy constructor: the copy shares no state with the source.
     */
    public MailboxProfile(MailboxProfile other) {
        mLogin = other.mLogin;
        mPassword = other.mPassword;
        mType = other.mType;
        mOrderNumber = other.mOrderNumber;
        mSettingsSynced = other.mSettingsSynced;
        mMailCheckDisabled = other.mMailCheckDisabled;
        mTransportType = other.mTransportType;
        mTheme = other.mTheme;
        mRefreshed = other.mRefreshed;
        mDenyPersonalDataProcessing = other.mDenyPersonalDataProcessing;
    }

    public static Uri getContentUri() {
        return Uri.withAppendedPath(CONTENT_URI, "account");
    }

    public static Uri getContentUri(String login) {
        return getContentUri().buildUpon().appendEncodedPath(login).build();
    }

    private static Account toAccount(String login) {
        return new Account(login, ACCOUNT_TYPE);
    }

    /**
     * True when the account manager marks the login's account as unauthorized (the password was
     * rejected or the account came without credentials).
     */
    public static boolean isUnauthorized(String login, AccountManagerWrapper accountManager) {
        if (TextUtils.isEmpty(login)) {
            return true;
        }
        return "value_unauthorized".equals(accountManager.getUserData(toAccount(login), "key_unauthorized"));
    }

    public static boolean isUnauthorized(String login, AccountManager accountManager) {
        return TextUtils.isEmpty(login)
                || "value_unauthorized".equals(accountManager.getUserData(toAccount(login), "key_unauthorized"));
    }

    public static boolean isUnauthorized(String login, AccountManagerWrapper accountManager, Context context) {
        return isUnauthorized(login, accountManager);
    }

    public static boolean isUnauthorized(MailboxProfile profile, AccountManagerWrapper accountManager, Context context) {
        return profile == null || isUnauthorized(profile.getLogin(), accountManager, context);
    }

    public static boolean isProfileAuthorized(Context context, String login) {
        return !isUnauthorized(login, Authenticator.getAccountManagerWrapper(context), context);
    }

    /**
     * Removes every unauthorized profile from the given list in place.
     */
    public static void filterUnauthorized(Context context, List<MailboxProfile> profiles) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        Iterator<MailboxProfile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            if (isUnauthorized(iterator.next(), accountManager, context)) {
                iterator.remove();
            }
        }
    }

    /**
     * An account is deleted once the account manager no longer holds it.
     */
    public static boolean isAccountDeleted(AccountManagerWrapper accountManager, String login) {
        if (TextUtils.isEmpty(login)) {
            return true;
        }
        for (Account account : accountManager.getAccounts()) {
            if (login.equals(account.name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valid while the login is set and its account is still in the account manager; the
     * unauthorized mark is checked separately.
     */
    public boolean isValid(AccountManagerWrapper accountManager) {
        return !TextUtils.isEmpty(mLogin) && !isAccountDeleted(accountManager, mLogin);
    }

    public boolean isValid(AccountManager accountManager) {
        if (TextUtils.isEmpty(mLogin)) {
            return false;
        }
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            if (mLogin.equals(account.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the session cookies stored for this account into the shared WebView cookie store.
     */
    public void setActiveSessionGlobally(Context context) {
        new CookieSanitizeManagerImpl(context.getApplicationContext()).syncCookies(mLogin);
    }

    /**
     * Returns a copy of this profile that uses the given transport.
     */
    public MailboxProfile switchTransport(TransportType transportType) {
        MailboxProfile profile = new MailboxProfile(this);
        profile.mTransportType = transportType;
        return profile;
    }

    public String getLogin() {
        return mLogin;
    }

    @Override
    public String getId() {
        return mLogin;
    }

    @Override
    public void setId(String id) {
        mLogin = id;
    }

    public String getPassword() {
        return mPassword;
    }

    public void clearPassword() {
        mPassword = null;
    }

    public Authenticator.Type getType() {
        return mType;
    }

    public void setType(Authenticator.Type type) {
        mType = type;
    }

    public int getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        mOrderNumber = orderNumber;
    }

    public TransportType getTransportType() {
        return mTransportType == null ? DEFAULT_TRANSPORT_TYPE : mTransportType;
    }

    public String getTheme() {
        return mTheme;
    }

    public void setTheme(String theme) {
        mTheme = theme;
    }

    public void setRefreshed() {
        mRefreshed = true;
    }

    public boolean isDenyPersonalDataProcessing() {
        return mDenyPersonalDataProcessing;
    }

    public void setDenyPersonalDataProcessing(boolean deny) {
        mDenyPersonalDataProcessing = deny;
    }

    /**
     * Same login and same password.
     */
    public boolean equals(String login, @Nullable String password) {
        return TextUtils.equals(mLogin, login) && TextUtils.equals(mPassword, password);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MailboxProfile that = (MailboxProfile) o;
        return equals(that.mLogin, that.mPassword) && getTransportType() == that.getTransportType();
    }

    @Override
    public int hashCode() {
        int result = mLogin != null ? mLogin.hashCode() : 0;
        result = 31 * result + (mPassword != null ? mPassword.hashCode() : 0);
        result = 31 * result + getTransportType().hashCode();
        return result;
    }

    /**
     * Profiles sort by order number, then by login.
     */
    @Override
    public int compareTo(@NonNull MailboxProfile other) {
        int result = Integer.compare(mOrderNumber, other.mOrderNumber);
        if (result == 0 && mLogin != null && other.mLogin != null) {
            result = mLogin.compareTo(other.mLogin);
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "MailboxProfile{login=" + mLogin + ", type=" + mType + ", transport=" + mTransportType
                + ", order=" + mOrderNumber + '}';
    }

    /**
     * How the app talks to the mail server for a profile.
     */
    public enum TransportType {
        HTTP {
            @Override
            public Transport createTransport() {
                return new HttpTransportComposite();
            }
        },
        IMAP {
            @Override
            public Transport createTransport() {
                return new ImapTransport();
            }
        };

        public abstract Transport createTransport();

        /**
         * Called once a switch to this transport has been stored for the profile.
         */
        public void onTransportApplied(Context context, MailboxProfile profile) {
        }
    }
}
