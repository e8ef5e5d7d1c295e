/*
 * Shows a popup for an authenticator network error, with its title and description from string
 * resources and the image hidden. Unlike the expired popup, it leaves the button to the base
 * dialog.
 */
package ru.pelraro.ui.auth.qr.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fly.app.mail.R

import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

import ru.pelraro.ui.auth.qr.LeelooPopupDialog

class QrNetworkErrorPopup : LeelooPopupDialog() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun setUpTitle(title: TextView) {
        title.text = getString(R.string.authenticator_error)
    }

    override fun setUpDescription(description: TextView) {
        description.text = getString(R.string.authenticator_network_error)
    }

    override fun setUpImage(imageView: ImageView) {
        imageView.visibility = View.GONE
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * The cache is emptied once the base view is torn down, so no view stays referenced here after
     * destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        @JvmStatic
        fun create() = QrNetworkErrorPopup()
    }
}
