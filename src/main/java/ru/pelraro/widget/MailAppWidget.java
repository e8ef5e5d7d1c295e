package ru.pelraro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.fly.app.mail.R;

import ru.pelraro.android_utils.PendingIntentCreator;
import ru.pelraro.android_utils.PendingIntentUtils;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailAppWidget", logLevel = Level.V)
public class MailAppWidget extends AppWidgetProvider {
    private static final Log log = Log.getLog(MailAppWidget.class);
    private CommonDataManager dataManager;

    /**
     * Refreshes the widget counter whenever account data changes; the data manager is the one set
     * in onUpdate.
     */
    private final ResourceObserver accountsObserver = new ResourceObserver(
            "vnd.android.cursor.item/vnd.com.fly.app.mail.content.accounts",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.accounts") {
        @Override
        public void onChanged() {
            super.onChanged();
            log.d("onChanged...");
            // dataManager is only set in onUpdate, which registers this observer first, so it is
            // not null here.
            int total = dataManager.getUnreadTotal();
            AppWidgetHelper.updateCounter(dataManager.getApplicationContext(), total);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            onChanged();
        }
    };

    @Override
    public void onEnabled(Context context) {
        log.d("onEnable...");
        super.onEnabled(context);
        // Runs a full update for every instance of this widget as soon as the first one is placed.
        ComponentName thisAppWidget = new ComponentName(context, MailAppWidget.class);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(thisAppWidget);
        onUpdate(context, widgetManager, appWidgetIds);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        log.d("onUdapte...");
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget);

        // The counter stays hidden unless a profile exists and the unread total is not zero.
        view.setViewVisibility(R.id.widget_counter, View.GONE);
        PendingIntent startActivity = PendingIntentCreator.createActivityIntent(context, 0,
                SplashScreenActivity.createIntent(context), PendingIntentUtils.getMutabilityFlag(false));

        this.dataManager = CommonDataManager.getInstance(context);
        // Registration is repeated on every update.
        this.dataManager.registerObserver(accountsObserver);
        if (this.dataManager.getCurrentContext().getProfile() != null) {
            int total = this.dataManager.getUnreadTotal();
            view.setTextViewText(R.id.widget_counter, String.valueOf(total));
            view.setViewVisibility(R.id.widget_counter, total != 0 ? View.VISIBLE : View.GONE);
        }
        view.setOnClickPendingIntent(R.id.widget_icon, startActivity);
        appWidgetManager.updateAppWidget(appWidgetIds, view);
    }
}
