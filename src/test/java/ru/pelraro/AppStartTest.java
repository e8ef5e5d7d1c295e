package ru.pelraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.accounts.OperationCanceledException;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountManager;
import android.content.Context;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.AuthenticatorService;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.logic.content.impl.CommonDataManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fly.app.mail.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ru.pelraro.mailapp.SplashScreenActivity;

/**
 * The app's start in its host: Robolectric creates MailApplication from the manifest and launches
 * the launcher activity. The first screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStartTest.AuthenticatorCallingAccountManager.class, ShadowFirebaseInstanceId.class})
public class AppStartTest {

    @Test
    public void withNoAccountTheLauncherOpensSignIn() throws Exception {
        // the user-data refresh of the start has no account to refresh
        TestMailHost host = TestMailHost.start();
        try {
            turnOnUserDataRefresh(host.app);
            Intent next = launch(true);
            assertEquals("ru.pelraro.auth.LOGIN", next.getAction());
            assertEquals(MailRuLoginActivity.class.getName(),
                    host.app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        } finally {
            host.stop();
        }
    }

    @Test
    public void withAnAccountTheLauncherOpensTheMailbox() throws Exception {
        TestMailHost host = TestMailHost.start().signIn();
        try {
            java.util.List<String> tracked = trackedEvents();
            Intent next = launch(false);
            assertEquals(SlideStackActivity.class.getName(), next.getComponent().getClassName());
            // with no terms in the configuration there are none to wait for: the start's events reach the tracker
            TestMailHost.idleUntil(() -> tracked.contains("Acc_In_Use_Event"));
        } finally {
            host.stop();
        }
    }

    @Test
    public void withTheOpenAccountUnauthorizedTheLauncherOpensTheOtherAccountsMailbox() throws Exception {
        // alice and bob are signed in and alice's mailbox was opened; then her account is marked unauthorized
        TestMailHost host = TestMailHost.start().signIn();
        try {
            host.signIn("bob@example.test", "bob-pass");
            launch(false);
            CommonDataManager dataManager = CommonDataManager.getInstance(host.app);
            assertEquals(TestMailHost.LOGIN, dataManager.getCurrentContext().getProfile().getLogin());
            AccountManager.get(host.app).setUserData(new Account(TestMailHost.LOGIN, Authenticator.ACCOUNT_TYPE),
                    "key_unauthorized", "value_unauthorized");
            // the launcher makes bob's account the current one and opens the mailbox
            assertEquals(SlideStackActivity.class.getName(), launch(false).getComponent().getClassName());
            assertEquals("bob@example.test", dataManager.getCurrentContext().getProfile().getLogin());
        } finally {
            host.stop();
        }
    }

    @Test
    public void theStartsLaunchStateReportNamesTheBackgroundWorkPermission() throws Exception {
        // the app's log keeps the analytics events it sends, with their values
        TestMailHost host = TestMailHost.start().signIn();
        try {
            launch(false);
            TestMailHost.idleUntil(() -> loggedEvent(host.app, "AppLaunch_State") != null);
            String report = loggedEvent(host.app, "AppLaunch_State");
            assertTrue(report, report.contains(" BackgroundWorkPermission="));
        } finally {
            host.stop();
        }
    }

    /** The line of the app's log files that logs the analytics event of this name, or null. */
    private static String loggedEvent(Application app, String name) {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(new File(app.getFilesDir(), "logs").toPath())) {
            return files.filter(java.nio.file.Files::isRegularFile).flatMap(file -> {
                try {
                    return java.util.Arrays.stream(new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8).split("\n"));
                } catch (java.io.IOException e) {
                    return java.util.stream.Stream.empty();
                }
            }).filter(line -> line.contains("Analytics event. Name:" + name + ",")).findFirst().orElse(null);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void theMailboxSendsTheNewslettersAgreementOfTheComingTermsAndEnablesTheAccount() throws Exception {
        // the configuration names terms that come into force tomorrow; the account's mail check is off at the stand-in
        TestMailHost host = TestMailHost.start().signIn();
        try {
            String tomorrow = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
            TestMailHost.overrideSettings(host.app, "{\"license_agreement\": {\"agreement_date\": \"" + tomorrow + "\"}}");
            TestMailHost.idleUntil(() -> LicenseAgreementManager.getInstance(host.app).hasAgreementDate());
            java.util.Map<String, Object> user = userAtServer(host);
            user.put("mail_check_enabled", false);
            Robolectric.buildActivity(SlideStackActivity.class, launch(false)).setup();
            TestMailHost.idleUntil(() -> Boolean.TRUE.equals(user.get("mail_check_enabled")));
            assertEquals(true, user.get("newsletters_agreed"));
            assertTrue(CommonDataManager.getInstance(host.app).isNewslettersAgreementSent(TestMailHost.LOGIN));
        } finally {
            host.stop();
        }
    }

    @Test
    public void theNewslettersChosenInTheChangedTermsDialogAreKeptAtTheServerAndTheWebSessionsReset() throws Exception {
        // the configuration names terms in force from today, with the newsletters' box in their dialog: the user ticks it;
        // the account has web session cookies kept from a web page
        TestMailHost host = TestMailHost.start().signIn();
        try {
            Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
            Authenticator.getAccountManagerWrapper(host.app).setUserData(account, "safe_cookies", "Mpop=1; Domain=example.test");
            String today = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
            TestMailHost.overrideSettings(host.app, "{\"license_agreement\": {\"agreement_date\": \"" + today
                    + "\", \"newsletters_checkbox_agreement_updated_dialog\": \"always\"}}");
            TestMailHost.idleUntil(() -> LicenseAgreementManager.getInstance(host.app).hasAgreementDate());
            SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, launch(false)).setup().get();
            TestMailHost.idleUntil(() -> mailbox.getSupportFragmentManager().findFragmentByTag("privacy_agreement_changed") != null);
            View dialog = mailbox.getSupportFragmentManager().findFragmentByTag("privacy_agreement_changed").getView();
            dialog.findViewById(R.id.receive_newsletters_checkbox_text).performClick();
            dialog.findViewById(R.id.accept_btn).performClick();
            assertEquals(null, Authenticator.getAccountManagerWrapper(host.app).getUserData(account, "safe_cookies"));
            assertEquals(null, android.webkit.CookieManager.getInstance().getCookie("https://example.test"));
            TestMailHost.idleUntil(() -> Boolean.TRUE.equals(userAtServer(host).get("newsletters_agreed")));
            // the terms accepted are not asked again, and the account is synced with them
            assertFalse(LicenseAgreementManager.getInstance(host.app).isAgreementValid());
            assertTrue(CommonDataManager.getInstance(host.app).isSynced(TestMailHost.LOGIN));
        } finally {
            host.stop();
        }
    }

    @Test
    public void theNewslettersLeftUntickedInTheFirstStartsTermsAreRefusedAtTheServerOnceSignedIn() throws Exception {
        // the configuration names terms in force from today, with the newsletters' box in the first start's dialog
        TestMailHost host = TestMailHost.start();
        try {
            View dialog = firstStartTerms(host, false).getSupportFragmentManager().findFragmentByTag("privacy_agreement_initial").getView();
            assertTrue(dialog.findViewById(R.id.receive_newsletters_checkbox).isShown());
            dialog.findViewById(R.id.accept_btn).performClick();
            // signed in (the account agreed earlier at the server), the mailbox sends the account the choice with the terms
            host.signIn();
            java.util.Map<String, Object> user = userAtServer(host);
            user.put("newsletters_agreed", true);
            Robolectric.buildActivity(SlideStackActivity.class, launch(false)).setup();
            TestMailHost.idleUntil(() -> Boolean.FALSE.equals(user.get("newsletters_agreed")));
            assertFalse(LicenseAgreementManager.getInstance(host.app).isAgreementValid());
        } finally {
            host.stop();
        }
    }

    @Test
    public void theFirstStartsTermsAcceptedLetTheEventsThatWaitedReachTheTracker() throws Exception {
        TestMailHost host = TestMailHost.start();
        try {
            java.util.List<String> tracked = trackedEvents();
            View dialog = firstStartTerms(host, false).getSupportFragmentManager().findFragmentByTag("privacy_agreement_initial").getView();
            TestMailHost.idle();
            assertTrue(tracked.toString(), tracked.isEmpty());
            dialog.findViewById(R.id.accept_btn).performClick();
            // the dialog's view, logged while the terms waited, and the acceptance
            TestMailHost.idleUntil(() -> tracked.containsAll(java.util.List.of("LicenseAgreement_View", "LicenseAgreement_Action")));
        } finally {
            host.stop();
        }
    }

    @Test
    public void theFirstStartsTermsDeclinedLeaveTheApp() throws Exception {
        TestMailHost host = TestMailHost.start();
        try {
            java.util.List<String> tracked = trackedEvents();
            androidx.fragment.app.FragmentActivity signIn = firstStartTerms(host, false);
            signIn.getSupportFragmentManager().findFragmentByTag("privacy_agreement_initial").getView().findViewById(R.id.cancel_btn).performClick();
            assertTrue(signIn.isFinishing());
            assertTrue(LicenseAgreementManager.getInstance(host.app).isAgreementValid());
            // no event leaves the app
            TestMailHost.idle();
            assertTrue(tracked.toString(), tracked.isEmpty());
        } finally {
            host.stop();
        }
    }

    @Test
    public void theFirstStartsTermsWithTheirBoxAreAcceptedOnlyOnceItIsTicked() throws Exception {
        TestMailHost host = TestMailHost.start();
        try {
            View dialog = firstStartTerms(host, true).getSupportFragmentManager().findFragmentByTag("privacy_agreement_initial").getView();
            dialog.findViewById(R.id.accept_btn).performClick();
            // the dialog stays and says why
            android.widget.TextView why = dialog.findViewById(R.id.necessary_accept_agreement_text);
            assertTrue(why.isShown() && why.length() > 0);
            assertTrue(LicenseAgreementManager.getInstance(host.app).isAgreementValid());
            dialog.findViewById(R.id.license_checkbox_text).performClick();
            dialog.findViewById(R.id.accept_btn).performClick();
            assertFalse(LicenseAgreementManager.getInstance(host.app).isAgreementValid());
        } finally {
            host.stop();
        }
    }

    /** The sign-in screen of the first start, whose configuration names terms in force from today (with their box or not). */
    private static androidx.fragment.app.FragmentActivity firstStartTerms(TestMailHost host, boolean withTheBox) throws Exception {
        String today = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
        TestMailHost.overrideSettings(host.app, "{\"license_agreement\": {\"agreement_date\": \"" + today
                + "\", \"newsletters_checkbox_initial_dialog\": \"always\", \"accept_checkbox_initial_dialog\": " + withTheBox + "}}");
        // loaded before the app's first configuration load is told of (the main looper stays paused), as on a first start
        for (int i = 0; i < 200 && !LicenseAgreementManager.getInstance(host.app).hasAgreementDate(); i++) {
            Thread.sleep(25);
        }
        return (androidx.fragment.app.FragmentActivity) TestMailHost.openSignIn();
    }

    /** The events the tracker (the MyTracker stand-in) has taken, none yet. */
    private static java.util.List<String> trackedEvents() {
        java.util.List<String> tracked = ReflectionHelpers.getStaticField(com.my.tracker.MyTracker.class, "TRACKED");
        tracked.clear();
        return tracked;
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> userAtServer(TestMailHost host) {
        return (java.util.Map<String, Object>) ReflectionHelpers.<java.util.Map<String,
                java.util.Map<String, Object>>>getField(host.server, "accounts").get(TestMailHost.LOGIN).get("user");
    }

    @Test
    @Config(shadows = SignedInBeforeTheStart.class)
    public void withTheUserDataRefreshOnTheStartRefreshesTheAccountsUserData() throws Exception {
        // the account of an earlier run signs in again at the stand-in, which hands it new tokens
        TestMailHost host = TestMailHost.start().signIn();
        try {
            AccountManager accounts = AccountManager.get(host.app);
            Account account = new Account(TestMailHost.LOGIN, Authenticator.ACCOUNT_TYPE);
            accounts.setUserData(account, "account_key_user_type", null);
            turnOnUserDataRefresh(host.app);
            assertEquals(SlideStackActivity.class.getName(), launch(false).getComponent().getClassName());
            // the stand-in's answer (seed.json's user_type) is stored again
            TestMailHost.idleUntil(() -> "regular".equals(accounts.getUserData(account, "account_key_user_type")));
        } finally {
            host.stop();
        }
    }

    /** The settings' configuration turns user_data_refresh_enabled on, loaded as the app's start loads it. */
    private static void turnOnUserDataRefresh(Application app) throws Exception {
        TestMailHost.overrideSettings(app, "{\"user_data_refresh_enabled\": true}");
        // the main looper stays paused, so the data manager's start (onInitialized) comes after the load
        for (int i = 0; i < 200 && !ConfigurationRepository.from(app).getConfiguration().isRefreshUserDataEnabled(); i++) {
            Thread.sleep(25);
        }
        assertTrue(ConfigurationRepository.from(app).getConfiguration().isRefreshUserDataEnabled());
    }

    /** The account manager as an earlier run left it: the account is there when the app starts. */
    @Implements(AccountManager.class)
    public static class SignedInBeforeTheStart extends AuthenticatorCallingAccountManager {
        @Implementation
        protected void __constructor__(Context context, IAccountManager service) {
            super.__constructor__(context, service);
            addAccountExplicitly(new Account(TestMailHost.LOGIN, Authenticator.ACCOUNT_TYPE), TestMailHost.PASSWORD, null);
        }
    }

    /** Taps the launcher once the app's data manager has read its stores; returns the screen it opens. */
    public static Intent launch(boolean saveScreen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MailApplication);
        // the app keeps one account manager wrapper a process; each test has an application of its own
        ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        // MailResources is built with the Resources constructor that takes the system class loader,
        // which on a device holds the framework's drawables; in Robolectric that is the loader outside
        // the sandbox, so the host gives the application's resources the sandbox's loader.
        ReflectionHelpers.setField(Resources.class, app.getResources(), "mClassLoader", app.getClassLoader());
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        TestMailHost.idleUntil(dataManager::isInitialized);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        if (saveScreen) {
            saveScreen(splash.getWindow().getDecorView(), new File("target/start-screen.png"));
        }
        return TestMailHost.awaitStartedActivity(splash);
    }

    /**
     * The system's part of AccountManager.addAccount: it starts the app's authenticator service,
     * asks its authenticator to add an account and starts the screen its answer names from the asking activity.
     */
    @Implements(AccountManager.class)
    public static class AuthenticatorCallingAccountManager extends ShadowAccountManager {
        @Implementation
        protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
                String[] requiredFeatures, Bundle options, Activity activity,
                AccountManagerCallback<Bundle> callback, Handler handler) {
            new Handler(Looper.getMainLooper()).post(() -> {
                AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
                AbstractAccountAuthenticator authenticator = ReflectionHelpers.getField(service, "authenticator");
                try {
                    Bundle answer = authenticator.addAccount(null, accountType, authTokenType, requiredFeatures,
                            options == null ? new Bundle() : options);
                    activity.startActivity(answer.getParcelable(AccountManager.KEY_INTENT));
                } catch (NetworkErrorException e) {
                    throw new AssertionError(e);
                }
            });
            // the result comes when the sign-in screen finishes
            CompletableFuture<Bundle> result = new CompletableFuture<>();
            return new AccountManagerFuture<Bundle>() {
                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    return result.cancel(mayInterruptIfRunning);
                }

                @Override
                public boolean isCancelled() {
                    return result.isCancelled();
                }

                @Override
                public boolean isDone() {
                    return result.isDone();
                }

                @Override
                public Bundle getResult() {
                    return result.join();
                }

                @Override
                public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException {
                    try {
                        return result.get(timeout, unit);
                    } catch (Exception e) {
                        throw new OperationCanceledException(e);
                    }
                }
            };
        }
    }

    private static void saveScreen(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        assertEquals(width, bitmap.getWidth());
    }
}
