/*
 * Shared base for reporters that show a builder's text as a snackbar, either through an updater or
 * on the top activity, and fall back to a toast. A reporter holds the application context and its
 * activity lifecycle handler. Each builder collects a message, a period, an optional updater and
 * two flags, and show() picks the display in a fixed order.
 */
package ru.pelraro.util.reporter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.uikit.reporter.Period;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

public abstract class BaseAppReporter<T extends ErrorBuilder> {

    private final Context context;
    private final ActivityLifecycleHandler lifecycleHandler;

    @NonNull
    public abstract T createBuilder();

    public BaseAppReporter(@NonNull Context cntx) {
        context = cntx;
        // The context has to be the MailApplication itself, since an activity or any other context
        // makes this cast throw ClassCastException.
        lifecycleHandler = ((MailApplication) cntx).getLifecycleHandler();
    }

    public Context getContext() {
        return context;
    }

    public ActivityLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    public static class BaseBuilder<T extends ErrorBuilder<T>> implements ErrorBuilder<T> {
        private final Context context;
        private final ActivityLifecycleHandler handler;
        /**
         * Defaults are the SHORT period, no text, no updater and neither flag set;
         * setDefaultAction switches the period to LONG.
         */
        private Period period = SHORT.INSTANCE;
        private String message = null;
        private SnackbarUpdater updater = null;
        private boolean forced = false;
        private boolean silenced = false;

        public BaseBuilder(Context context, ActivityLifecycleHandler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void show() {
            SnackbarParams params = new SnackbarParams().setMessage(message).setDuration(period.getDurationMillis(context));
            // The report event is sent on every show, even when message is null and nothing is
            // displayed.
            MailAppDependencies.analytics(context).sendUserAppReport();
            // a toast is the fallback when no snackbar could be shown, unless forced
            if (message != null && (forced || !(isHandledByUpdater(params) || showOnTop(params) || silenced))) {
                Toast.makeText(context, message, period.getDuration()).show();
            }
        }

        @Override
        public T setDismissible() {
            // Sets forced, which makes show() skip both snackbar attempts and always toast when
            // there is text.
            forced = true;
            return self();
        }

        @Override
        public T setCloseable() {
            // Sets silenced, so a report that no snackbar could take is dropped instead of
            // toasted.
            silenced = true;
            return self();
        }

        @Override
        public T setFormattedText(int resId, @NonNull Object... formatArgs) {
            message = context.getString(resId, formatArgs);
            return self();
        }

        @Override
        public T setPeriod(Period mPeriod) {
            this.period = mPeriod;
            return self();
        }

        @Override
        public T setSnackbarUpdater(SnackbarUpdater mUpdater) {
            this.updater = mUpdater;
            return self();
        }

        @Override
        public T setText(String text) {
            this.message = text;
            return self();
        }

        @Override
        public T setTextRes(int resId) {
            this.message = context.getString(resId);
            return self();
        }

        private boolean isHandledByUpdater(SnackbarParams params) {
            return updater != null && updater.showParams(params);
        }

        private boolean showOnTop(SnackbarParams params) {
            return handler.performAction(new ShowOnTopAction(params));
        }

        @Override
        public T setDefaultAction() {
            return setPeriod(LONG.INSTANCE);
        }

        /**
         * Unchecked cast that holds only while T is this builder's own type; AppErrorReporter's
         * builder overrides it to return itself.
         */
        protected T self() {
            return (T) this;
        }

    }

    private static class ShowOnTopAction implements ActivityLifecycleHandler.ActivityAction<Boolean> {
        private final SnackbarParams params;

        private ShowOnTopAction(SnackbarParams params) {
            this.params = params;
        }

        @Override
        public Boolean perform(@Nullable WeakReference<Activity> topActivity) {
            // A null reference, an activity that has already been collected, or an activity that
            // is not a SnackbarUpdater all yield false, so show() moves on to its next option.
            if (topActivity == null) {
                return false;
            }
            Activity activity = topActivity.get();
            return activity instanceof SnackbarUpdater && ((SnackbarUpdater) activity).showParams(params);
        }
    }
}
