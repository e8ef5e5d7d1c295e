package ru.pelraro.auth.webview;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.Message;

/**
 * An outside provider's OAuth2 sign-in page (arguments: the oauth2_* settings). When the page
 * redirects with a code, the code and the account's email go to the host for the sign-in.
 */
@AndroidEntryPoint
public class OAuthAccessTokenFragment extends Hilt_OAuthAccessTokenFragment {

    @Inject
    Analytics analytics;

    @Nullable
    private WebView webView;

    /**
     * Tells which account a redirect URL belongs to.
     */
    public interface EmailHolder {
        @Nullable
        String getEmail(String strUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initWebViewSafely(root);
        return root;
    }

    protected String getLoginHint() {
        return getArguments() == null ? "" : getArguments().getString("oauth2_login_hint", "");
    }

    protected String getUsernameQuery() {
        return "";
    }

    protected EmailHolder createEmailHolder() {
        return strUrl -> getLoginHint();
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void setupWebView(View root) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String redirectUri = args.getString("oauth2_redirect_uri", "");
        final EmailHolder emailHolder = createEmailHolder();
        webView = new WebView(root.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
                    onCodeReceived(request.getUrl().getQueryParameter("code"), emailHolder.getEmail(url));
                    return true;
                }
                return false;
            }
        });
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String authUrl = args.getString("oauth2_auth_url");
        if (authUrl != null) {
            webView.loadUrl(Uri.parse(authUrl).buildUpon()
                    .appendQueryParameter("client_id", args.getString("oauth2_client_id", ""))
                    .appendQueryParameter("redirect_uri", redirectUri)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", args.getString("oauth2_scope", ""))
                    .build() + getUsernameQuery());
        }
    }

    private void onCodeReceived(@Nullable String code, @Nullable String email) {
        // the page's oauth2 settings go along: the host exchanges the code at their token URL
        Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        bundle.putString("authAccount", email);
        bundle.putString("oauth2_code", code);
        bundle.putString("mailru_accountType", getArguments() == null ? null
                : getArguments().getString("oauth2_account_type"));
        sendMessage(new Message(Message.Id.AUTHENTICATE_OAUTH, bundle));
    }
}
