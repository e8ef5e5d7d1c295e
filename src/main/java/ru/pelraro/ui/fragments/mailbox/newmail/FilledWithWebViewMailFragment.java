/*
 * An abstract compose fragment that shows an existing message's content in a WebView below the
 * editable body, and lets the user expand, edit or delete that quoted part. readMailContent builds
 * the quote HTML through an HtmlBodyFactory and passes it to FormatHtmlBodyTask on a background
 * thread. When the task completes, onBodyFormatted configures the WebView and dispatches
 * AppendScriptToMessageEvent, whose callback finally loads the HTML. The current WebViewState in
 * mState decides which views are visible and which HtmlBodyFactory builds the outgoing body. It is
 * saved in the instance bundle, restored in onCreateView2 and reapplied in hideLoading. Subclasses
 * supply the default and edit factories and fillEditableBody.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailWebView;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.entity.ContentType;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MsgContentToPersistParamsMapper;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.logic.content.HtmlFormatterWithAsserter;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.SingleDetach;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AsyncTaskDetachable;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.MessageContentInlineAttachProvider;
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge;
import ru.pelraro.ui.fragments.mailbox.MessageRenderStatusListener;
import ru.pelraro.ui.fragments.mailbox.SubmitHandlerJsBridge;
import ru.pelraro.ui.fragments.mailbox.SubmitHandlerListener;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Implements both render and submit listeners because setupWebView passes this fragment to the two
 * JavaScript bridges, which call back into the listener methods below.
 */
@LogConfig(logLevel = Level.D, logTag = "FilledWithWebViewMailFragment")
public abstract class FilledWithWebViewMailFragment extends FilledMailFragment implements MessageRenderStatusListener, SubmitHandlerListener {

    private static final Log logger = Log.getLog(FilledWithWebViewMailFragment.class);

    private View mOpenButton;

    private View mReplyButtons;

    private View mDeleteButton;

    private View mEditButton;

    /**
     * Current quote state. It drives view visibility through apply and picks the factory returned
     * by getHtmlBodyFactory. It is persisted under "webview_state_argument".
     */
    private WebViewState mState;

    /**
     * Taken from the message container in onCreateView2, so it must be set before setupWebView,
     * loadHtmlContent or any state action runs.
     */
    private WebView mWebView;

    /**
     * Assigned before super.onCreateView2 is called, so getLayoutResId already has a configuration
     * if it is read during view creation.
     */
    private NewMailConfiguration mNewMailConfiguration;

