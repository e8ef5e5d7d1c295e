/*
 * Runs the parent web view setup inside WebViewCreatorWraper.inflateAndRun, calling super through
 * a helper so that the lambda reaches the parent implementation and not this override.
 */
package ru.pelraro.ui.auth;

import android.view.View;

import ru.pelraro.auth.webview.MailSecondStepFragment;
import ru.pelraro.ui.webview.WebViewCreatorWraper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MailSecondStepWrappedFragment")
public class MailSecondStepWrappedFragment extends MailSecondStepFragment {
    private void setupWebViewSuper(View view) {
        super.setupWebView(view);
    }

    @Override
    protected void setupWebView(View view) {
        new WebViewCreatorWraper(getActivity()).inflateAndRun(() -> setupWebViewSuper(view));
    }
}
