/*
 * Runs a WebView-creating action inside a guarded runner from WebViewUtil. Any failure goes to a
 * handler that shows a long toast and finishes the activity.
 */
package ru.pelraro.ui.webview;

import android.app.Activity;
import android.widget.Toast;

import com.fly.app.mail.R;

import java.util.concurrent.Callable;

import ru.pelraro.ui.fragments.utils.WebViewUtil;
import ru.pelraro.utils.safeutils.Handler;

public class WebViewCreatorWraper {

    private final Activity activity;

    public WebViewCreatorWraper(Activity activity) {
        this.activity = activity;
    }

    public void inflateAndRun(final Runnable runnable) {
        WebViewUtil.createSafeRunner(activity.getApplicationContext())
                .withAction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Runs synchronously inside the runner; the Callable returns null because
                        // no result is needed.
                        runnable.run();
                        return null;
                    }
                })
                .withErrorHandler(new Handler<Throwable, Void>() {
                    @Override
                    public Void call(Throwable throwable) {
                        // Uses the application context, so the toast does not depend on the
                        // activity that is finished next.
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.webview_inflate_failed), Toast.LENGTH_LONG)
                                .show();
                        // After any failure the activity closes, so the runnable gets no second
                        // attempt here.
                        activity.finish();

                        return null;
                    }
                }).run();
    }
}
