/*
 * Base for sign-in screens that show a WebView. It inflates a fixed layout and can add a toolbar
 * when the config option is set. Both hardware and toolbar back presses first step back through
 * the web view's history. Subclasses provide getWebView and setupWebView, and calling setupWebView
 * through initWebViewSafely turns a runtime failure into an update dialog instead of a crash.
 * Dismissing or cancelling that dialog leaves the screen through the activity's back press.
 */
package ru.pelraro.auth.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.BaseAuthFragment;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCallbacks;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;

public abstract class BaseWebViewFragment extends BaseAuthFragment implements BaseToolbarActivity.OnBackPressedCallback {
    private static final Log log = Log.getLog(BaseWebViewFragment.class);

    /**
     * Static, so the config is read once when the class loads, and every instance checks the same
     * object.
     */
    private static AuthenticatorConfig authenticatorConfig = AuthenticatorConfig.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the fragment framework, which adds the
        // returned root itself.
        return inflater.inflate(R.layout.n, container, false);
    }

    @Override
    public boolean consumeHardwareBack() {
        // Returning true tells the activity the press was handled; false means there is no web
        // history, so the activity runs its normal back behaviour.
        return goBackInWebView();
    }

    // Toolbar back behaves like hardware back: navigate back inside the web view first
    @Override
    public boolean consumeToolbarBack() {
        return consumeHardwareBack();
    }

    /**
     * May return null, for example before setup has run; goBackInWebView then reports that there
     * is nothing to go back to.
     */
    @Nullable
    public abstract WebView getWebView();

    protected abstract void setupWebView(View root);

    protected void addToolbar(View root, String title) {
        // When the option is unset, no toolbar is created and the root is left unchanged.
        if(authenticatorConfig.isConfigOptionSet()) {
            Toolbar toolbar = new Toolbar(getContext());
            toolbar.setId(R.id.e1);
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.l));
            toolbar.getNavigationIcon().setTint(ContextCompat.getColor(getContext(), R.color.g));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only when the web view could not go back does the press reach the activity,
                    // so the user walks page history first and then leaves the screen.
                    if(!consumeToolbarBack()) {
                        getActivity().onBackPressed();
                    }
                }
            });
            if (root != null) {
                // The root must be a ViewGroup, or this cast throws ClassCastException; index 0
                // makes the toolbar the first child, ahead of the web content.
                ViewGroup mLayout = (ViewGroup) root;
                mLayout.addView(toolbar, 0);
            }
        }
    }

    protected void initWebViewSafely(View view) {
        // Any RuntimeException from subclass setup is logged and replaced by the update dialog, so
        // a failing web view never takes down the fragment.
        try {
            setupWebView(view);
        } catch (RuntimeException e) {
            log.e("Web view init error", e);
            showWebViewUpdateDialog();
        }
    }

    protected void showWebViewUpdateDialog() {
        FragmentActivity activity = getActivity();
        // A fragment that is detached has no activity to host the dialog, so nothing is shown.
        if (activity != null) {
            Locator.from(getContext())
                    .locate(WebViewUpdateDialogCreator.class)
                    .showDialogWithCallbacks(activity, new WebViewUpdateDialogCallbacks() {
                @Override
                public void onDismissed() {
                    closeActivity();
                }

                @Override
                public void onUpdateClicked() {

                }

                @Override
                public void onRetryClicked() {

                }

                @Override
                public void onCancelled() {
                    closeActivity();
                }

                private void closeActivity() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }
    }

    protected boolean goBackInWebView() {
        WebView webView = getWebView();
        // canGoBack is checked first, so goBack is only called when there is a previous page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
