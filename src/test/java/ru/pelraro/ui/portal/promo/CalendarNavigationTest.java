package ru.pelraro.ui.portal.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.pelraro.TestMailHost;
import ru.pelraro.logic.portal.DualModeService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.ui.fragments.adapter.OptionSection;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.mailbox.SectionHolder;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.utils.Locator;

/**
 * The calendar entry of the accounts drawer (CalendarPortalOptionView) and where it leads: the portal
 * with the calendar app, through the launcher, in the app's own start signed in at the mail server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class CalendarNavigationTest {

    private TestMailHost host;
    private Application app;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start();
        app = host.app;
        host.awaitDataManager();
        host.signIn();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theCalendarRowFollowsTheSectionStateAndItsTapGoesToThePresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CalendarPortalOptionPresenter presenter = (CalendarPortalOptionPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CalendarPortalOptionPresenter.class},
                (proxy, method, args) -> calls.add(method.getName()));
        PresenterFactory presenters = (PresenterFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PresenterFactory.class}, (proxy, method, args) -> {
                    assertEquals("createCalendarPortalOptionPresenter", method.getName());
                    assertEquals("Calendar", ((PortalPromoData) args[1]).getActivateAppId());
                    return presenter;
                });
        RecordingSectionHolder holder = new RecordingSectionHolder();
        CalendarPortalOptionView view = new CalendarPortalOptionView(activity, presenters);
        view.attachToSectionHolder(holder);
        OptionSection<?> calendar = holder.added.get(0);

        view.showSection();
        assertEquals(List.of("show"), holder.calls);
        view.hideSection();
        assertEquals(List.of("show", "hide"), holder.calls);

        ((OptionsAdapter.OptionItemInfo) calendar.getItems().get(0)).getClickAction().run();
        assertEquals(List.of("onClick"), calls);
    }

    @Test
    public void theCalendarAppOpensInThePortalThroughTheLauncher() throws Exception {
        // the mailbox the user starts in
        assertEquals(SlideStackActivity.class.getName(),
                startedBy(new Intent(app, SplashScreenActivity.class)).getComponent().getClassName());
        // where the calendar row's tap ends (PortalSectionInteractorImpl.openPortal with the row's app id)
        Locator.from(app).locate(PortalManager.class).activatePortalMode(DualModeService.CALENDAR.getPortalServiceId());

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Calendar", restart.getStringExtra("open_app_id_extra"));

        Intent next = startedBy(restart);
        assertEquals(MailPortalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Calendar", next.getStringExtra("open_app_id_extra"));
    }

    /** Launches the launcher with the intent; returns the screen it opens. */
    private static Intent startedBy(Intent intent) throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertTrue("the launcher started no screen", next != null);
        return next;
    }

    private static class RecordingSectionHolder implements SectionHolder {
        final List<OptionSection<?>> added = new ArrayList<>();
        final List<String> calls = new ArrayList<>();

        @Override
        public void setSections(List<? extends OptionSection<?>> sections) {
        }

        @Override
        public <T> void showSection(OptionSection<T> section, boolean withAnimation) {
            calls.add("show");
        }

        @Override
        public <T> void hideSection(OptionSection<T> section, boolean withAnimation) {
            calls.add("hide");
        }

        @Override
        public <T> void addSection(OptionSection<T> section, boolean withNotifyAdapter) {
            added.add(section);
        }
    }
}
