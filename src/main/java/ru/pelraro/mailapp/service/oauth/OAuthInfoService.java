/*
 * Bound service that answers other apps' sign-in requests through the IOAuthInfoService binder
 * interface. It reports which account a sign-in button should show, issues an authorization code
 * for a chosen login, and lists the device's mail accounts with their profile details. Each binder
 * method first records an analytics event under the caller's package name, which is found from the
 * binder calling UID. Each method then checks the caller's signing certificate against the
 * supplied client id before it reads account data. The accounts provider is created in onCreate
 * and shared by all binder calls, and failures come back as status-coded result objects instead of
 * exceptions thrown across the binder.
 */
package ru.pelraro.mailapp.service.oauth;

import android.accounts.Account;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountsForSdkAuthProvider;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.util.CertificateChecker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetUserProfileDataCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.auth.GetAuthCodeByAccessTokenCommand;
import ru.pelraro.logic.auth.GetClientAuthCodeByAccessTokenCommand;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.UserEntranceCounter;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NameUtils;

public class OAuthInfoService extends Service {

    /**
     * Bytes counted per pixel by predictedSize.
     */
    private static final int BYTES_PER_PIXEL = 4;
    /**
     * Byte limit that an avatar's predicted size must stay below before it is put into an
     * OAuthInfo; larger bitmaps are shrunk by powers of two.
     */
    private static final int MAX_BITMAP_SIZE = 1043456;
    /**
     * Set in onCreate, before any bind is served. Used to tell which logins are valid accounts and
     * to read per-account user data.
     */
    private AccountsForSdkAuthProvider mAccountsProvider;

