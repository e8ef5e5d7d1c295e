package ru.pelraro.auth.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * The second sign-in step of an account with two-step sign-in: the auth server's page, opened with
 * the step's cookie.
 */
public class MailSecondStepFragment extends BaseWebViewFragment {

    public static final String ARG_URL = "second_step_url";

    @Nullable
    private WebView webView;

    /**
     * Keeps the cookie of the second step for the auth server's pages.
     */
    public static void applyTsaCookie(Context context, String tsaCookie) {
        String host = context.getString(ru.pelraro.Authenticator.R.string.auth_default_scheme) + "://"
                + context.getString(ru.pelraro.Authenticator.R.string.auth_default_host);
        CookieManager.getInstance().setCookie(host, "tsa=" + tsaCookie);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initWebViewSafely(root);
        return root;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void setupWebView(View root) {
        webView = new WebView(root.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
