package ru.pelraro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.utils.Locator;

/**
 * The host's part the job tests share: the mail server stand-in on this machine, the app's hosts pointed at it
 * through the app's own host settings, and an account signed in through the app's authenticator.
 */
public final class TestMailHost {

    public static final String LOGIN = "alice@example.test";
    public static final String PASSWORD = "alice-pass";

    public final MailServerStub server;
    public final Application app;

    private TestMailHost(MailServerStub server, Application app) {
        this.server = server;
        this.app = app;
    }

    /** Starts the stand-in and points the application's hosts at it. */
    public static TestMailHost start() throws Exception {
        MailServerStub server = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
        Application app = RuntimeEnvironment.getApplication();
        // the app keeps one account manager wrapper a process; each test has an application of its own (one the
        // application's start made for it is kept: its set-up steps hold it)
        Object wrapper = ReflectionHelpers.getStaticField(Authenticator.class, "sAccountManagerWrapper");
        if (wrapper == null || ReflectionHelpers.getField(wrapper, "appContext") != app) {
            ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        }
        // MailResources is built with the Resources constructor that takes the system class loader, which on a
        // device holds the framework's drawables; in Robolectric that loader lies outside the sandbox
        ReflectionHelpers.setField(Resources.class, app.getResources(), "mClassLoader", app.getClassLoader());
        HostProviderWrapperImpl.dynamicHostsEnabled = true;
        String host = "127.0.0.1:" + server.getPort();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("ru.pelraro.preference_scheme_swa", "http")
                .putString("ru.pelraro.preference_host_swa", host)
                .putString("ru.pelraro.preference_scheme_mail_api", "http")
                .putString("ru.pelraro.preference_host_mail_api", host)
                .putString("ru.pelraro.preference_scheme_registration", "http")
                .putString("ru.pelraro.preference_host_registration", host)
                .putString("ru.pelraro.preference_scheme_rb", "http")
                .putString("ru.pelraro.preference_host_rb", host)
                .putString("ru.pelraro.preference_scheme_portal_widget", "http")
                .putString("ru.pelraro.preference_host_portal_widget", host)
                .putString("ru.pelraro.preference_scheme_avatar", "http")
                .putString("ru.pelraro.preference_host_avatar", host)
                .commit();
        return new TestMailHost(server, app);
    }

