/*
 * Base screen for a web page opened for a mail account. onCreate inflates the layout, builds the
 * interactor and presenter through subclass hooks using the account login, initializes and starts
 * the presenter, then wires the file chooser, toolbar, status bar and open transition. The
 * activity serves as the presenter's View, which calls back to show toasts, toggle progress, set
 * the title, start intents, open a file chooser or close. If setup throws a RuntimeException, or
 * the presenter reports an unrecoverable error, an error deeplink is saved and the activity
 * finishes. finish lets the presenter run onFinish first.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.ui.AccessActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.webview.attach.WebViewFileChooserDelegate;
import ru.pelraro.ui.view.pulltorefresh.IndeterminateProgressBar;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AbstractAuthorizedWebViewActivity")
public abstract class AbstractAuthorizedWebViewActivity<P extends AuthorizedWebViewPresenter, I extends WebViewInteractor>
        extends AccessActivity
        implements AuthorizedWebViewPresenter.View {

    private static final Log logger = Log.getLog(AbstractAuthorizedWebViewActivity.class);
    private WebView webView;
    private IndeterminateProgressBar progressBar;
    protected P presenter;
    private WebViewFileChooserDelegate fileChooserDelegate;

    /**
     * Prefers a non-empty "account_login" extra, then the current mailbox profile's login, and
     * returns null when neither is present.
     */
    @Nullable
    private String getAccountLogin() {
        String accountLogin = getIntent().getStringExtra("account_login");
        if (!TextUtils.isEmpty(accountLogin)) {
            return accountLogin;
        }
        MailboxProfile profile = ((MailApplication) getApplication()).getMailboxContext().getProfile();
        return profile != null ? profile.getLogin() : null;
    }

    /**
     * Records the web view error deeplink through the deeplink interactor before finishing.
     */
    private void navigateToDeeplinkAndFinish() {
        getDeeplinkInteractor().saveDeeplink(InternalDeeplinkNavigation.webviewErrorUri);
        finish();
    }

    @Override
    public void showNotAuthorized(String login) {
        Toast.makeText(this, getString(R.string.error_you_not_authorizes, login), Toast.LENGTH_LONG).show();
        // Finishes on a later pass of the main looper, after the current callback has returned.
        finishDeferred();
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        // Showing progress also needs the configuration flag, but hiding does not; a show request
        // made while the flag is off leaves the bar as it is.
        if (progressVisible && isConfigFlagEnabled()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setAnimating(true);
        } else if (!progressVisible) {
            progressBar.setVisibility(View.GONE);
            progressBar.setAnimating(false);
        }
    }

    @Override
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        super.onRequestResult(requestCode, resultCode, data);
        // Activity results reach the file chooser delegate after the base class has handled them.
        fileChooserDelegate.onActivityResult(requestCode, resultCode, data);
    }

    protected void setupToolbar() {
        CustomToolbar toolbar = findViewById(com.vk.search.R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title stays empty until the presenter calls showTitle.
        getSupportActionBar().setTitle("");
        // getToolbarConfiguration returns null here unless a subclass overrides it; the manager's
        // configuration supplies the back icon.
        ToolbarManager manager = new ToolbarConfigurator().createToolbarManagerWithConfiguration(this, toolbar, getToolbarConfiguration());
        getSupportActionBar().setHomeAsUpIndicator(manager.getConfiguration().getBackIcon());
    }

    @Override
    public void finish() {
        P presenter = getPresenter();
        // The presenter is null when setup failed before it was created, for example when the
        // catch in onCreate finishes the activity.
        if (presenter != null) {
            presenter.onFinish();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(getLayoutId());
            progressBar = findViewById(com.vk.qr.R.id.progress);
            webView = findViewById(R.id.authorized_web_view);
            // Order matters: the presenter must be created and initialized before its attach
            // receiver is passed to the file chooser delegate, and start follows once the delegate
            // exists.
            presenter = createPresenter(this, createInteractor(webView), getAccountLogin());
            presenter.initialize();
            fileChooserDelegate = new WebViewFileChooserDelegate(presenter.getAttachReceiver(), this);
            presenter.start();
            setupToolbar();
            configureStatusBar();
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        } catch (RuntimeException e) {
            logger.e("Web view init error", e);
            navigateToDeeplinkAndFinish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation is set each time the activity pauses.
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    private void finishDeferred() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @NonNull
    protected abstract P createPresenter(@NonNull Context context, @NonNull I interactor, String login);

    @NonNull
    protected abstract I createInteractor(WebView webView);

    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    protected P getPresenter() {
        return presenter;
    }

    protected String getUrlExtra() {
        return getIntent().getStringExtra("extra_url");
    }

    private void configureStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }

    private boolean isConfigFlagEnabled() {
        return ConfigurationRepository.from(getApplicationContext()).getConfiguration().getWebViewConfig().isTrustedUrlsLoadingViewEnabled();
    }

    protected ThemeToolbarConfiguration getToolbarConfiguration() {
        // Subclasses return a configuration to customize the toolbar.
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void showErrorMessage(int errorText) {
        Toast.makeText(this, getString(errorText), Toast.LENGTH_LONG).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    protected void navigateBack() {
        // Goes through the normal back handling, so the home button acts like the back key.
        onBackPressed();
    }

    @Override
    public boolean openFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        return fileChooserDelegate.openFileChooser(this, fileChooserParams);
    }

    @Override
    public void handleUnrecoverableError() {
        navigateToDeeplinkAndFinish();
    }

    protected boolean shouldChangeAccount() {
        // Defaults to false when the intent has no "extra_change_account" extra.
        return getIntent().getBooleanExtra("extra_change_account", false);
    }

    @Override
    public void showTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
