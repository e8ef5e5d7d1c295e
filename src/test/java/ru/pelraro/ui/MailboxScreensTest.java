package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.stub.server.MailServerStub;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.utils.Locator;

/**
 * Issue 8: signed in at the server stand-in, the launcher opens the mailbox screen, which loads the
 * inbox and shows a row with the subject of each of its threads; a tap on a row opens the reading
 * screen (its own screen on a phone) for that mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowLibraryAttrIds.class})
public class MailboxScreensTest {

    private MailServerStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MailServerStub(Paths.get("stubs/ru/pelraro/stub/server/seed.json"), 3600).start(0);
        app = RuntimeEnvironment.getApplication();
        // the app keeps one account manager wrapper a process; each test has an application of its own
        ReflectionHelpers.setStaticField(Authenticator.class, "sAccountManagerWrapper", null);
        ReflectionHelpers.setField(Resources.class, app.getResources(), "mClassLoader", app.getClassLoader());
        HostProviderWrapperImpl.dynamicHostsEnabled = true;
        String host = "127.0.0.1:" + server.getPort();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("ru.pelraro.preference_scheme_swa", "http")
                .putString("ru.pelraro.preference_host_swa", host)
                .putString("ru.pelraro.preference_scheme_mail_api", "http")
                .putString("ru.pelraro.preference_host_mail_api", host)
                .commit();
        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_ACCOUNT_NAME, "alice@example.test");
        options.putString(AccountManager.KEY_PASSWORD, "alice-pass");
        new Authenticator(app).addAccount(null, Authenticator.ACCOUNT_TYPE, Authenticator.AUTH_TOKEN_TYPE, null, options);
        CommonDataManager dataManager = CommonDataManager.getInstance(app);
        for (int i = 0; i < 100 && !dataManager.isInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        Locator.locate(app, RequestArbiter.class).shutdownAndAwait(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        HostProviderWrapperImpl.dynamicHostsEnabled = false;
        server.stop();
    }

    /** Runs the main looper, with the app's background work, until the activity starts another. */
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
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

    @Test
    public void theMailboxListsTheInboxAndOpensAMail() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent mailbox = awaitStartedActivity(splash);
        assertEquals(SlideStackActivity.class.getName(), mailbox.getComponent().getClassName());
        SlideStackActivity activity = Robolectric.buildActivity(SlideStackActivity.class, mailbox).setup().get();
        RecyclerView list = activity.getMailsFragment().getRecyclerView();

        // the rows the list lays out, by the subject each shows
        Set<String> subjects = new HashSet<>();
        for (int i = 0; i < 100 && subjects.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            subjects.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView subject = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject);
                if (subject != null) {
                    subjects.add(subject.getText().toString());
                }
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("Report attached", "Re: Lunch on Friday")), subjects);

        // a tap on a row: the row is the swipe-action frame around the mail's own view, which takes it
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView subject = list.getChildAt(c).findViewById(com.fly.app.mail.R.id.subject);
            if (subject != null && subject.getText().toString().equals("Report attached")) {
                ((ViewGroup) list.getChildAt(c)).getChildAt(0).performClick();
            }
        }
        Intent read = awaitStartedActivity(activity);
        String readerName = app.getPackageManager().resolveActivity(read, 0).activityInfo.name;
        assertEquals(CommonReadActivity.class.getName(), readerName);
        HeaderInfo opened = read.getParcelableExtra("extra_mail_header_info");
        assertEquals("a-3", opened.getMailMessageId());
    }
}