    /** Signs in through the app's authenticator, as its sign-in screen does; returns the authenticator's answer. */
    public Bundle signIn(String login, String password) throws Exception {
        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_ACCOUNT_NAME, login);
        options.putString(AccountManager.KEY_PASSWORD, password);
        return new Authenticator(app).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE,
                null, options);
    }

    public TestMailHost signIn() throws Exception {
        signIn(LOGIN, PASSWORD);
        return this;
    }

    /** Runs the main looper until the app's data manager has read its stores. */
    public CommonDataManager awaitDataManager() throws InterruptedException {
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        idleUntil(dataManager::isInitialized);
        return dataManager;
    }

    /** Ends the app's work of this test, so none of it runs on in the next test's application. */
    public void stop() {
        try {
            Locator.locate(app, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
        } finally {
            server.stop();
            settle();
            HostProviderWrapperImpl.dynamicHostsEnabled = false;
            ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
            // WorkManager keeps its instance in static fields, which outlive the test's application
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
            // so does Glide, whose loaders run the avatars' commands on this test's application (and its view targets'
            // flag that the next application's Glide module, which sets their tag id, would find set)
            Glide.tearDown();
            ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        }
    }

    /**
     * Runs what the app's threads still hand the main thread until none of them is running and the main thread has had
     * nothing to run for a while: left to the next test, it would run in that test's set-up, where Robolectric idles
     * the main looper before the new application exists. What it throws is the end of this test's work (the shutdown
     * cancels the commands that were waiting on others; the stopped server fails the requests still going), not a
     * result of the test.
     */
    private static void settle() {
        for (int quiet = 0, i = 0; quiet < 6 && i < 60; i++) {
            try {
                quiet = shadowOf(Looper.getMainLooper()).isIdle() && !appThreadRunning() ? quiet + 1 : 0;
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            } catch (RuntimeException e) {
                quiet = 0;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith("ru.pelraro.") && !frame.getClassName().startsWith("ru.pelraro.stub.")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The settings' configuration (the override file the app reads while its config host is the stub) holds the
     * given config object; the app's configuration load of its start runs again. The caller waits for the value.
     */
    public static void overrideSettings(Application app, String config) throws Exception {
        Files.write(Paths.get(app.getFilesDir().getPath(), "settings_override_content"), ("{\"segment\": \"default\", "
                + "\"config_v\": \"1\", \"segments\": {}, \"config\": " + config + "}").getBytes(StandardCharsets.UTF_8));
        Locator.from(app).locate(InitConfigurationRepoManager.class).scheduleLoad();
    }

    /**
     * Lets WorkManager run the app's work: it runs work in the app's default process only, whose name a device's
     * package manager gives the application (the package's name); Robolectric leaves it unset.
     */
    public static void runWork(Application app) {
        app.getApplicationInfo().processName = app.getPackageName();
        // the device's network is on and validated, as WorkManager's network constraint asks
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (Scheduler scheduler : WorkManagerImpl.getInstance(app).getSchedulers()) {
            if (scheduler instanceof GreedyScheduler) {
                ReflectionHelpers.setField(scheduler, "mInDefaultProcess", null);
            }
        }
        // the work queued before, while WorkManager took this for another process, is scheduled again
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(workManager::rescheduleEligibleWork);
    }

    /** The app's work of this unique name that waits for its turn. */
    public static List<WorkInfo> scheduled(Application app, String name) {
        try {
            List<WorkInfo> waiting = new ArrayList<>();
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED) {
                    waiting.add(info);
                }
            }
            return waiting;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The system's sync manager runs the app's sync adapter (the service's) of the authority for the account. */
    public static void runSync(Class<? extends android.app.Service> service, String authority, Bundle extras) throws Exception {
        android.app.Service sync = Robolectric.buildService(service).create().get();
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        android.content.ISyncAdapter.Stub.asInterface(sync.onBind(new Intent("android.content.SyncAdapter")))
                .startSync(null, authority, new android.accounts.Account(LOGIN, "com.fly.app.mail"), extras);
        org.robolectric.shadows.ShadowBinder.reset();
    }

    /** Runs the main looper, with the app's background work, until the activity starts another. */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity + " started no screen");
    }

    /** Turns the account's threads off at the stand-in (its first helper's state): the mail list shows each mail as a row. */
    @SuppressWarnings("unchecked")
    public void turnThreadsOffAtServer() {
        synchronized (server) {
            java.util.Map<String, java.util.Map<String, Object>> accounts = ReflectionHelpers.getField(server, "accounts");
            ((List<java.util.Map<String, Object>>) accounts.get(LOGIN).get("helpers")).get(0).put("state", false);
        }
    }

    /** The mail of this id as the app stores it, or null. */
    public ru.pelraro.data.entities.MailMessage storedMail(String id) {
        try {
            return ru.pelraro.data.dao.GlobalContentDaoProvider.<ru.pelraro.data.entities.MailMessage, Integer>getDao(app,
                    ru.pelraro.data.entities.MailMessage.class).queryBuilder().where().eq("_id", id).queryForFirst();
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the app's start: the launcher opens the mailbox, a tap on the row with this subject opens the mail;
     * returns the reading screen once its mail view is shown.
     */
    public CommonReadActivity openMail(String subject) throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, awaitStartedActivity(splash))
                .setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idleAndLayout(mailbox);
            row = findRow(mailbox.getWindow().getDecorView(), com.fly.app.mail.R.id.subject, subject);
        }
        // the row is the swipe-action frame around the mail's own view, which takes the tap
        ((ViewGroup) row).getChildAt(0).performClick();
        CommonReadActivity reader = Robolectric.buildActivity(CommonReadActivity.class, awaitStartedActivity(mailbox))
                .setup().get();
        idleUntil(() -> reader.getMailViewFragment() != null && reader.getMailViewFragment().getView() != null);
        return reader;
    }

    /** From the app's start with no account: the sign-in screen the launcher opens, with its service chooser. */
    public static Activity openSignIn() throws Exception {
        Intent signIn = ru.pelraro.AppStartTest.launch(false);
        Activity screen = Robolectric.buildActivity(Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(signIn, 0).activityInfo.name).asSubclass(Activity.class), signIn).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the service chooser's row of the service (the "other" row takes a touch, the others a click). */
    public static void chooseService(Activity signIn, ru.pelraro.auth.EmailServiceResources.MailServiceResources service)
            throws InterruptedException {
        idleAndLayout(signIn);
        ListView services = signIn.findViewById(ru.pelraro.Authenticator.R.id.email_services);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            if (row.getTag() == service && service == ru.pelraro.auth.EmailServiceResources.MailServiceResources.OTHER) {
                row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
                row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
            } else if (row.getTag() == service) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper a little and lays the activity's window out on a phone's screen. */
    public static void idleAndLayout(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(20);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row of a list in the view whose child of this id shows the text. */
    public static View findRow(View view, int id, String text) {
        if (view instanceof RecyclerView) {
            for (int c = 0; c < ((RecyclerView) view).getChildCount(); c++) {
                TextView shown = ((RecyclerView) view).getChildAt(c).findViewById(id);
                if (shown != null && shown.getText().toString().equals(text)) {
                    return ((RecyclerView) view).getChildAt(c);
                }
            }
        }
        for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
            View row = findRow(((ViewGroup) view).getChildAt(c), id, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Pulls the screen's list down: its SwipeRefreshLayout's listener refreshes it, as a finger's pull does. */
    public static void pullToRefresh(Activity screen) {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = find(screen.getWindow().getDecorView(),
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    }

    /** The first view of the type in the view's tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
            T found = find(((ViewGroup) view).getChildAt(c), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
            out.append(texts(((ViewGroup) view).getChildAt(c)));
        }
        return out.toString();
    }

    /** Opens the accounts drawer from the mailbox's folders drawer and taps its option row with the label: what it starts. */
    public static Intent tapOption(ru.pelraro.ui.SlideStackActivity mailbox, String label) throws InterruptedException {
        mailbox.handleHomePressed();
        idle();
        // the drawer's first row, once its folders are listed; the drawer and its list are looked up at each look (a
        // full run found a list that never filled, whose cause is not known), and a drawer that is not open is opened
        androidx.recyclerview.widget.RecyclerView[] folders = new androidx.recyclerview.widget.RecyclerView[1];
        idleUntil(() -> {
            androidx.fragment.app.Fragment drawer = mailbox.getSupportFragmentManager().findFragmentByTag("folders_drawer");
            if (drawer == null) {
                mailbox.handleHomePressed();
            }
            if (drawer == null || drawer.getView() == null) {
                return false;
            }
            folders[0] = drawer.requireView().findViewById(com.fly.app.mail.R.id.folder_list);
            folders[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            folders[0].layout(0, 0, 1080, folders[0].getMeasuredHeight());
            return folders[0].findViewHolderForAdapterPosition(0) != null;
        });
        folders[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ListView options = mailbox.getSupportFragmentManager().findFragmentByTag("account_drawer").requireView()
                .findViewById(com.fly.app.mail.R.id.account_settings_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        for (int i = 0; i < options.getCount(); i++) {
            Object item = options.getItemAtPosition(i);
            if (item instanceof OptionsAdapter.OptionItemInfo && label.equals(((OptionsAdapter.OptionItemInfo) item).getLabel())) {
                options.performItemClick(options.getChildAt(i - options.getFirstVisiblePosition()), i, options.getItemIdAtPosition(i));
                return awaitStartedActivity(mailbox);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps the row of the list (a dialog's folder list) that shows the text. */
    public static void clickRow(ListView list, String text) throws InterruptedException {
        for (int i = 0; i < 20 && list.getAdapter().getCount() < 2; i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the folders drawer with the mailbox's home button; returns the row of the folder. */
    public static View folderRow(SlideStackActivity activity, String name) throws InterruptedException {
        activity.handleHomePressed();
        idle();
        RecyclerView folders = activity.getSupportFragmentManager().findFragmentByTag("folders_drawer").requireView()
                .findViewById(com.fly.app.mail.R.id.folder_list);
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        folders.layout(0, 0, 1080, folders.getMeasuredHeight());
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (findText(folders.getChildAt(i), name)) {
                return folders.getChildAt(i);
            }
        }
        throw new AssertionError("no folder " + name);
    }

    /** Whether the view or one of its children is a text view showing the text. */
    public static boolean findText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (findText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper, with the app's background work, for about two seconds. */
    /** A browser on the device, taking the web's links. */
    public static void installBrowser(Context context) {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        android.content.IntentFilter links = new android.content.IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        links.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, links);
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // bounded in time, not in rounds; the main thread's clock goes on as the app's other threads' does
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
