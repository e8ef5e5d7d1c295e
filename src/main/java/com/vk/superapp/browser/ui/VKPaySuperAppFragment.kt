/*
 * Hosts a payment web app inside the browser fragment, keeping navigation on the configured
 * vkPayEndpointV2 host and handing other links to the app's link handling. The presenter is cast
 * to VkPayPresenter and wrapped in a script bridge named AndroidBridge. Through that bridge the
 * page drives contact picking, permission requests and closing with a result. Builder assembles
 * the arguments bundle that onAttach later reads: the resolved url, the application id and an
 * optional for_result flag. That flag decides whether finish closes the activity or acts as a back
 * press. The companion builder turns an action, app id and JSON parameters into a vkpay-prefixed
 * url that Builder then resolves.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import com.vk.core.util.lazyUnsafe
import com.vk.permission.PermissionHelper
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkPayBridge
import com.vk.superapp.browser.internal.delegates.VkUiVkPayView
import com.vk.superapp.browser.internal.delegates.presenters.VkPayPresenter
import com.vk.superapp.browser.internal.delegates.presenters.VkUiDataProvider
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.browser.utils.VkBrowserUtils
import com.vk.superapp.core.utils.ThreadUtils
import org.json.JSONObject
import java.io.IOException

open class VKPaySuperAppFragment : VkBrowserFragment(), VkUiVkPayView {

    protected open class VKPayCallback(fragment: VKPaySuperAppFragment) : Callback(fragment) {

        /**
         * Returning false lets the WebView load the URL itself; returning true means the link went
         * to openLinkInAppOrBridge and the WebView must not load it.
         */
        override fun onWebShouldOverrideUrlLoading(url: String): Boolean {
            val uri = Uri.parse(url)
            if (isVkPayHost(uri.host))
                return false

            val context = fragment.requireContext()
            VkBrowserUtils.openLinkInAppOrBridge(context, superappLinksBridge, url)
            return true
        }

        /**
         * Matches the host exactly or as a subdomain, ignoring case. With endpoint host
         * pay.example.com, both pay.example.com and a.pay.example.com pass, while xpay.example.com
         * fails because the suffix check needs the leading dot. A null or empty host on either
         * side gives false.
         */
        private fun isVkPayHost(host: String?): Boolean {
            if (host.isNullOrEmpty()) return false
            val endpointHost = Uri.parse(superappAuth.settings.vkPayEndpointV2).host
            if (endpointHost.isNullOrEmpty()) return false
            return host.equals(endpointHost, ignoreCase = true) ||
                    host.endsWith(".$endpointHost", ignoreCase = true)
        }

    }

    /**
     * Exposes JsVkPayBridge to page scripts under the name AndroidBridge, so the page reaches the
     * presenter through it.
     */
    class JsInternalPaymentProvider(private val presenter: VkPayPresenter) : VkJsInterfaceProvider {

        override fun get(): JavascriptInterface = JavascriptInterface("AndroidBridge", JsVkPayBridge(presenter))

    }

    /**
     * Set in onAttach from the for_result argument, and read by finish to choose between finishing
     * the activity and a back press.
     */
    private var forResult = false

    protected override val callback: VKPayCallback by lazy { VKPayCallback(this) }

    private val contactsDelegate by lazy {
        VkUIContactsDelegate(BrowserProvider(this))
    }

    /**
     * The cast holds because providePresenter below returns a VkPayPresenter; the provider is
     * built on first access.
     */
    protected override val jsProvider by lazyUnsafe { provideJsInterfaceProvider(presenter as VkPayPresenter) }

    protected override fun providePresenter(dataProvider: VkUiDataProvider): VkPayPresenter =
            VkPayPresenter(this, dataProvider)

    protected open fun provideJsInterfaceProvider(presenter: VkPayPresenter): VkJsInterfaceProvider = JsInternalPaymentProvider(presenter)

    protected open fun requestOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * When opened for a result, the activity is finished so the result set earlier goes back to
     * the caller; otherwise the fragment leaves as on a back press.
     */
    open fun finish() {
        if (forResult) {
            activity?.finish()
        } else {
            activity?.onBackPressed()
        }
    }

    fun setResult(resultCode: Int) {
        activity?.setResult(resultCode)
    }

    fun setResult(resultCode: Int, data: Intent) {
        activity?.setResult(resultCode, data)
    }

    /**
     * The result is set first and finish then runs on the UI thread, so the result is in place
     * before the activity closes; null data sets only the code.
     */
    override fun finishWithResult(resultCode: Int, data: Intent?) {
        if (data == null) {
            setResult(resultCode)
        } else {
            setResult(resultCode, data)
        }
        ThreadUtils.runUiThread {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 21 is the contact picker request
        when {
            // A successful pick with data asks for the contacts permission before reading the
            // picked contact URI; any other result for this request, including a cancel or missing
            // data, reports a Cancelled error to the page.
            requestCode == 21 && resultCode == Activity.RESULT_OK && data != null -> {
                PermissionHelper.checkAndRequestPermissionsWithCallback(
                        activity = activity,
                        permissions = PermissionHelper.contactsPermissions,
                        title = R.string.vk_permissions_contacts_vkpay,
                        body = R.string.vk_permissions_contacts_vkpay_settings,
                        callback = {
                            contactsDelegate.handleContactsData(requireActivity(), data.data!!)
                        }
                )
            }
            requestCode == 21 -> {
                contactsDelegate.sendContactReceivedError("Cancelled")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing flag both leave forResult false.
        forResult = arguments?.getBoolean("for_result", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the orientation at creation, portrait unless a subclass overrides
        // requestOrientation.
        requestOrientation()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the page data has loaded; after that, every resume sends UPDATE_INFO with
        // an empty payload.
        if (dataWasLoaded) browserView.browser.sendDataEvent(JsApiEvent.UPDATE_INFO, JSONObject())
    }

    override fun openContacts() {
        contactsDelegate.openContacts(this)
    }

    /**
     * A denial is ignored through EmptyListCallback; only grantCallback, which may be null, reacts
     * to a grant.
     */
    override fun requestContactsPermission(grantCallback: (() -> Unit)?) {
        PermissionHelper.checkAndRequestPermissionsWithCallback(
            activity = activity,
            permissions = PermissionHelper.contactsPermissions,
            title = R.string.vk_permissions_contacts_vkpay,
            body = R.string.vk_permissions_contacts_vkpay_settings,
            callback = grantCallback,
            notGrantedCallback = EmptyListCallback.instance
        )
    }

    /**
     * The url is resolved once in init, and forResult may be chained before build or buildArgs,
     * which both hand out the same Bundle.
     */
    class Builder(url: String?) {

        private val args = Bundle()

        // Replaces the "vkpay" scheme prefix with the configured VK Pay endpoint
        private fun resolveUrl(url: String?): String? {
            val engineUrl = superappAuth.settings.vkPayEndpointV2
            return when {
                url.isNullOrEmpty() -> engineUrl
                url.startsWith("vkpay") -> {
                    Uri.parse(url.replaceFirst("vkpay", engineUrl))
                        .buildUpon()
                        .toString()
                }
                else -> url
            }
        }

        init {
            val appId = VkUiAppIds.APP_ID_VK_PAY.id
            val final = resolveUrl(url)
            // Falls back to VkUiAppIds.vkPayId when APP_ID_VK_PAY has a zero id; the url is stored
            // the same way in both branches.
            if (appId != 0L) {
                args.putString("key_url", final)
                args.putLong("key_application_id", appId)
            } else {
                args.putString("key_url", final)
                args.putLong("key_application_id", VkUiAppIds.vkPayId.id)
            }
        }

        fun build(): VKPaySuperAppFragment {
            val fragment = VKPaySuperAppFragment()
            // The Builder's own Bundle becomes the arguments, so later changes through this
            // Builder are shared with fragments already built.
            fragment.arguments = args
            return fragment
        }

        fun buildArgs(): Bundle {
            return args
        }

        fun forResult(): Builder {
            // Read by onAttach into forResult.
            args.putBoolean("for_result", true)
            return this
        }
    }

    override fun setPayToken(token: String) {

    }

    companion object {

        /**
         * Builds vkpay/<action>?aid=<appId> and appends each JSON key, mapped by QueryParamEncoder
         * and joined with &. For example, action pay and appId 7 start the url as vkpay/pay?aid=7,
         * and Builder then swaps the prefix. Null params add nothing.
         */
        @Throws(IOException::class)
        fun builder(appId: String, action: String, params: JSONObject?): Builder =
                Builder("vkpay/$action?aid=$appId" + (params?.let {
                    params.keys().asSequence().map(QueryParamEncoder(params))
                            .joinToString(separator = "&", prefix = "&")
                } ?: ""))
    }
}
