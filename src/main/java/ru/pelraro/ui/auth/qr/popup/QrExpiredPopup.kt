/*
 * Shows a popup saying the QR code has expired, with its title and description from string
 * resources and both the image and the button hidden. The view cache is emptied whenever the
 * dialog's view is destroyed.
 */
package ru.pelraro.ui.auth.qr.popup

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fly.app.mail.R

import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

import ru.pelraro.ui.auth.qr.LeelooPopupDialog

class QrExpiredPopup : LeelooPopupDialog() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun setUpTitle(title: TextView) {
        title.text = getString(R.string.qr_expired_title)
    }

    override fun setUpDescription(description: TextView) {
        description.text = getString(R.string.qr_expired_description)
    }

    override fun setUpImage(imageView: ImageView) {
        imageView.visibility = View.GONE
    }

    override fun hideButton(button: Button) {
        button.visibility = View.GONE
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Clearing runs after the base teardown, so cached views don't outlive the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        @JvmStatic
        fun create() = QrExpiredPopup()
    }
}
