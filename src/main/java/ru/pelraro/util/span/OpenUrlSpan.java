/*
 * A URL link span that, when tapped, resolves its URL through the Navigator located from the
 * stored context. It observes the result on the main thread and runs the returned pending action
 * with an executor bound to the same context. It then tells the optional listener which URL was
 * chosen.
 */
package ru.pelraro.util.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

public class OpenUrlSpan extends URLSpan {

    private final Context context;
    private final String url;
    private @Nullable
    UrlSelectionListener listener;

    public OpenUrlSpan(@NonNull Context ctx, @NonNull String url, @Nullable UrlSelectionListener listeners) {
        super(url);
        this.url = url;
        this.context = ctx;
        this.listener = listeners;
    }

    private void notifyListener() {
        if(listener != null) {
            listener.onUrlSelected(url);
        }
    }

    @Override
    public void onClick(View widget) {
        Navigator navigator = Locator.from(context).locate(Navigator.class);
        navigator.navigate(url)
                .observe(Schedulers.mainThread(), new SuccessObserver<NavigatorPendingAction>() {

                    @Override
                    public void onDone(NavigatorPendingAction res) {
                        res.perform(new AppContextExecutor(context));
                    }
                });
        // The listener is notified as soon as navigation is requested, before the observer's
        // onDone has run.
        notifyListener();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so this span sets only the link color and does not turn on
        // underlining.
        ds.setColor(ds.linkColor);
    }

    public interface UrlSelectionListener {

        void onUrlSelected(@NonNull String urls);
    }
}
