/*
 * Bound service that hands the stored user profiles to other apps through the binder interface.
 * Each call first identifies the caller from the binder's calling uid and checks that package with
 * a CertificateChecker built in onCreate. It then runs a database command and waits for its
 * result, and fills in an avatar URL on every profile. Every result is logged and reported to
 * analytics through one of five helpers: success, no profiles, internal error, invalid certificate
 * or unknown package. Every failure path returns an empty list rather than null, so callers never
 * receive null from this service.
 */
package ru.pelraro.mailapp.service.profilesharing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.util.CertificateChecker;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetUserProfileDataCommand;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NameUtils;

@LogConfig(logLevel = Level.D, logTag = "ProfileSharingService")
public class ProfileSharingService extends Service {
    private static final Log LOG = Log.getLog(ProfileSharingService.class);
    private static final String FRIENDLY_APPS_ASSET = "friendly_apps.json";
    /**
     * Assigned in onCreate. Android runs onCreate before onBind, so the field is set before any
     * client can reach getProfiles.
     */
    private CertificateChecker mCertificateChecker;
    /**
     * Passed to createUrlWithSize as the requested avatar size for every shared profile.
     */
    private static final int MAX_AVATAR_SIZE = 180;
    private final IProfileSharingService.Stub mBinder = new IProfileSharingService.Stub() {
        @Override
        public List<UserProfileData> getProfiles() throws RemoteException {
            // Binder.getCallingUid is only meaningful inside the incoming transaction, so the
            // caller is resolved here, before any other work.
            String packageName = getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            try {
                // Throws one of three checker exceptions when the package is rejected. These are
                // caught at the end of the method, which then returns an empty list.
                mCertificateChecker.checkPackage(packageName);
                Command<Void, AsyncDbHandler.CommonResponse<UserProfileData, String>> command = new GetUserProfileDataCommand(getApplicationContext());
                RequestArbiter requestArbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
                AsyncDbHandler.CommonResponse<UserProfileData, String> response = null;
                try {
                    // Blocks the binder thread until the database command finishes. An
                    // ExecutionException is rethrown unchecked, while an interrupt leaves response
                    // null.
                    response = command.execute(requestArbiter).getOrThrow();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
                // Covers both a command that produced no result and an interrupted wait.
                if (response == null) {
                    onResultInternalError(packageName, "Database command result is null");
                    return new ArrayList<>();
                }
                // The status is checked before the items are read, so a failed command is reported
                // as such and not as a missing list.
                if (!DatabaseCommandBase.statusOK(response)) {
                    onResultInternalError(packageName, "Database command is failed");
                    return new ArrayList<>();
                }
                if (response.getItems() == null) {
                    onResultInternalError(packageName, "List of profiles is null");
                    return new ArrayList<>();
                }
                final AvatarUrlCreator avatarUrlCreator = Locator.locate(getApplicationContext(), AvatarUrlCreator.class);
                final List<UserProfileData> profiles = response.getItems();
                // An empty list is still returned as is, but it is reported as "no profiles"
                // rather than as success.
                if (profiles.size() > 0) {
                    for (UserProfileData profile : profiles) {
                        final String name = NameUtils.joinNames(profile.getSurname(), profile.getName());
                        // The display name is built surname first, then name. For example, surname
                        // "Ivanova" and name "Anna" are joined by NameUtils, and the result is
                        // passed with the email and size 180 to build the URL.
                        final String avatar = avatarUrlCreator.createUrlWithSize(profile.getEmail(), name, MAX_AVATAR_SIZE);
                        // This changes the objects in the returned list, so the avatar travels to
                        // the client through writeToParcel even though it is not a database
                        // column.
                        profile.setAvatar(avatar);
                    }
                    onResultSuccess(packageName, profiles);
                } else {
                    onResultNoProfiles(packageName);
                }
                return profiles;
            } catch (CertificateChecker.InvalidCertificate | CertificateChecker.NotInternalClient e) {
                onResultInvalidCertificate(packageName);
            } catch (CertificateChecker.UnknownPackage e) {
                onResultUnknownPackage(packageName);
            }
            // Reached only through the certificate or package catch blocks.
            return new ArrayList<>();
        }
    };

    private void onResultSuccess(String packageName, List<UserProfileData> profiles) {
        LOG.i("Share " + profiles.size() + " profile data with '" + packageName + "'");
        MailAppDependencies.analytics(getApplicationContext()).profileShareOk(packageName, profiles.size());
    }

    /**
     * The error text is both logged and sent to analytics with the caller's package, so different
     * internal failures can be told apart.
     */
    private void onResultInternalError(String packageName, String error) {
        LOG.e("Unable to get user profiles: " + error);
        MailAppDependencies.analytics(getApplicationContext()).profileShareErrorInternal(packageName, error);
    }

    private void onResultInvalidCertificate(String packageName) {
        LOG.w("Certificate of '" + packageName + "' is not allowed");
        MailAppDependencies.analytics(getApplicationContext()).profileShareErrorInvalidCertificate(packageName);
    }

    private void onResultNoProfiles(String packageName) {
        LOG.i("No profiles to share");
        MailAppDependencies.analytics(getApplicationContext()).profileShareNoProfiles(packageName);
    }

    private void onResultUnknownPackage(String packageName) {
        LOG.w("Package name '" + packageName + "' is not allowed");
        MailAppDependencies.analytics(getApplicationContext()).profileShareErrorUnknownPackage(packageName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The checker's allowed-apps configuration is loaded from the bundled asset
        // friendly_apps.json, using the application context.
        mCertificateChecker = new CertificateChecker(new CertificateChecker.CheckLocalAllowedAppsConfig(getApplicationContext(), FRIENDLY_APPS_ASSET));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same Stub instance, so concurrent calls run getProfiles on binder
        // threads at the same time.
        return mBinder;
    }
}
