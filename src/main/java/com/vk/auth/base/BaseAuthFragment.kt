package com.vk.auth.base

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.internal.AuthLibBridge
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.TrackingFieldsProvider

/**
 * The base of the auth flow's screens: makes the screen's presenter and ends it with the screen,
 * lays the screen out in a scrolling container and shows errors and progress on its continue button.
 * A screen names itself in the funnel by [getEventScreen].
 */
abstract class BaseAuthFragment<P : AuthPresenter<*>> : Fragment(), AuthView, RegistrationFunnelHost, TrackingFieldsProvider {

    protected lateinit var presenter: P

    /** The screen's continue button (id continue_btn), while its view exists. */
    protected var continueButton: View? = null

    /** The container [makeScrollable] put the screen in, while its view exists. */
    protected var scrollingContainer: View? = null

    /** The icon of the app the user signs in to, as the app set it up for the auth screens. */
    protected val clientIconDrawable: Drawable?
        get() = AuthLibBridge.clientInfo?.icon56

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    /** The screen's fields the registration funnel reports; none unless the screen names them. */
    override fun actualFields(): List<Pair<TrackingElement.Registration, () -> String?>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter(savedInstanceState)
    }

    /** Inflates [layoutId] into a scrolling container, so the screen fits above the keyboard. */
    protected fun makeScrollable(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): View =
        ScrollView(inflater.context).apply {
            id = R.id.base_auth_scrollable_content_container
            isFillViewport = true
            inflater.inflate(layoutId, this, true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton = view.findViewById(R.id.continue_btn)
        scrollingContainer = view.findViewById(R.id.base_auth_scrollable_content_container)
    }

    override fun onDestroyView() {
        presenter.detachView()
        continueButton = null
        scrollingContainer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!presenter.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showErrorMessage(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showErrorToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showProgress(isVisible: Boolean) {
        (continueButton as? VkLoadingButton)?.setLoading(isVisible)
    }
}