    /**
     * Sets OPENED and shows the WebView and reply buttons directly instead of going through apply,
     * so the reply buttons bypass the overridable setReplyButtonsVisibility here.
     */
    private View.OnClickListener mOnOpenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mState = WebViewState.OPENED;
            setWebViewsVisibility(View.VISIBLE);
            mOpenButton.setVisibility(View.GONE);
            MailAppDependencies.analytics(getContext()).editMessageAction("ExpandQuote");
        }
    };

    /**
     * Only asks for confirmation, with result code EDIT_WEB_VIEW. The state changes later, in
     * onRequestResult, and only on RESULT_OK.
     */
    private View.OnClickListener mOnEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertResultReceiverDialog d = AlertResultReceiverDialog.newInstance(
                    R.string.mailbox_edit_web_view_dialog_title, R.string.mailbox_edit_web_view_dialog_message);
            d.setTargetFragmentWithCode(FilledWithWebViewMailFragment.this, RequestCode.EDIT_WEB_VIEW);
            d.show(getFragmentManager(), "edit_web_view_dialog");
            MailAppDependencies.analytics(getContext()).editMessageAction("EditQuote");
        }
    };

    /**
     * Same confirmation flow as edit, with DELETE_WEB_VIEW. The deletion happens in
     * onRequestResult on RESULT_OK.
     */
    private View.OnClickListener mOnDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertResultReceiverDialog d = AlertResultReceiverDialog.newInstance(
                    R.string.mailbox_delete_web_view_dialog_title, R.string.mailbox_delete_web_view_dialog_message);
            d.setTargetFragmentWithCode(FilledWithWebViewMailFragment.this, RequestCode.DELETE_WEB_VIEW);
            d.show(getFragmentManager(), "delete_web_view_dialog");
            MailAppDependencies.analytics(getContext()).editMessageAction("RemoveQuote");
        }
    };

    protected boolean hasInlineAttaches() {
        return content.hasInlineAttaches();
    }

    /**
     * Replaces the initial attachment entries with an empty list. It runs after the quote is
     * edited or deleted, so the quote's inline attachments are dropped as well.
     */
    private void clearAttaches() {
        getAttachmentsEditor().setInitialAttachEntries(new ArrayList<>());
    }

    /**
     * Runs after the superclass has loaded content. The body shown in the WebView is formatted
     * asynchronously, while the attachment entries are set right away.
     */
    @Override
    protected void readMailContent() {
        super.readMailContent();
        // The quote HTML is generated from an empty plain body, so only the linked message's
        // content and attachment metadata feed it.
        bodyText = "";
        // Uses getHtmlBodyFactory2, not the state-dependent getHtmlBodyFactory, so the displayed
        // quote never depends on mState.
        HtmlBodyFactory htmlBodyFactory = getHtmlBodyFactory2();
        HtmlBodyFactory.BodyPlain plainBody = HtmlBodyFactory.BodyPlain.of(bodyText);
        FullAttachInfo attachInfo = htmlBodyFactory.getHeaderFactory().createAttachInfo(getContext(), content);
        HtmlBodyFactory.AttachMetadata metadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(attachInfo);
        MessageContentEntity messageContent = getMessageContent();
        formatBody(htmlBodyFactory, plainBody, metadata, messageContent);
        // Seeds the editor with the entries built for inline disposition. clearAttaches later
        // empties them if the quote is removed.
        getAttachmentsEditor().setInitialAttachEntries(buildAttachments(Attach.Disposition.INLINE));
    }

    protected MessageContentEntity getMessageContent() {
        return content;
    }

    /**
     * Passes false as the last getBodyHtml argument, while buildHtmlBody passes true for the same
     * factory method. The WebView is set up only when the started task completes.
     */
    protected void formatBody(HtmlBodyFactory htmlBodyFactory, HtmlBodyFactory.BodyPlain plainBody,
                              HtmlBodyFactory.AttachMetadata metadata, MessageContentEntity messageContent) {
        String bodyHtml = htmlBodyFactory.getBodyHtml(getContext(), plainBody, getLogin5(), getLocale(),
                messageContent, metadata, false);
        new FormatHtmlBodyTask(this).execute(bodyHtml);
    }

    @NonNull
    protected abstract HtmlBodyFactory getDefaultHtmlBodyFactory();

    /**
     * Hook that subclasses override. ForwardMailFragment returns its forward factory here.
     */
    public HtmlBodyFactory getHtmlBodyFactory2() {
        return getDefaultHtmlBodyFactory();
    }

    /**
     * Adds to the send parameters the inline-attachment flag, the linked message info, the
     * attachment metadata string and, only when header info exists, its mail category.
     */
    @Override
    public void onSendMessagePrepared(SendMessagePersistParamsImpl params) {
        super.onSendMessagePrepared(params);
        setInlineAttachFlag(params);
        MsgContentToPersistParamsMapper.INSTANCE.fillLinkedMessageInfo(getMessageContent(), params);
        String attachMetadata = getAttachMetadataString();
        params.setLinkedAttachMetadata(attachMetadata);
        if (getHeaderInfo() != null) {
            params.setTransactionCategory(getHeaderInfo().getMailCategory());
        }
    }

    private void setInlineAttachFlag(SendMessagePersistParamsImpl params) {
        boolean hasInlineAttaches = hasInlineAttaches();
        params.setHasInlineAttaches(hasInlineAttaches);
    }

    /**
     * The WebView height changes when quotes expand or collapse, so requestLayout makes it
     * re-measure.
     */
    @Override
    public void onQuotesExpandedChanged(boolean expanded) {
        mWebView.requestLayout();
        MailAppDependencies.analytics(mWebView.getContext()).messageViewSquashButtonClicked(expanded);
    }

    @Override
    public View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNewMailConfiguration = new NewMailConfigurationFactory().createConfiguration();
        View rootView = super.onCreateView2(inflater, container, savedInstanceState);
        // The cast below requires the container's WebView to be a MailWebView. Any other type
        // throws ClassCastException here.
        mWebView = getMessageContainer().getWebView();
        MailWebView mailWebView = (MailWebView) mWebView;
        mailWebView.initBackground(getContext(), DarkThemeUtils.isContextDarkThemeActive(getContext()));
        mReplyButtons = rootView.findViewById(R.id.reply_buttons);
        mOpenButton = rootView.findViewById(R.id.webview_open_button);
        mOpenButton.setOnClickListener(mOnOpenClickListener);
        AccessibilityUtils.setAccessibilityRole(mOpenButton, Button.class);
        mDeleteButton = rootView.findViewById(R.id.delete_button);
        mDeleteButton.setOnClickListener(mOnDeleteClickListener);
        AccessibilityUtils.setAccessibilityRole(mDeleteButton, Button.class);
        mEditButton = rootView.findViewById(R.id.edit_button);
        mEditButton.setOnClickListener(mOnEditClickListener);
        AccessibilityUtils.setAccessibilityRole(mEditButton, Button.class);
        // State restore and apply must come after all findViewById calls, because every state
        // action touches mOpenButton, mWebView and mReplyButtons.
        mState = restoreWebViewState(savedInstanceState);
        mState.apply(this);
        return rootView;
    }

    @Override
    protected int getLayoutResId() {
        return mNewMailConfiguration.getLayoutId();
    }

    @Override
    protected boolean isSendEnabled() {
        // Sending stays disabled until content has been loaded.
        return content != null;
    }

    @Override
    public void showMailContent(MailMessageContent content) {
        // When content finally arrives after an empty-message error, the state falls back to
        // CLOSED so the next apply shows the open button. Any other state is kept as is.
        if (mState == WebViewState.EMPTY_CONTENT) {
            mState = WebViewState.CLOSED;
        }
        super.showMailContent(content);
    }

    /**
     * JavaScript must be enabled for the two bridges registered under their names. Zoom is
     * allowed, but the on-screen zoom controls are hidden. The client gets an inline-attach
     * provider and a null final argument.
     */
    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setInitialScale(1);
        mWebView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        mWebView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getContext().getApplicationContext()), "SubmitHandlerJsBridge");
        mWebView.getSettings().setMixedContentMode(getMixedContentMode());
        setupWebViewClient(mWebView, getMessageContent(), createInlineAttachProvider(), null);
    }

    /**
     * Overridable source of inline attachments for the WebView client. By default it reads them
     * from the current content.
     */
    protected MailWebViewClient.InlineAttachProvider createInlineAttachProvider() {
        return new MessageContentInlineAttachProvider(content);
    }

    // Mixed content is allowed only when the configuration enables it
    private int getMixedContentMode() {
        // Looked up through Locator on every call, so a configuration change takes effect at the
        // next setupWebView.
        Configuration configuration = getConfiguration2();
        return !configuration.isMixedContentAllowed()
                ? WebSettings.MIXED_CONTENT_NEVER_ALLOW
                : WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
    }

    private Configuration getConfiguration2() {
        return Locator.from(getContext())
                .locate(ConfigurationRepository.class)
                .getConfiguration();
    }

    @Override
    public void hideLoading() {
        // Applies the state before the superclass hides the loading view, so changes made while
        // loading, such as EMPTY_CONTENT or CLOSED, show correctly.
        mState.apply(this);
        super.hideLoading();
    }

    private void loadHtmlContent(String html) {
        boolean useNullBaseHost = CommonDataManager.getInstance(getContext()).getCurrentContext()
                .isFeatureEnabled(MailFeature.imapOnlyTwo);
        try {
            mWebView.loadDataWithBaseURL("https://" + getString(useNullBaseHost
                            ? R.string.null_webview_base_host
                            : R.string.webview_base_host), html,
                    ContentType.TEXT_HTML.getMimeType(), "utf-8", null);
        } catch (RuntimeException e) {
            // WebView failures are logged and routed to onWebViewError instead of being thrown to
            // the caller.
            logger.e("Web view init error on load content", e);
            onWebViewError();
        }
    }

    /**
     * Toggles the WebView and the reply buttons together and leaves the open button untouched.
     */
    private void setWebViewsVisibility(int visibility) {
        mWebView.setVisibility(visibility);
        mReplyButtons.setVisibility(visibility);
    }

    protected View getEditButton() {
        return mEditButton;
    }

    protected View getDeleteButton() {
        return mDeleteButton;
    }

    @Override
    public void showNoMessageError() {
        // Records EMPTY_CONTENT before delegating, so a later apply shows the WebView with the
        // open and reply buttons hidden.
        mState = WebViewState.EMPTY_CONTENT;
        super.showNoMessageError();
    }

    /**
     * Builds the outgoing HTML with the state-dependent factory and the application context. For
     * example, in DELETED it uses FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_DELETE, and in EDIT it uses
     * getEditHtmlBody.
     */
    @Override
    public String buildHtmlBody(HtmlBodyFactory.BodyPlain bodyText) {
        Context context = getContext().getApplicationContext();
        HtmlBodyFactory htmlBodyFactory = getHtmlBodyFactory();
        FullAttachInfo attachInfo = htmlBodyFactory.getHeaderFactory().createAttachInfo(context, getContent());
        HtmlBodyFactory.AttachMetadata metadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(attachInfo);
        MailMessageContent content = getContent();
        return htmlBodyFactory.getBodyHtml(context, bodyText, getLogin5(), getLocale(), content, metadata, true);
    }

    @Override
    public HtmlBodyFactory getHtmlBodyFactory() {
        // The superclass factory is passed along, but none of the three HtmlBodyForState
        // implementations read it.
        HtmlBodyFactory defaultFactory = super.getHtmlBodyFactory();
        return mState.mHtmlBodyForState.getHtmlBody(this, defaultFactory);
    }

    protected HtmlBodyFactory getEditHtmlBody() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT;
    }

    /**
     * Used when there is no saved bundle or no saved state, so a fresh screen starts with the
     * quote collapsed.
     */
    protected WebViewState getDefaultWebViewState() {
        return WebViewState.CLOSED;
    }

    /**
     * Always uses getHtmlBodyFactory2, so the metadata does not depend on whether the quote was
     * edited or deleted.
     */
    protected String getAttachMetadataString() {
        HtmlBodyFactory htmlBodyFactory = getHtmlBodyFactory2();
        Context context = getContext();
        MailMessageContent content = getContent();
        return htmlBodyFactory.getAttachMetadata(context, content);
    }

    /**
     * Stores the new state and immediately applies its visibility, unlike setWebViewStateField,
     * which only stores it.
     */
    void switchState(WebViewState webViewState) {
        setWebViewStateField(webViewState);
        mState.apply(this);
    }

    void setWebViewStateField(WebViewState webViewState) {
        mState = webViewState;
    }

    WebViewState getWebViewState() {
        return mState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in restoreWebViewState. The enum is stored as a
        // Serializable.
        outState.putSerializable("webview_state_argument", mState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSubmitPrevented() {
        showSubmitFormNotSupportedDialog();
    }

    @Override
    public void onMessageHeightComputed(int height) {
        // Height reported from the page through the render bridge sizes the message container.
        getMessageContainer().setContentHeight(height);
    }

    @Override
    public void onMessageLoaded(int messageHeight) {

    }

    @Override
    public void onDomContentLoaded() {

    }

    WebViewState restoreWebViewState(Bundle savedInstanceState) {
        // A null bundle or a missing key both fall back to getDefaultWebViewState.
        return savedInstanceState == null || savedInstanceState.getSerializable("webview_state_argument") == null
                ? getDefaultWebViewState() :
                (WebViewState) savedInstanceState.getSerializable("webview_state_argument");
    }

    @Override
    public void onRequestResult(RequestCode requestCode, int result, Intent data) {
        // Only RESULT_OK changes anything. Both branches set mState directly without apply and
        // hide only the WebView and reply buttons.
        super.onRequestResult(requestCode, result, data);
        if (result == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_WEB_VIEW:
                    mState = WebViewState.EDIT;
                    setWebViewsVisibility(View.GONE);
                    clearAttaches();
                    // The subclass refills the editable body after the quote's attachments are
                    // cleared.
                    fillEditableBody();
                    break;
                case DELETE_WEB_VIEW:
                    mState = WebViewState.DELETED;
                    setWebViewsVisibility(View.GONE);
                    // Scrolls back to the top because the hidden WebView can leave the container
                    // scrolled past its remaining content.
                    getMessageContainer().scrollTo(0, 0);
                    clearAttaches();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called after edit is confirmed. It should put an editable version of the quoted content into
     * the body.
     */
    protected abstract void fillEditableBody();

    /**
     * Setup errors are logged and reported, but the script event is still dispatched afterwards.
     * Settings and bridges are applied before the HTML is loaded in the event callback.
     */
    private void onBodyFormatted(HtmlFormatter.FormatResult formatResult) {
        try {
            setupWebView();
        } catch (RuntimeException e) {
            logger.e("Web view init error on WebView content formatted", e);
            onWebViewError();
        }
        getAccessorComponent().dispatchEvent(new AppendScriptToMessageEvent(this,
                formatResult.getFormattedHtml()));
    }

    /**
     * Overridable. SwitchToOpenStateAction uses it to show the reply buttons.
     */
    protected void setReplyButtonsVisibility(int isVisible) {
        mReplyButtons.setVisibility(isVisible);
    }

    /**
     * Each constant pairs a visibility action with a body-factory choice. DELETED and EDIT hide
     * everything but differ in factory, while CLOSED, OPENED and EMPTY_CONTENT share the
     * existing-quote factory.
     */
    enum WebViewState {
        CLOSED(new SwitchToClosedStateAction(), new HtmlBodyForExistingWebView()),
        OPENED(new SwitchToOpenStateAction(), new HtmlBodyForExistingWebView()),
        DELETED(new SwitchToDeletedWebViewState(), new HtmlBodyForDeletedWebView()),
        EDIT(new SwitchToDeletedWebViewState(), new HtmlBodyEditWebView()),
        EMPTY_CONTENT(new SwitchToEmptyMessageContentState(), new HtmlBodyForExistingWebView());

        private final SwitchToStateAction mSwitchToStateAction;
        private final HtmlBodyForState mHtmlBodyForState;

        WebViewState(SwitchToStateAction switchToStateAction,
                     HtmlBodyForState htmlBodyForState) {
            mSwitchToStateAction = switchToStateAction;
            mHtmlBodyForState = htmlBodyForState;
        }

        /**
         * Runs only the visibility step. The factory is consulted separately through
         * getHtmlBodyFactory.
         */
        void apply(FilledWithWebViewMailFragment filledWithWebViewMailFragment) {
            mSwitchToStateAction.switchToState(filledWithWebViewMailFragment);
        }
    }

    /**
     * Runs HtmlFormatterWithAsserter off the main thread and hands the result to the fragment's
     * onBodyFormatted. It registers as a detachable when it starts. The context is transient, so
     * it is not serialized with the task.
     */
    private static class FormatHtmlBodyTask extends AsyncTaskDetachable<String, Void,
            HtmlFormatter.FormatResult, FilledWithWebViewMailFragment> {

        private static final long serialVersionUID = -6707855512385053854L;
        private final transient Context context;
        private final HtmlFormatter.FormatterParams mFormatterParams;

        public FormatHtmlBodyTask(FilledWithWebViewMailFragment fragment) {
            super(fragment);
            context = fragment.getContext();
            mFormatterParams = new HtmlFormatter.FormatterParams(context);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            // cancel(false) does not interrupt a format that is already running. It only marks the
            // task cancelled once the fragment detaches.
            cancel(false);
        }

        @Override
        protected HtmlFormatter.FormatResult doInBackground(String... params) {
            // Only the first argument is formatted. formatBody always passes exactly one HTML
            // string.
            return new HtmlFormatterWithAsserter(context, mFormatterParams).format(params[0]);
        }

        @Override
        protected void onPreExecute() {
            getFragment().getAccessorComponent()
                    .addDetachable(this, new SingleDetach.True());
        }

        @Override
        protected void onComplete(@NonNull FilledWithWebViewMailFragment fragment, HtmlFormatter.FormatResult result) {
            fragment.onBodyFormatted(result);
        }
    }

    /**
     * Captures the formatted HTML and a MailPalette, made from the dark-theme flag and the bg and
     * link colors, at construction. access then asks the data manager to append scripts, and the
     * callback loads the result into the WebView.
     */
    private static class AppendScriptToMessageEvent
            extends FragmentAccessEvent<FilledWithWebViewMailFragment, DataManager.AppendScriptsToMailBodyListener> {

        private static final long serialVersionUID = 19838128101005591L;
        private final String mHtml;

        private final MailPalette mMailPalette;

        private AppendScriptToMessageEvent(@NonNull FilledWithWebViewMailFragment fragment, @NonNull String html) {
            super(fragment);
            mHtml = html;
            boolean isDarkTheme = DarkThemeUtils.isContextDarkThemeActive(fragment.getContext());
            mMailPalette = new MailPalette(isDarkTheme,
                    ContextCompat.getColor(fragment.getContext(), R.color.bg),
                    ContextCompat.getColor(fragment.getContext(), R.color.link));
        }

        @NonNull
        @Override
        protected DataManager.AppendScriptsToMailBodyListener getCallHandler(@NonNull FilledWithWebViewMailFragment fragment) {
            return new DataManager.AppendScriptsToMailBodyListener() {
                @Override
                public void onScriptsAppended(String html) {
                    fragment.loadHtmlContent(html);
                }
            };
        }

        @Override
        public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            getDataManagerOrThrow().appendScriptsToMailBody(mMailPalette, mHtml, this);
        }
    }

    private static class SwitchToEmptyMessageContentState implements SwitchToStateAction {

        private static final long serialVersionUID = -3898896795104315197L;

        /**
         * Empty-content state: only the WebView is shown, with no open or reply buttons.
         */
        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.mOpenButton.setVisibility(View.GONE);
            fragment.mWebView.setVisibility(View.VISIBLE);
            fragment.mReplyButtons.setVisibility(View.GONE);
        }
    }

    private static class SwitchToDeletedWebViewState implements SwitchToStateAction {

        private static final long serialVersionUID = 5985824331450371742L;

        /**
         * Shared by DELETED and EDIT: the open button, WebView and reply buttons are all hidden.
         */
        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.mOpenButton.setVisibility(View.GONE);
            fragment.mWebView.setVisibility(View.GONE);
            fragment.mReplyButtons.setVisibility(View.GONE);
        }
    }

    private static class SwitchToClosedStateAction implements SwitchToStateAction {

        private static final long serialVersionUID = 4238063076994050984L;

        /**
         * Collapsed quote: only the open button is visible.
         */
        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.mOpenButton.setVisibility(View.VISIBLE);
            fragment.mWebView.setVisibility(View.GONE);
            fragment.mReplyButtons.setVisibility(View.GONE);
        }
    }

    private static class SwitchToOpenStateAction implements SwitchToStateAction {

        private static final long serialVersionUID = 5458644702514818091L;

        /**
         * Expanded quote: the WebView and the reply buttons (through the overridable setter) are
         * shown, and the open button is hidden.
         */
        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.mOpenButton.setVisibility(View.GONE);
            fragment.mWebView.setVisibility(View.VISIBLE);
            fragment.setReplyButtonsVisibility(View.VISIBLE);
        }
    }

    private interface SwitchToStateAction extends Serializable {

        void switchToState(FilledWithWebViewMailFragment fragment);
    }

    private static class HtmlBodyEditWebView implements HtmlBodyForState {

        private static final long serialVersionUID = -5992991940955848099L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultBodyFactory) {
            return fragment.getEditHtmlBody();
        }
    }

    private static class HtmlBodyForDeletedWebView implements HtmlBodyForState {

        private static final long serialVersionUID = 3714199856963783992L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultBodyFactory) {
            return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_DELETE;
        }
    }

    private static class HtmlBodyForExistingWebView implements HtmlBodyForState {

        private static final long serialVersionUID = 869415015949140898L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultBodyFactory) {
            return fragment.getHtmlBodyFactory2();
        }
    }

    private interface HtmlBodyForState extends Serializable{

        /**
         * Every implementation ignores defaultBodyFactory and picks its factory from the fragment
         * or a constant.
         */
        HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultBodyFactory);
    }
}
