/*
 * Serves a message's web view with content resolved inside the app and keeps link clicks inside
 * the app. shouldInterceptRequest passes each URL to resolveRequest, which tries these sources in
 * order: cid: attachments downloaded through the mail transport, AMP scripts, the quote-collapse
 * stub icon, inline images of message read URLs, and finally the stickers image loader. A null
 * result lets the WebView fetch the URL itself. The fragment core is held weakly, and after
 * release every request falls through to the WebView. Link clicks go to UrlAccessEventOpener, and
 * untrusted-certificate SSL errors pass only when TlsManager trusts the certificate.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.transport.Transport;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.StickersImageLoader;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.ui.fragments.mailbox.mailview.UrlAccessEventOpener;
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "MailWebViewClient")
public class MailWebViewClient<T extends AbstractAccessFragmentCore>
        extends WebViewClient {

    /**
     * Group 5 captures the address after ?mailto= in a web compose or sent-message URL, and group
     * 6 captures a whole mailto: URI, scheme included.
     */
    private static final Pattern mailtoPattern = Pattern.compile("((http|https)://(.*mail\\.ru|.*my\\.com)/(cgi-bin/sentmsg|compose/)\\?mailto=(.*?)$)|(mailto:.*$)");
    private static final Pattern ampScriptPattern = Pattern.compile("https://cdn.ampproject.org/.+\\.js");
    // Message read URLs whose inline images are fetched by the inline images downloader
    public static final Pattern readMessagePattern = Pattern.compile("https://(.*?)mail.ru/cgi-bin/readmsg.*");

    private static final Log log = Log.getLog(WebViewClient.class);
    /**
     * Group 1 is everything after the cid: scheme and is used as the content id looked up among
     * the provider's attaches.
     */
    private static final Pattern cidPattern = Pattern.compile("cid:(.*)");
    private final MessageContentEntity messageContent;
    /**
     * The reference is weak so the client never keeps the fragment core alive, and release clears
     * it.
     */
    private WeakReference<T> coreReference;
    private final MailApplication application;
    private MailboxContext mailboxContext;
    private final StickersImageLoader imageLoader;
    private Transport transport;
    private final InlineAttachProvider attachProvider;
    @Nullable
    private final AMPCallback ampCallback;
    private final WebViewJavascriptDownloader javascriptDownloader;
    private final WebViewSquashQuotesDownloader squashQuotesDownloader;
    private final WebViewInlineImagesDownloader inlineImagesDownloader;
    /**
     * The flag is read once from AuthenticatorConfig at construction, so later changes don't reach
     * this client.
     */
    private boolean inlineAttachEnabled;
    private final TlsManager tlsManager;

    /**
     * core.getActivity() must be non-null here, because the application and every collaborator are
     * derived from it at once.
     */
    public MailWebViewClient(T core, MessageContentEntity messageContent, InlineAttachProvider attachProvider, @Nullable AMPCallback ampCallback) {
        this.messageContent = messageContent;
        this.coreReference = new WeakReference<T>(core);
        this.application = (MailApplication) core.getActivity().getApplicationContext();
        this.mailboxContext = application.getMailboxContext();
        this.imageLoader = Locator.from(application).locate(ImageLoaderRepository.class).getStickersLoader();
        this.transport = mailboxContext.getTransport();
        this.attachProvider  = attachProvider;
        this.ampCallback = ampCallback;
        this.javascriptDownloader = new WebViewJavascriptDownloader(ampScriptPattern, application);
        this.squashQuotesDownloader = new WebViewSquashQuotesDownloader();
        this.inlineImagesDownloader = new WebViewInlineImagesDownloader(readMessagePattern, application);
        this.inlineAttachEnabled = AuthenticatorConfig.getInstance().isInlineAttachEnabled();
        this.tlsManager = Locator.locate(application, TlsManager.class);
    }

    /**
     * All three must hold: the feature flag is on, the message has inline attaches, and the inline
     * images downloader accepts the URL.
     */
    private boolean canLoadInlineImage(String url) {
        return inlineAttachEnabled
                && messageContent.hasInlineAttaches()
                && inlineImagesDownloader.matchesUrl(url);
    }

    @Nullable
    private WebResourceResponse createAttachResponse(Attach attach, AttachRequest.Result attachResult) {
        try {
            WebResourceResponse response = new WebResourceResponse(attach.getContentType(), "binary",
                    new FileInputStream(attachResult.getFile()));
            setOkStatus(response);
            return response;
        } catch (FileNotFoundException e) {
            log.w(String.format("Could not find file '%s' file after loading", attachResult.getFile().getAbsoluteFile()));
            return null;
        }
    }

    /**
     * A linear scan returns the first attach whose cid equals the given one. Attaches with a null
     * cid never match, and no match gives null.
     */
    private Attach findAttachByCid(String cid) {
        for (Attach attach : attachProvider.getAttaches()) {
            if (cid.equals(attach.getCid())) {
                return attach;
            }
        }
        return null;
    }

    /**
     * The order matters: a cid: URL is never tried as an image, and any URL not claimed by an
     * earlier branch ends in the stickers image loader. With no activity, because the core was
     * collected or released, nothing is intercepted.
     */
    private WebResourceResponse resolveRequest(String url) {
        Activity activity = getActivity();
        if (activity != null) {
            Matcher cidMatcher = cidPattern.matcher(url);
            if (cidMatcher.matches()) {
                log.i(url + " loading intercepted");
                return loadAttachByCid(activity, cidMatcher.group(1));

            } else if (javascriptDownloader.matchesUrl(url)) {
                return resolveAmpScript(url);

            } else if(squashQuotesDownloader.matchesStubUrl(url)) {
                return squashQuotesDownloader.loadQuoteIcon(activity);

            } else if(canLoadInlineImage(url)) {
                return inlineImagesDownloader.loadAttachment(url, mailboxContext.getProfile().getLogin());

            } else {
                return loadInlineImage(activity, url);
            }
        }
        return null;
    }

    @Nullable
    public static String decodeMailto(String mailto) {
        try {
            Matcher matcher = mailtoPattern.matcher(mailto);
            String to;
            if (matcher.matches()) {
                if (matcher.group(5) != null) {
                    to = matcher.group(5);
                } else {
                    to = matcher.group(6);
                }
                return (to != null) ? URLDecoder.decode(to, "UTF-8") : null;
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return null;
    }

    /**
     * When the downloader can't supply a script, onAmpRequested is called if a callback was given,
     * and the null result leaves loading to the WebView.
     */
    private WebResourceResponse resolveAmpScript(String url) {
        WebResourceResponse result = javascriptDownloader.loadScript(url);
        if (result != null) {
            return result;
        } else if (ampCallback != null) {
            ampCallback.onAmpRequested();
        }
        return null;
    }

    /**
     * Downloads the attach synchronously. Any result other than CommandStatus.OK, including the
     * null from a failed execution, is logged and yields null.
     */
    private WebResourceResponse loadAttachByCid(Activity activity, String cid) {
        Attach attach = findAttachByCid(cid);
        if (attach != null) {
            CommandStatus<?> attachResponse = executeLoadAttach(activity, attach);

            if (attachResponse instanceof CommandStatus.OK) {
                CommandStatus.OK<AttachRequest.Result> okAttachResponse = (CommandStatus.OK<AttachRequest.Result>) attachResponse;
                return createAttachResponse(attach, okAttachResponse.getData());
            } else {
                log.w(String.format("Error getting attach (cid %s): %s", cid, attachResponse));
                return null;
            }
        } else {
            log.w(String.format("Attach (cid %s) not found in message content", cid));
            return null;
        }
    }

    /**
     * Serves any file the stickers loader returns as image/png, but only if the file exists and is
     * non-empty; otherwise null defers to the WebView.
     */
    private WebResourceResponse loadInlineImage(Activity activity, String url) {
        final File imageFile = imageLoader.loadOriginalFile(new ImageParameters(url));
        if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
            try {
                return new WebResourceResponse("image/png", "binary",
                        new FileInputStream(imageFile));
            } catch (FileNotFoundException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    private CommandStatus<?> executeLoadAttach(Activity activity, Attach attach) {
        RequestArbiter arbiter = Locator.locate(activity.getApplicationContext(), RequestArbiter.class);
        Command<?, ?> command = transport.uploadAttachment(activity, mailboxContext, messageContent.getFrom(), messageContent.getId(), attach, null);

        try {
            return (CommandStatus<?>) command.execute(arbiter).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            log.i("Unable to execute load attach command", e);
            return null;
        }
    }

    /**
     * After this call getActivity returns null, so resolveRequest returns before it reaches the
     * nulled transport and mailbox context, and link clicks find no core.
     */
    public void release() {
        coreReference.clear();
        transport = null;
        mailboxContext = null;
    }

    @Nullable
    protected Activity getActivity() {
        AbstractAccessFragmentCore accessFragmentCore = coreReference.get();
        return accessFragmentCore == null ? null : accessFragmentCore.getActivity();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A null error is logged as unknown instead of being dereferenced.
        log.e(new StringBuilder().append("Load resource: ").append(request.getUrl()).append(" error code: ").append(error == null ? "unknown" : error.getErrorCode()).append(" ").append(error == null ? "unknown" : error.getDescription()).toString());
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        log.e(new StringBuilder().append("Load resource: ").append(request.getUrl()).append(" http error code: ").append(errorResponse == null ? "unknown" : errorResponse.getStatusCode()).append(" ").append(errorResponse == null ? "unknown" : errorResponse.getReasonPhrase()).toString());
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        final List<String> ignoreContours = Arrays.asList(
                "alpha",
                "branchAlpha"
        );

        if (ignoreContours.contains("release")) {
            handler.proceed();

        } else {
            // Only an untrusted-issuer error can be accepted, and only for a certificate
            // TlsManager trusts. Every other case goes to the default handling, which cancels the
            // load.
            if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                if (tlsManager.isTrusted(error.getCertificate())) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    /**
     * Opens clicked links itself instead of letting the web view load them
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        T core = getCore();
        if (core != null) {
            new UrlAccessEventOpener(ConfigurationRepository.from(application).getConfiguration(),
                    messageContent,
                    AppendingQueryParamsProcessor.LocationContext.LETTER)
                    .openUrl(core, url);
        }
        // True is returned even when the core is gone, so the WebView never navigates and such a
        // click is dropped.
        return true;
    }

    private void setOkStatus(WebResourceResponse response) {
        response.setStatusCodeAndReasonPhrase(200, "OK");
    }

    @Nullable
    protected T getCore() {
        return coreReference.get();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only the URL is used; the request method and headers play no part in resolving it.
        String requestUrl = request.getUrl().toString();
        return resolveRequest(requestUrl);
    }

    /**
     * Supplies the attaches searched for cid: URLs. It is queried on every cid request, so it
     * reflects the list at that moment.
     */
    public interface InlineAttachProvider {

        Collection<Attach> getAttaches();
    }

    /**
     * Called when an AMP script could not be served from the app.
     */
    public interface AMPCallback {

        void onAmpRequested();
    }
}
