/*
 * Fills the title, two subtitles and the code-input hint for each verification state. The title
 * text is fixed at construction from the presenter info and sign-up flag, while
 * updateTitlesByState picks texts per state. Branches set only some views, so views a branch
 * leaves alone keep what an earlier call put there.
 */
package com.vk.auth.verification.base.controllers

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase

internal class TitlesController(
    view: View,
    private val phoneMask: String,
    presenterInfo: CheckPresenterInfo,
    isSignUp: Boolean
) {

    private val titleView: TextView = view.findViewById(R.id.title)
    private val firstSubtitleView: TextView = view.findViewById(R.id.first_subtitle)
    private val secondSubtitleView: TextView = view.findViewById(R.id.second_subtitle)
    private val codeEditText: TextView = view.findViewById(R.id.code_edit_text)
    private val context: Context = view.context
    private val resources: Resources = context.resources
    /**
     * Only SignUp info with isSignUp true asks to confirm the number; every other case uses the
     * enter-code title.
     */
    private val titleResId: Int = when (presenterInfo) {
        is CheckPresenterInfo.SignUp -> if (isSignUp) R.string.vk_auth_confirm_number else R.string.vk_auth_confirm_enter
        else -> R.string.vk_auth_confirm_enter
    }

    fun updateTitlesByState(codeState: CodeState) {
        // States matched by no branch leave all views unchanged.
        when (codeState) {
            is CodeState.SmsWait -> {
                titleView.setText(titleResId)
                firstSubtitleView.setText(R.string.vk_auth_sms_was_sent)
                codeEditText.setHint(R.string.vk_auth_sms_code)
                // Shows the phone mask after replacePhoneAsterisks has rewritten it.
                secondSubtitleView.text = VkPhoneFormatUtils.replacePhoneAsterisks(phoneMask)
                secondSubtitleView.setVisible()
            }

            is CodeState.CallResetWithPhoneWait -> {
                // No title is set here; it stays as an earlier state left it.
                firstSubtitleView.setText(R.string.vk_auth_call_reset_subtitle_phone)

                secondSubtitleView.setVisible()
                codeEditText.hint = ""
                // Hyphens become spaces and X becomes a dot, so a mask "X2-34" reads "•2 34".
                secondSubtitleView.text = codeState.callerPhoneMask.replace('-', ' ').replace('X', '•')
            }

            is CodeState.CallResetWait -> {
                val digitsCount = codeState.digitsCount
                titleView.setText(titleResId)
                // digitsCount both picks the plural form and fills the number into the text.
                codeEditText.hint = resources.getQuantityString(R.plurals.vk_auth_call_reset_hint, digitsCount, digitsCount)

                val codePartDescription = resources.getQuantityString(R.plurals.vk_auth_call_reset_title, digitsCount, digitsCount)
                val subtitle = resources.getString(R.string.vk_auth_robot_will_call_last_digits, codePartDescription)
                val spannable = SpannableString(subtitle)
                // Locates the digit description inside the full subtitle so only that part is
                // colored.
                val indexOfCode = subtitle.indexOf(codePartDescription)
                // The description is drawn in the theme's primary text color; exclusive bounds
                // keep text typed at either edge uncolored.
                spannable.setSpan(
                    ForegroundColorSpan(VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)),
                    indexOfCode,
                    indexOfCode + codePartDescription.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                firstSubtitleView.text = spannable

                secondSubtitleView.setGone()
            }

            is CodeState.AppWait -> {
                titleView.setText(titleResId)
                codeEditText.setHint(R.string.vk_auth_code_by_app)
                firstSubtitleView.setText(R.string.vk_auth_code_was_sent_by_app)
                secondSubtitleView.setGone()
            }

            is CodeState.VoiceCallWait -> {
                firstSubtitleView.setText(R.string.vk_auth_robot_will_call)
                // Empty hint, since the code is not typed from an SMS here; title and second
                // subtitle text are not changed.
                codeEditText.setHint("")
                secondSubtitleView.setGone()
            }

            is CodeState.EmailWait -> {
                firstSubtitleView.setText(R.string.vk_auth_email_was_sent)
                codeEditText.setHint("")
                // Shows the second subtitle without setting its text, so it keeps what an earlier
                // state wrote there.
                secondSubtitleView.setVisible()
            }

            is CodeState.CheckAccess -> {
                // Same hint as the SMS state, but the subtitle says the SMS went out without a
                // phone shown, and the second subtitle keeps its earlier text.
                firstSubtitleView.setText(R.string.vk_auth_sms_was_sent_no_phone)
                codeEditText.setHint(R.string.vk_auth_sms_code)
                secondSubtitleView.setVisible()
            }
        }
    }
}