    /**
     * Binder implementation handed to every client by onBind.
     */
    private final IOAuthInfoService.Stub mInfoService = new IOAuthInfoService.Stub() {
        // Returns normally when the calling package, found from the binder calling UID, passes the
        // fingerprint check for clientId; otherwise it throws one of the three certificate
        // exceptions.
        private void checkCallerApp(String clientId)
                throws CertificateChecker.InvalidCertificate,
                CertificateChecker.UnknownPackage,
                CertificateChecker.NotInternalClient {
            final CertificateChecker.CheckRemoteFingerprint checkRemotePackage =
                    new CertificateChecker.CheckRemoteFingerprint(getApplicationContext(), clientId);
            final CertificateChecker certificateChecker = new CertificateChecker(checkRemotePackage);
            certificateChecker.checkPackage(getCallerPackageName());
        }

        // Prefers the last sync token when it names a valid account, and otherwise falls back to
        // the first account. The list must be non-empty, which getOAuthInfoForLogin checks before
        // calling.
        @Nullable
        private String getActiveLogin(CommonDataManager dataManager, List<Account> accounts) {
            final String lastSyncToken = dataManager.getLastSyncToken();
            if (mAccountsProvider.isValidAccountName(lastSyncToken)) {
                return lastSyncToken;
            }
            return accounts.get(0).name;
        }

        // When the button shows no icon, the login is replaced by the non-empty result of
        // resolveFolderId for it. With the icon enabled, the login is returned unchanged.
        @NonNull
        private String getUserInfo(Configuration.OAuthButtonAppearance oAuthButtonAppearance, @NonNull String userInfo) {
            if (!oAuthButtonAppearance.isIconEnabled()) {
                final String resolvedLogin = CommonDataManager.getInstance(getApplicationContext()).resolveFolderId(userInfo);
                if (!TextUtils.isEmpty(resolvedLogin)) {
                    userInfo = resolvedLogin;
                }
            }
            return userInfo;
        }

        @Nullable
        private String getUserDataString(String key, String login) {
            // Reads one stored value for the account built from this login and the app's account
            // type.
            return mAccountsProvider.getWrapper().getUserData(new Account(login, "com.fly.app.mail"), key);
        }

        // Shows a single account on the sign-in button, so several accounts are only allowed when
        // the button's text is enabled. Example: two accounts with text disabled give
        // onNoAccounts, even when the last sync token is valid.
        @Override
        public OAuthInfo getOAuthInfoForLogin(String clientId) throws RemoteException {
            MailAppDependencies.analytics(getApplicationContext()).mrSdkAuthView(getCallerPackageName());
            try {
                checkCallerApp(clientId);
                CommonDataManager manager = CommonDataManager.getInstance(getApplicationContext());
                final Configuration.OAuthButtonAppearance oAuthButtonAppearance = ConfigurationRepository
                        .from(getApplication())
                        .getConfiguration().getOAuthButtonAppearance();
                List<Account> accounts = mAccountsProvider.getAccounts();
                if (accounts.isEmpty() || (accounts.size() > 1 && !oAuthButtonAppearance.isTextEnabled())) {
                    return OAuthInfo.onNoAccounts();
                }
                String activeLogin = getActiveLogin(manager, accounts);
                if (activeLogin == null) {
                    return OAuthInfo.onNoAccounts();
                }
                String userInfo = getUserInfo(oAuthButtonAppearance, activeLogin);
                // The avatar is shrunk so it fits in the binder reply, and it may be null.
                Bitmap bitmap = loadAvatarForUser(activeLogin);
                return OAuthInfo.onSuccess(userInfo, bitmap);
            } catch (Exception e) {
                return OAuthInfo.onValidationFailed();
            }
        }

        // Older entry point. It packs its arguments into a Bundle without USE_CODE_CHALLENGE, so
        // loginQuietV2 reads that flag as false.
        @Override
        public OAuthLoginResult loginQuiet(String clientId, String login) throws RemoteException {
            Bundle args = new Bundle();
            args.putString(OAuthLoginConnection.LOGIN, login);
            args.putString(OAuthLoginConnection.CLIENT_ID, clientId);
            return loginQuietV2(args);
        }

        // Steps run in a fixed order: argument check, caller check, account check, then the
        // network request. Each exit reports exactly one status to analytics and returns the
        // matching OAuthLoginResult.
        @Override
        public OAuthLoginResult loginQuietV2(Bundle loginParams) {
            final Context context = getApplicationContext();
            MailAppAnalytics analytics = MailAppDependencies.analytics(context);
            analytics.mrSdkAuthLoginQuiet(getCallerPackageName());
            try {
                boolean useCodeChallenge = loginParams.getBoolean(OAuthLoginConnection.USE_CODE_CHALLENGE, false);
                String clientId = loginParams.getString(OAuthLoginConnection.CLIENT_ID);
                String login = loginParams.getString(OAuthLoginConnection.LOGIN);
                // A missing clientId or login throws here and is caught by the generic handler
                // below, so the call reports REMOTE_ERROR rather than ACCESS_DENIED.
                if (clientId == null || login == null) {
                    throw new IllegalStateException();
                }
                checkCallerApp(clientId);

                // An unknown login and a disabled authenticator both report NO_ACCOUNTS.
                if (!mAccountsProvider.isValidAccountName(login) || !AuthenticatorConfig.getInstance().isEnabled()) {
                    analytics.mrSdkAuthLoginQuietStatus(getCallerPackageName(), OperationStatus.NO_ACCOUNTS.name());
                    return OAuthLoginResult.onNoAccounts();
                }
                GetAuthCodeByAccessTokenCommand.Params params = new GetAuthCodeByAccessTokenCommand.Params(clientId, login);
                RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
                // Wraps the auth-code request so it is sent with this login's authorization. The
                // last argument passes whether the migrate-to-post setting is enabled.
                final Command<?, ?> loginCommand = AuthorizedCommandImpl.withAuthorization(context, login, null,
                        new GetClientAuthCodeByAccessTokenCommand(context, params,
                                MigrateToPostUtils.isMigrateToPostEnabled(context)));
                // Blocks this binder thread until the command finishes. Exceptions from getOrThrow
                // fall through to the REMOTE_ERROR handler.
                final Object result = loginCommand.execute(arbiter).getOrThrow();
                if (NetworkCommand.statusOK(result)) {
                    // On an OK status the command data is cast to a ClientResult, which carries
                    // the auth code and the code verifier.
                    GetAuthCodeByAccessTokenCommand.Result.ClientResult clientResult =
                            (GetAuthCodeByAccessTokenCommand.Result.ClientResult) ((CommandStatus<?>) result).getData();
                    analytics.mrSdkAuthLoginQuietStatus(getCallerPackageName(), OperationStatus.RESULT_OK.name());
                    return OAuthLoginResult.onSuccess(clientResult.getAuthCode(), clientResult.getCodeVerifier());
                }
                analytics.mrSdkAuthLoginQuietStatus(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
                return OAuthLoginResult.onRemoteError();
            } catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage
                    | CertificateChecker.NotInternalClient e) {
                analytics.mrSdkAuthLoginQuietStatus(getCallerPackageName(), OperationStatus.ACCESS_DENIED.name());
                return OAuthLoginResult.onValidationFailed();
            } catch (Exception e) {
                analytics.mrSdkAuthLoginQuietStatus(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
                return OAuthLoginResult.onRemoteError();
            }
        }

        // Builds one OAuthAccountInfo for each mailbox profile whose login is a valid account.
        // Each entry has names, an avatar URL, the entrance and unread counters, and optional
        // birthdate and phone.
        @Override
        public Bundle getOAuthAccounts(String clientId) throws RemoteException {
            MailAppAnalytics analytics = MailAppDependencies.analytics(getApplicationContext());
            analytics.mrSdkAuthGetAccount(getCallerPackageName());
            try {
                checkCallerApp(clientId);
                CommonDataManager manager = CommonDataManager.getInstance(getApplicationContext());
                List<MailboxProfile> mailboxProfiles = manager.getMailboxProfiles();
                // Filters the list returned by getMailboxProfiles in place, dropping profiles
                // whose login the accounts provider rejects.
                CollectionUtils.filter(mailboxProfiles, new Predicate<MailboxProfile>() {
                    @Override
                    public boolean evaluate(MailboxProfile mailboxProfile) {
                        return mAccountsProvider.isValidAccountName(mailboxProfile.getLogin());
                    }
                });
                if (mailboxProfiles.isEmpty()) {
                    analytics.mrSdkAuthGetAccountStatus(getCallerPackageName(), OperationStatus.NO_ACCOUNTS.name());
                    return OAuthAccountInfo.onNoAccounts();
                }

                ArrayList<OAuthAccountInfo> accounts = new ArrayList<>();
                // Loaded once before the loop. A database failure throws here, and the whole call
                // then ends in REMOTE_ERROR.
                List<UserProfileData> userProfiles = getUserProfiles();
                for (MailboxProfile mailboxProfile : mailboxProfiles) {
                    final String email = mailboxProfile.getLogin();
                    final String firstName = getUserDataString("account_key_first_name", email);
                    final String lastName = getUserDataString("account_key_last_name", email);
                    // The last name comes first in the joined display name that is passed to the
                    // avatar URL builder.
                    final String name = NameUtils.joinNames(lastName, firstName);
                    // 180 is the avatar size requested in the URL.
                    final String avatarUrl = Locator.from(getApplicationContext()).locate(AvatarUrlCreator.class).createUrlWithSize(email, name, 180);
                    final int entranceCount = UserEntranceCounter.create(getApplicationContext()).getEntranceCount(email);
                    final int unreadCount = manager.getUnreadCount(email);
                    Date birthdate = null;
                    String phone = null;
                    // The first profile whose email equals the login wins. With no match,
                    // birthdate and phone stay null.
                    for (UserProfileData userProfile : userProfiles) {
                        if (email.equals(userProfile.getEmail())) {
                            // The profile's birthdate value is passed straight to Date as
                            // milliseconds.
                            birthdate = new Date(userProfile.getBirthdate());
                            phone = userProfile.getPhone();
                            break;
                        }
                    }
                    final OAuthAccountInfo oAuthAccountInfo = new OAuthAccountInfo(email, firstName, lastName,
                            avatarUrl, entranceCount, unreadCount, birthdate, phone, getString(R.string.action_open_inbox_folder));
                    accounts.add(oAuthAccountInfo);
                }

                analytics.mrSdkAuthGetAccountStatus(getCallerPackageName(), OperationStatus.RESULT_OK.name());
                return OAuthAccountInfo.onSuccess(accounts);
            } catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage |
                    CertificateChecker.NotInternalClient e) {
                analytics.mrSdkAuthGetAccountStatus(getCallerPackageName(), OperationStatus.ACCESS_DENIED.name());
                return OAuthAccountInfo.onAccessDenied();
            } catch (Exception e) {
                analytics.mrSdkAuthGetAccountStatus(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
                return OAuthAccountInfo.onRemoteError();
            }
        }
    };

    /**
     * Returns the name the package manager gives for the binder calling UID, or "Unknown" if the
     * lookup throws. Outside a binder call the calling UID is this process's own.
     */
    private String getCallerPackageName() {
        try {
            return getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
        } catch (Exception ignored) {
            return "Unknown";
        }
    }

    /**
     * Runs the profile query synchronously through the request arbiter and returns its items. It
     * throws RuntimeException on an execution failure, a null result, a non-OK status or null
     * items. An interrupt leaves the result null, so it ends in the null-result error.
     */
    private List<UserProfileData> getUserProfiles() {
        final Command<Void, AsyncDbHandler.CommonResponse<UserProfileData, String>> command =
                new GetUserProfileDataCommand(getApplicationContext());
        final RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        AsyncDbHandler.CommonResponse<UserProfileData, String> result = null;
        try {
            result = command.execute(arbiter).getOrThrow();
        } catch (InterruptedException ignored) {
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
        if (result == null) {
            throw new RuntimeException("Database command result is null");
        }
        if (!DatabaseCommandBase.statusOK(result)) {
            throw new RuntimeException("Database command is failed");
        }
        if (result.getItems() == null) {
            throw new RuntimeException("List of profiles is null");
        }
        return result.getItems();
    }

    /**
     * Loads the login's avatar through the image loader and shrinks it for transport. Returns null
     * when no drawable is loaded.
     */
    @Nullable
    private Bitmap loadAvatarForUser(String login) {
        BitmapDrawable drawable = Locator.from(getApplicationContext()).locate(ImageLoaderRepository.class)
                .createAvatarLoader(login).loadBitmapDrawable(login, getApplicationContext(), null);
        if (drawable != null) {
            return scaleBitmapToFitInTransaction(drawable.getBitmap());
        }
        return null;
    }

    /**
     * Example: a 1000x1000 bitmap predicts 4,000,000 bytes at sample size 1, which is over the
     * limit. At sample size 2 it predicts 1,000,000, which is under, so the bitmap is scaled to
     * 500x500. A bitmap already under the limit is returned as is.
     */
    private Bitmap scaleBitmapToFitInTransaction(@Nullable Bitmap bitmap) {
        if (bitmap != null) {
            // Halve the dimensions until the predicted size drops below MAX_BITMAP_SIZE
            int sampleSize = 1;
            while (predictedSize(bitmap.getWidth(), bitmap.getHeight(), sampleSize) >= MAX_BITMAP_SIZE) {
                sampleSize <<= 1;
            }
            if (sampleSize != 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.round(bitmap.getWidth() / (float) sampleSize),
                        Math.round(bitmap.getHeight() / (float) sampleSize),
                        true);
            }
        }
        return bitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onBind, so the provider exists before any binder method
        // can run.
        mAccountsProvider = new AccountsForSdkAuthProvider(getApplicationContext());
    }

    /**
     * Pixel count divided by the square of the sample size, using integer division, then
     * multiplied by BYTES_PER_PIXEL.
     */
    private long predictedSize(int width, int height, int sampleSize) {
        return height * width / (sampleSize * sampleSize) * BYTES_PER_PIXEL;
    }

    /**
     * Every bind gets the same binder instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mInfoService;
    }
}
