/*
 * Shows a success dialog after a QR web login, with a fixed title and image and a description
 * formatted with the login. The login reaches the dialog only through the bundle that newInstance
 * builds.
 */
package ru.pelraro.ui.auth.qr.popup

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.ui.auth.qr.LeelooPopupDialog

class QrWebLoginSuccessPopup : LeelooPopupDialog() {

    override fun fillTitle(title: TextView) {
        val titleRes: Int = R.string.qr_success_title
        title.text = getString(titleRes)
    }

    override fun fillDescription(description: TextView) {
        // Relies on newInstance having set the arguments, because the !! throws when they are
        // absent.
        description.text = getString(R.string.qr_success_description, arguments!!.getString(KEY_LOGIN))
    }

    override fun fillImage(image: ImageView) {
        // The theme is null when the fragment is detached from its activity.
        image.setImageDrawable(resources.getDrawable(R.drawable.qr_login_success, activity?.theme))
    }

    companion object {

        private const val KEY_LOGIN = "account_login"

        @JvmStatic
        fun newInstance(login: String): QrWebLoginSuccessPopup {
            val popup = QrWebLoginSuccessPopup()
            val extras = Bundle()
            extras.putString(KEY_LOGIN, login)
            popup.arguments = extras
            return popup
        }
    }
}
