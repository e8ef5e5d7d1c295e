/*
 * Shows a mini app inside a bottom-sheet dialog. The Builder packs the app, URLs, ref and link
 * parameters into arguments, and build attaches them along with an optional dismiss listener. The
 * first read of childFragment runs createChildFragment, which reads the arguments back, adds a
 * popup window-type query to both the app URL and the launch parameters, and asks the UI router
 * for the inner fragment. While the view exists, the sheet listens on the shared rx bus and
 * dismisses itself on a close event.
 */
package com.vk.superapp.browser.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.utils.VkUiClosedEvent
import com.vk.superapp.browser.utils.VkUiRxEvent
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.ui.R
import com.vk.superapp.ui.VkBottomSheetContainerDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class VkUiBrowserBottomFragment : VkBottomSheetContainerDialogFragment() {

    /**
     * Holds the bus subscription made in onCreateView; onDestroyView clears it rather than
     * disposing it, so it can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Builds the child fragment once, on the first read of childFragment or fragment, and returns
     * that same instance afterwards.
     */
    private val childFragmentLazy = lazy { createChildFragment() }
    /**
     * Set only by the Builder and not stored in arguments, so an instance created any other way
     * has no listener.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    private fun isClosedEvent(event: VkUiRxEvent) = event is VkUiClosedEvent

    override fun createChildFragment(): Fragment {
        // Arguments exist only when the instance comes from Builder.build; otherwise this throws
        // with a message naming the Builder.
        val args = arguments ?: throw IllegalStateException(
            "Arguments is null! You must create the instance of this class with "
                    + javaClass.simpleName + ".Builder()"
        )
        // If the app parcel is missing or of another type, the safe cast gives null and the !!
        // throws.
        val app = (args.getParcelable<Parcelable>(ARGS_APP) as? WebApiApplication)!!
        val viewUrl = args.getString(ARGS_VIEW_URL)
        val linkParams = args.getString(ARGS_LINK_PARAMS)
        val ref = args.getString(ARGS_REF)
        val sourceUrl = args.getString(ARGS_SOURCE_URL)

        // Both URLs are marked as popup windows; if a URL can't be rebuilt it is used unchanged
        app.webViewUrl = kotlin.runCatching {
            Uri.parse(app.webViewUrl.toString()).buildUpon()
                .appendQueryParameter(QUERY_WINDOW_TYPE_KEY, QUERY_WINDOW_POPUP_VALUE)
                .build()
                .toString()
        }.getOrDefault(app.webViewUrl.toString())

        // Plain concatenation; a null viewUrl contributes nothing.
        val rawLaunchParameters = viewUrl.orEmpty() + linkParams
        val launchParameters = kotlin.runCatching {
            Uri.parse(rawLaunchParameters).buildUpon()
                .appendQueryParameter(QUERY_WINDOW_TYPE_KEY, QUERY_WINDOW_POPUP_VALUE)
                .build()
                .toString()
        }.getOrDefault(rawLaunchParameters)

        val fragment = superappUiRouter.createVkUiFragment(
            app = app,
            launchParameters = launchParameters,
            ref = ref,
            sourceUrl = sourceUrl,
            useBrowserBridge = true
        )
        // Dismissal is requested, and an empty fragment stands in for the missing one.
        if (fragment == null) {
            dismiss()
        }
        // childFragment must be non-null, so a blank Fragment is returned while the dismissal goes
        // ahead.
        return fragment ?: Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the transparent theme only when the redesign flag is available; a null features
        // object or flag falls back to the web-app theme.
        val theme = if (superappBrowserFeatures?.miniAppsNavigationRedesignFeature?.isFeatureAvailable == true) {
            R.style.VkBottomSheetTransparentTheme
        } else {
            R.style.VkBottomSheetWebAppTheme
        }

        // Called in onCreate, before the dialog is built, so the chosen style applies to it.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Subscribes only when the superclass returned a view, which matches the clear in
        // onDestroyView.
        view?.let {
            disposables.add(
                vkUiRxBus.events
                    .filter(::isClosedEvent)
                    .subscribe {
                        // Any close event on the shared bus dismisses this sheet, whichever mini
                        // app sent it.
                        dismiss()
                    }
            )
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener receives this fragment's dialog; requireDialog throws if there is none.
        dismissListener?.onDismiss(requireDialog())
    }

    override val childFragment: Fragment
        get() = childFragmentLazy.value

    /**
     * Lets subclasses add to the same composite, so their subscriptions are also cleared in
     * onDestroyView.
     */
    protected val disposibles: CompositeDisposable
        get() = disposables

    /**
     * Exposes the Lazy itself, so subclasses can check isInitialized without creating the
     * fragment.
     */
    protected val fragment: Lazy<Fragment>
        get() = childFragmentLazy

    /**
     * By default ref is "menu" and linkParams is empty, while viewUrl and sourceUrl may stay null.
     */
    class Builder constructor(
        app: WebApiApplication,
        viewUrl: String? = null,
        ref: String = "menu",
        linkParams: String = "",
        sourceUrl: String? = null
    ) {
        private val args = Bundle()
        private var dismissListener: DialogInterface.OnDismissListener? = null

        init {
            args.putParcelable(ARGS_APP, app)
            args.putString(ARGS_VIEW_URL, viewUrl)
            args.putString(ARGS_REF, ref)
            args.putString(ARGS_LINK_PARAMS, linkParams)
            args.putString(ARGS_SOURCE_URL, sourceUrl)
        }

        /**
         * Each call creates a new fragment that shares this builder's Bundle instance as its
         * arguments.
         */
        fun build(): VkUiBrowserBottomFragment {
            return VkUiBrowserBottomFragment().apply {
                arguments = args
                dismissListener = this@Builder.dismissListener
            }
        }

        /**
         * Returns the builder for chaining; it affects only fragments built after it is called.
         */
        fun onDismissListener(listener: DialogInterface.OnDismissListener) =
            apply { this.dismissListener = listener }
    }

    private companion object {
        const val ARGS_APP = "args_app"

        const val ARGS_VIEW_URL = "args_view_url"

        const val ARGS_LINK_PARAMS = "args_link_params"

        const val ARGS_REF = "args_ref"

        const val ARGS_SOURCE_URL = "args_source_url"

        /**
         * createChildFragment appends this key, with the popup value below, to both the app URL
         * and the launch parameters.
         */
        const val QUERY_WINDOW_TYPE_KEY = "ui_window_type"

        const val QUERY_WINDOW_POPUP_VALUE = "popup"
    }
}
