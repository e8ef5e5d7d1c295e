/*
 * Builds the settings row for sharing the app. It inflates a layout, sets the title text and three
 * share icons, and sends taps on to a presenter. Each of the three image buttons passes its own
 * view id through handleShareClick to the presenter. The presenter is created by the factory
 * around the given navigation, so the id ends up at NavigationWithId.openShareTarget.
 */
package ru.pelraro.settings.sharetofriends

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import com.fly.app.mail.R

import ru.pelraro.settings.MailAppItemsPresenterFactory
import ru.pelraro.ui.utils.AccessibilityUtils

class ShareToFriendsTile(
    layoutInflater: LayoutInflater,
    navigation: NavigationWithId,
    presenterFactory: MailAppItemsPresenterFactory,
    @StringRes title: Int,
    shareAppImg: Drawable,
    shareEmailImg: Drawable,
    shareSmsImg: Drawable
) {
    private val presenter: ShareToFriendsPresenter
    val view: View

    init {
        // With a null parent, the inflated layout's root becomes the returned view and nothing is
        // attached yet, so the caller places view in its own hierarchy.
        view = layoutInflater.inflate(R.layout.share_preference_item, null)
        (view.findViewById<View>(com.vk.qr.R.id.title) as TextView).setText(title)
        val buttonEmail = view.findViewById<View>(R.id.share_email) as ImageView
        val buttonSms = view.findViewById<View>(R.id.share_sms) as ImageView
        val buttonApp = view.findViewById<View>(R.id.share_app) as ImageView
        buttonApp.setImageDrawable(shareAppImg)
        buttonEmail.setImageDrawable(shareEmailImg)
        buttonSms.setImageDrawable(shareSmsImg)
        // The id passed on is the clicked ImageView's own id (share_app, share_email or
        // share_sms), and this is what lets navigation tell the three targets apart.
        buttonApp.setOnClickListener { v -> onAppShareClick(v) }
        buttonEmail.setOnClickListener { v -> onEmailShareClick(v) }
        buttonSms.setOnClickListener { v -> onSmsShareClick(v) }
        presenter = presenterFactory.createShareToFriendsPresenter(navigation)
        // Accessibility services announce the whole row as a button.
        AccessibilityUtils.setAccessibilityRole(view, Button::class.java)
    }

    private fun onAppShareClick(view: View) {
        handleShareClick(view.id)
    }

    private fun onEmailShareClick(view: View) {
        handleShareClick(view.id)
    }

    private fun onSmsShareClick(view: View) {
        handleShareClick(view.id)
    }

    /**
     * Public, so a share can be triggered with a view id directly, without a tap.
     */
    fun handleShareClick(id: Int) {
        presenter.onClick(id)
    }
}
