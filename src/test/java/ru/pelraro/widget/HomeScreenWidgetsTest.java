package ru.pelraro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ru.pelraro.TestMailHost;
import ru.pelraro.calendar.widget.CalendarWidgetProvider;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.search.portalwidget.widget.PortalWidgetProvider;

/**
 * After the app's start, the user places the calendar and the portal widgets on the home screen; each is
 * drawn with its views (the portal's by its update work, which WorkManager runs: the informers from the stand-in and
 * the signed-in account).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class, ShadowHomeScreenWidgets.class})
public class HomeScreenWidgetsTest {

    private TestMailHost host;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        host.awaitDataManager();
        TestMailHost.runWork(host.app);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theCalendarAndPortalWidgetsArePlacedAndDrawn() throws Exception {
        TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(host.app));

        int calendar = widgets.createWidget(CalendarWidgetProvider.class, com.fly.app.mail.R.layout.calendar_widget);
        Date today = new Date();
        assertEquals(DateFormat.format("EEEE", today).toString(),
                text(widgets.getViewFor(calendar), com.fly.app.mail.R.id.calendar_widget_weekday));
        assertEquals(DateFormat.getLongDateFormat(host.app).format(today),
                text(widgets.getViewFor(calendar), com.fly.app.mail.R.id.calendar_widget_date));

        int portal = widgets.createWidget(PortalWidgetProvider.class, com.fly.app.mail.R.layout.portal_widget);
        // the update work loads the informers the stand-in's seed holds (weather, rates) and shows the signed-in account
        TestMailHost.idleUntil(() -> "Kazan".equals(text(widgets.getViewFor(portal), com.fly.app.mail.R.id.N))
                && "alice@example.test".equals(text(widgets.getViewFor(portal), com.fly.app.mail.R.id.a)));
        View drawn = widgets.getViewFor(portal);
        assertEquals("Cloudy", text(drawn, com.fly.app.mail.R.id.O));
        assertEquals(View.VISIBLE, drawn.findViewById(com.fly.app.mail.R.id.g).getVisibility());
        assertEquals(View.GONE, drawn.findViewById(com.fly.app.mail.R.id.D).getVisibility());
        assertEquals(View.GONE, drawn.findViewById(com.fly.app.mail.R.id.H).getVisibility());
        // it has a light surface of its own, under its dark texts (a dark home screen does not show through)
        int background = ((GradientDrawable) drawn.getBackground()).getColor().getDefaultColor();
        assertTrue(Color.alpha(background) == 255 && Color.luminance(background) > 0.8f);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
