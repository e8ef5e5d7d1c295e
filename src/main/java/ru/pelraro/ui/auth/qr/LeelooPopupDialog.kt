package ru.pelraro.ui.auth.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom popup of image, title, description and up to two buttons. Subclasses fill the parts;
 * a part a subclass leaves alone keeps the layout's default (the negative button stays hidden).
 */
abstract class LeelooPopupDialog : BottomSheetDialogFragment() {

    open val layoutId: Int = R.layout.leeloo_popup_dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layoutId, container, false)
        root.findViewById<ImageView>(R.id.popup_image)?.let { fillImage(it) }
        root.findViewById<TextView>(R.id.popup_title)?.let { fillTitle(it) }
        root.findViewById<TextView>(R.id.popup_description)?.let { fillDescription(it) }
        root.findViewById<Button>(R.id.popup_positive_button)?.let { setupPositiveButton(it) }
        root.findViewById<Button>(R.id.popup_negative_button)?.let { setupNegativeButton(it) }
        if (savedInstanceState == null) logShown()
        return root
    }

    open fun fillImage(image: ImageView) = setUpImage(image)

    open fun fillTitle(title: TextView) = setUpTitle(title)

    open fun fillDescription(description: TextView) = setUpDescription(description)

    open fun setupPositiveButton(button: Button) = setUpButton(button)

    open fun setupNegativeButton(button: Button) = hideButton(button)

    open fun setUpImage(imageView: ImageView) {}

    open fun setUpTitle(title: TextView) {}

    open fun setUpDescription(description: TextView) {}

    /** By default the positive button closes the popup. */
    open fun setUpButton(button: Button) {
        button.setOnClickListener { dismissAllowingStateLoss() }
    }

    open fun hideButton(button: Button) {
        button.visibility = View.GONE
    }

    open fun logShown() {}

    open fun clearViews() {}

    companion object {
        private const val TAG = "leeloo_popup"

        @JvmStatic
        fun showPopup(activity: FragmentActivity, popup: LeelooPopupDialog) {
            val manager = activity.supportFragmentManager
            if (!manager.isStateSaved) {
                popup.show(manager, TAG)
            }
        }
    }
}
