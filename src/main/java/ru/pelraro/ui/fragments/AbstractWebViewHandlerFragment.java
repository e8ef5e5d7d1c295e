/*
 * Base fragment for screens that show mail content in a WebView; it guards view creation and owns
 * the WebView client. onCreateView runs the subclass's createContentView through WebViewUtil. If
 * that fails, it records the error, shows a message and by default saves the web view error
 * deeplink and finishes the activity. onResume takes the same exit whenever no view was created.
 * setupWebViewClient releases any earlier client before installing a new one, and onDetach
 * releases it, so the fragment holds at most one client.
 */
package ru.pelraro.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.AbstractUndoHandlerFragment;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.WebViewClientFactory;
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;
import ru.pelraro.ui.fragments.utils.WebViewUtil;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.safeutils.Handler;

@LogConfig(
    logLevel = Level.D,
    logTag = "AbstractWebViewHandlerFragment"
)
public abstract class AbstractWebViewHandlerFragment extends AbstractUndoHandlerFragment {
    private static final Log log = Log.getLog(AbstractWebViewHandlerFragment.class);

    /**
     * Set by the Dagger members injector and read only through getDeeplinkInteractor, which
     * subclasses may override.
     */
    @Inject
    DeeplinkInteractor deeplinkInteractor;

    /**
     * Kept so it can be released on replacement and on detach. getWebViewClient returns null
     * before setup and after detach.
     */
    private MailWebViewClient<? extends AbstractAccessFragmentCore> webViewClient;
    /**
     * Becomes true only when createContentView returns without throwing; onResume checks it to
     * decide whether the screen may stay open.
     */
    private boolean viewCreated = false;

    /**
     * Calling this twice is harmless: the null check skips the second release.
     */
    private void releaseWebViewClient() {
        if (webViewClient != null) {
            webViewClient.release();
            webViewClient = null;
        }
    }

    protected void setupWebViewClient(WebView contentView, MessageContentEntity mailContent,
        MailWebViewClient.InlineAttachProvider inlineAttachProvider, @Nullable MailWebViewClient.AMPCallback ampCallback) {
        // Releasing first keeps an earlier client from staying alive after a second setup replaces
        // it.
        releaseWebViewClient();
        webViewClient = WebViewClientFactory.from(getContext()).get(this, mailContent, inlineAttachProvider, ampCallback);
        contentView.setWebViewClient(webViewClient);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // WebViewUtil turns a failure while creating the view into a call to the onFailure handler
        // instead of a thrown exception. That handler returns null as the view.
        return WebViewUtil.withActivity(getActivity())
                .create(new Callable<View>() {
                    @Override
                    public View call() throws Exception {
                        View view = createContentView(inflater, container, savedInstanceState);
                        // Set after the inflate succeeds, so a throwing createContentView leaves
                        // it false.
                        viewCreated = true;
                        return view;
                    }
                })
                .onFailure(new Handler<Throwable, View>() {
                    @Override
                    public View call(Throwable throwable) {
                        Assertions.forTag(getContext(), "FragmentCreateViewFail")
                                .recordError("AbstractWebViewHandlerFragment.createView", throwable, Descriptions.logDescription(getContext()));
                        showWebViewInflateError();
                        // Runs after the error is recorded and shown. Subclasses may override it;
                        // the default saves the error deeplink and finishes the activity.
                        handleViewCreateFailure();

                        return null;
                    }
                })
                .get();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released after the superclass detach, so the client is not held past the fragment's
        // attachment.
        releaseWebViewClient();
    }

    protected void finishWithDeeplinkNavigation() {
        // The deeplink is saved before finish is called, so it is already stored when the activity
        // closes.
        getDeeplinkInteractor().saveDeeplink(InternalDeeplinkNavigation.webviewErrorUri);
        requireActivity().finish();
    }

    protected void handleViewCreateFailure() {
        finishWithDeeplinkNavigation();
    }

    @Keep
    public MailWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public abstract View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState);

    protected DeeplinkInteractor getDeeplinkInteractor() {
        return deeplinkInteractor;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The web view could not be created, so this screen cannot be shown
        if (!viewCreated) {
            // Calls finishWithDeeplinkNavigation directly, so a subclass override of
            // handleViewCreateFailure does not change this path.
            finishWithDeeplinkNavigation();
        }
    }

    protected void showWebViewInflateError() {
        AbstractErrorReporter.getInstance(getContext())
                .createBuilder()
                .withMessage(R.string.webview_inflate_failed)
                .asError()
                .show();
    }

    /**
     * Builds a cancelable alert. Its message is the submit_form_not_supported string formatted
     * with the app-name string, and the OK listener does nothing itself.
     */
    protected void showSubmitFormNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(com.vk.search.R.string.app_name);
        String content = getContext().getString(R.string.submit_form_not_supported,
                getContext().getString(R.string.submit_form_not_supported_title_app_name));
        builder.setMessage(content);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }
}
