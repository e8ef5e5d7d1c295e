/*
 * Drives a payment WebView by adding URL handlers whose callbacks send page requests to downloads,
 * external links, payment status updates, photos, attachments and barcode scanning. A scan request
 * saves the callback URL, parameter name and optional refresh event in barcodeScannerInfo, then
 * shows help. onBarcodeScanned later reads that state to build the result URL, and refreshWebView
 * reads it to choose how to reload. appendTrustedParams adds a scanner flag when that feature is
 * available.
 */
package ru.pelraro.ui.webview

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.handler.BarcodeScannerUrlHandler
import ru.pelraro.ui.webview.handler.OpenAttachUrlHandler
import ru.pelraro.ui.webview.handler.OpenLinkUrlHandler
import ru.pelraro.ui.webview.handler.PaymentStatusChangedUrlHandler
import ru.pelraro.ui.webview.handler.SaveFileUrlHandler
import ru.pelraro.ui.webview.handler.ShowPhotosUrlHandler
import ru.pelraro.util.TrustedUrlsMatcher
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AppReporter

@LogConfig(logTag = "PayFromLetterPresenterImpl", logLevel = Level.D)
class PayFromLetterPresenterImpl(
    activity: Activity,
    webViewInteractor: WebViewInteractor,
    override val view: PayFromLetterPresenter.View,
    login: String,
    url: String,
    shouldChangeActiveAcc: Boolean,
    interactorFactory: PaymentInteractorFactory,
    universalLinkManager: UniversalLinkManager,
    messageContainer: MessageContainer
) : MultipleWebViewPresenterImpl(
    activity, webViewInteractor, view, login, url, universalLinkManager, shouldChangeActiveAcc, messageContainer
),
    PayFromLetterPresenter, PaymentStatusChangedUrlHandler.ResultReceiver,
    OpenAttachUrlHandler.ResultReceiver, ShowPhotosUrlHandler.ResultReceiver,
    SaveFileUrlHandler.ResultReceiver, OpenLinkUrlHandler.ResultReceiver,
    BarcodeScannerUrlHandler.ResultReceiver {

    /**
     * Read once at construction; it decides which refresh strategy refreshWebView uses.
     */
    private val paymentSettings: Configuration.PaymentCenterSettings =
        ConfigurationRepository.from(activity).configuration.paymentCenterSettings
    private val openAttachDelegate: PresenterOpenAttachDelegate =
        PresenterOpenAttachDelegate(this, interactorFactory, AttachNavigatorImpl(activity))

    private val showPhotosDelegate: ShowPhotosDelegate = ShowPhotosDelegate(activity, interactorFactory)

    /**
     * Null until onBarcodeScanRequested runs. Each new request replaces it and this class never
     * clears it, so a later scan result reuses the most recent callback.
     */
    private var barcodeScannerInfo: BarcodeScannerInfo? = null

    /**
     * Looked up from context on every access rather than cached.
     */
    override val dataManager: DataManager
        get() = CommonDataManager.from(context)


    /**
     * Keeps the base handlers first and appends the payment handlers after them, each reporting
     * back to this presenter.
     */
    override fun createUrlHandlers(): List<UrlHandler> {
        return super.createUrlHandlers()
            .toMutableList()
            .apply {
                add(PaymentStatusChangedUrlHandler(this@PayFromLetterPresenterImpl))
                add(OpenAttachUrlHandler(this@PayFromLetterPresenterImpl))
                add(ShowPhotosUrlHandler(this@PayFromLetterPresenterImpl))
                add(SaveFileUrlHandler(this@PayFromLetterPresenterImpl))
                add(OpenLinkUrlHandler(this@PayFromLetterPresenterImpl))
                add(BarcodeScannerUrlHandler(this@PayFromLetterPresenterImpl))
            }
    }

    override fun onSaveFile(url: String) {
        // Any exception from parsing the URL or enqueueing the download is logged and shown as a
        // generic error instead of propagating.
        try {
            downloadFile(url)
        } catch (e: Exception) {
            LOG.e("Unable to save file", e)
            AppReporter.getInstance(context)
                .createBuilder()
                .withMessage(R.string.unknown_error)
                .show()
        }
    }

    override fun onOpenLink(url: String) {
        view.openExternalUrl(url)
    }

    override fun onPaymentStatusChanged(
        messageId: String,
        type: MailPaymentsMeta.Type,
        index: Int,
        newStatus: MailPaymentsMeta.Status
    ) {
        // Passes null for the two arguments between the message id and the new status.
        CommonDataManager
            .from(context)
            .updatePaymentStatus(
                messageId, null, null, newStatus, type, index
            )
    }

    override fun onShowPhotos(
        messageId: String,
        type: MailPaymentsMeta.Type,
        index: Int,
        photoIndex: Int?
    ) {
        showPhotosDelegate.showPhotos(messageId, type, index, photoIndex)
    }

    override fun onOpenAttach(messageId: String, attachId: String) {
        // Opening from a page URL always starts at position 0.
        openAttachDelegate.openAttachFromMessage(messageId, attachId, 0)
    }

    override fun openAttach(
        content: MailMessageContent,
        targetAttach: AttachInformation,
        pos: Int
    ) {
        openAttachDelegate.openAttach(content, targetAttach, pos)
    }

    override fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int) {
        openAttachDelegate.openAttachById(content, targetAttachId, pos)
    }

    override fun onLoadingFinished() {
        openAttachDelegate.onLoadingFinished()
    }

    override fun onBarcodeScanned(result: String) {
        LOG.i("onBarcodeScanned! Result length = ${result.length}")
        val scannerInfo = barcodeScannerInfo
        // A result that arrives without a prior scan request has nowhere to go, so it is logged
        // and dropped.
        if (scannerInfo == null) {
            LOG.e("Saved scanner info not found!")
            return
        }
        // Example: callbackUrl pay?x=1 with targetParamName code and result 123 gives
        // pay?x=1&code=123, with the result encoded by Uri.Builder.
        val webResultUrl = Uri.parse(scannerInfo.callbackUrl)
            .buildUpon()
            .appendQueryParameter(scannerInfo.targetParamName, result)
            .build()
            .toString()

        // Trusted URLs stay inside this WebView; any other URL is handed to the view to open
        // externally.
        if (isTrustedUrl(webResultUrl)) {
            view.openInWebView(webResultUrl)
        } else {
            view.openExternalUrl(webResultUrl)
        }
    }

    override fun onBarcodeScanRequested(
        callbackUrl: String,
        targetParamName: String,
        helpUrl: String?,
        refreshPostMessageEvent: String?
    ) {
        barcodeScannerInfo = BarcodeScannerInfo(
            callbackUrl,
            targetParamName,
            refreshPostMessageEvent
        )
        view.showHelp(helpUrl)
    }

    override fun initialize() {
        webViewInteractor.setDownloadListener()
        super.initialize()
    }

    private fun isTrustedUrl(url: String): Boolean {
        // A URL counts as trusted when the matcher returns any non-null match; a new matcher is
        // built on each call.
        return TrustedUrlsMatcher(context).matchTrustedUrl(url) != null
    }

    private fun downloadFile(url: String) {
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?)?.apply {
            enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            )
        }
    }

    override fun refreshWebView() {
        LOG.i("Checking if we have to refresh current WebView...")

        val preparedRefreshMessage = barcodeScannerInfo?.refreshPostMessageEvent
        // The postMessage route wins when the last scan request saved a non-blank refresh event
        // and the setting allows it. Otherwise a full reload from the initial URL runs if enabled,
        // and in every other case nothing happens.
        when {
            !preparedRefreshMessage.isNullOrBlank() && paymentSettings.refreshPageByPostMessage -> {
                LOG.i("Refreshing by sending postMessage")
                // The event string is inserted into the script unchanged, so it must already be a
                // valid JavaScript expression.
                val script = "javascript:window.postMessage($preparedRefreshMessage);"
                try {
                    webViewInteractor.loadUrl(script)
                } catch (e: RuntimeException) {
                    LOG.e("Web view init error", e)
                    view.handleUnrecoverableError()
                }
            }

            paymentSettings.refreshPageByGettingInitialUrl -> {
                LOG.i("Refreshing by full page reloading")
                reloadUrl()
            }

            else -> LOG.i("No refresh!")
        }
    }

    override fun appendTrustedParams(uri: Uri): Uri {
        val builtUri = uri.buildUpon().apply {
            // The scanner flag is added before super.appendTrustedParams runs, so the base
            // parameters are appended after it.
            if (dataManager.isFeatureAvailable(MailFeature.paymentsBarcodeScanner, context)) {
                appendQueryParameter("mftrs_scanner", "1")
            }
        }.build()

        return super.appendTrustedParams(builtUri)
    }

    /**
     * Holds what a pending scan needs: where to send the result, which query parameter carries it,
     * and an optional event for refreshing the page.
     */
    private data class BarcodeScannerInfo(
        val callbackUrl: String,
        val targetParamName: String,
        val refreshPostMessageEvent: String?
    )

    companion object {
        private val LOG = Log.getLog(PayFromLetterPresenterImpl::class.java)
    }
}
