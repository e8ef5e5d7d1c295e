package ru.pelraro.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's part of an update for all of a provider's widgets, which Robolectric's widget manager lacks:
 * the launcher applies the views to each of the provider's placed widgets.
 */
@Implements(AppWidgetManager.class)
public class ShadowHomeScreenWidgets extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
