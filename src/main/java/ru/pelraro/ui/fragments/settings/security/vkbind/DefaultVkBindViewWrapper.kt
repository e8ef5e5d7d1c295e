/*
 * Wraps the default VK bind layout, which is a single open button. Clicking it notifies the
 * VkBindDelegate and opens the VK fast login bottom sheet. The button's width follows screen
 * orientation, both at construction and on every configuration change. On bind success the bind
 * view is hidden and the sheet, looked up by its tag, is dismissed.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment

internal class DefaultVkBindViewWrapper(
    private val emailBinder: VkBindDelegate,
    private val fragment: Fragment,
    private val vkBindView: View
) : VkBindViewWrapper {
    private lateinit var openVkButton: ConstraintLayout

    /**
     * The button must be found before setupOpenButton runs, because that step touches the lateinit
     * field.
     */
    init {
        findOpenVkButton()
        setupOpenButton()
    }

    private fun setupOpenButton() {
        val configuration = fragment.requireContext().resources.configuration
        applyOrientation(configuration)
        // onBindRequested runs before the sheet opens, so the delegate is already listening when
        // login starts.
        openVkButton.setOnClickListener {
            emailBinder.onBindRequested()
            val vkLoginSheetBuilder = VkFastLoginBottomSheetFragment.Builder()
                .setDismissOnComplete(false)
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            vkLoginSheetBuilder.show(
                supportFragmentManager, VK_LOGIN_BOTTOM_SHEET_FRAGMENT_TAG
            )
        }
    }

    private fun applyOrientation(configuration: Configuration) {
        val orientation = configuration.orientation
        // Landscape gives a content-wide button; portrait and any other orientation value give
        // full width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setButtonWidth(WRAP_CONTENT)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setButtonWidth(MATCH_PARENT)
        } else {
            setButtonWidth(MATCH_PARENT)
        }
    }

    override fun onBindSuccess() {
        // Hides the bind view, then dismisses the fast login sheet found by its tag.
        // dismissAllowingStateLoss still works after the activity state is saved. If no matching
        // sheet is found, the as? cast yields null and nothing happens.
        vkBindView.isVisible = false
        (
            fragment.requireActivity().supportFragmentManager
                .findFragmentByTag(VK_LOGIN_BOTTOM_SHEET_FRAGMENT_TAG)
                as? VkFastLoginBottomSheetFragment
            )?.dismissAllowingStateLoss()
    }

    private fun findOpenVkButton() {
        openVkButton = vkBindView.findViewById(R.id.open_vkc_button)
    }

    private fun setButtonWidth(width: Int) {
        // Replaces the layout params with new LinearLayout params whose height is always wrap
        // content.
        openVkButton.layoutParams = LinearLayout.LayoutParams(width, WRAP_CONTENT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        applyOrientation(newConfig)
    }

    private companion object {
        // Tag the VK login sheet is shown with, used to find it again on success
        const val VK_LOGIN_BOTTOM_SHEET_FRAGMENT_TAG = "VKIDSignInTag"
    }
}
