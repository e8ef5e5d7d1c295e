package ru.pelraro.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.text.format.DateFormat;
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

/**
 * Issue 27: after the app's start, the user places the calendar widget on the home screen; it is drawn with today's
 * weekday and date.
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
    public void theCalendarWidgetIsPlacedAndDrawn() throws Exception {
        TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(host.app));

        int calendar = widgets.createWidget(CalendarWidgetProvider.class, com.fly.app.mail.R.layout.calendar_widget);
        Date today = new Date();
        assertEquals(DateFormat.format("EEEE", today).toString(),
                text(widgets.getViewFor(calendar), com.fly.app.mail.R.id.calendar_widget_weekday));
        assertEquals(DateFormat.getLongDateFormat(host.app).format(today),
                text(widgets.getViewFor(calendar), com.fly.app.mail.R.id.calendar_widget_date));

    }

    private static String text(android.view.View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
