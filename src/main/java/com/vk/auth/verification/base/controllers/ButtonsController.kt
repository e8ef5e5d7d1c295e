/*
 * Drives the controls under the code input: the continue button, the retry button and the info
 * text shown in its place, and the login-by-password button. Each public method copies the stored
 * ButtonContainerState, changes one or two fields and passes the copy to applyState, so fields it
 * does not name keep their earlier values. applyState sets enablement, retry text and listener,
 * countdown text and visibility, and rebuilds the vertical constraints only when the
 * login-by-password flag or the error flag differs from the stored state. The new state is stored
 * last, so every call is compared against the one before it.
 */
package com.vk.auth.verification.base.controllers

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vk.auth.common.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.util.Screen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ButtonsController(
    private val container: ConstraintLayout,
    private val restoreClickListener: View.OnClickListener,
    private val resendClickListener: (Boolean) -> View.OnClickListener,
    loginByPasswordClickListener: View.OnClickListener,
    private val login: String?
) {

    private val retryButton: TextView = container.findViewById(R.id.retry_button)
    private val infoText: TextView = container.findViewById(R.id.info_text)
    private val continueButton: VkLoadingButton = container.findViewById(R.id.continue_btn)
    private val loginByPasswordButton: View = container.findViewById(R.id.login_by_password)
    private val resources: Resources = container.resources

    /**
     * Last applied state; applyState reads it to decide whether the layout must be rebuilt.
     */
    private var buttonsState = ButtonContainerState()

    init {
        // The default state equals the initial buttonsState, so no constraints are rebuilt here
        // and the XML layout stays; continue starts disabled, retry hidden and info text shown.
        applyState(ButtonContainerState())

        loginByPasswordButton.setOnClickListener(loginByPasswordClickListener)
    }

    private fun applyState(newState: ButtonContainerState) {
        continueButton.isEnabled = newState.isContinueEnable
        // With no code state yet, the retry text, retry listener and info text are left as they
        // are.
        newState.codeState?.let { codeState ->
            if (codeState is CodeState.AppWait) {
                retryButton.setText(R.string.vk_auth_confirm_another_way)
                // In AppWait, a non-empty login sends the retry click to the restore listener;
                // otherwise the resend listener is built with false.
                if (!TextUtils.isEmpty(login)) {
                    retryButton.setOnClickListener(restoreClickListener)
                } else {
                    retryButton.setOnClickListener(resendClickListener(false))
                }
            } else {
                // When prev() and next() of the state are equal, the button reads "confirm again"
                // and the resend listener gets true; otherwise it reads "another way" and gets
                // false.
                val isNext = newState.codeState?.prev() == newState.codeState?.next()
                val retryTextRes = if (isNext) {
                    R.string.vk_auth_confirm_again
                } else {
                    R.string.vk_auth_confirm_another_way
                }
                retryButton.setText(retryTextRes)
                retryButton.setOnClickListener(resendClickListener(isNext))
            }
            if (codeState is CodeState.WithTime) {
                val initTime = codeState.initTime
                // Time left until initTime + delay, clamped at zero; e.g. a deadline 75000 ms
                // ahead gives 75000, and a passed deadline gives 0.
                val diff = maxOf(0L, (initTime + codeState.delay) - System.currentTimeMillis())
                val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
                // UTC keeps the local offset out, so Date(75000) prints as "01:15".
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val dateStr = formatter.format(Date(diff))
                // SmsWait gets the "will be received during" text; every other timed state gets
                // "confirm in" with the SMS type and the same countdown.
                val info =
                    when (codeState) {
                        is CodeState.SmsWait -> resources.getString(R.string.vk_auth_sms_will_be_received_during, dateStr)
                        else -> {
                            val type = resources.getString(R.string.vk_auth_confirm_via_sms)
                            resources.getString(R.string.vk_auth_confirm_in, type, dateStr)
                        }
                    }
                infoText.text = info
            }
        }
        loginByPasswordButton.setVisibleOrGone(newState.isLoginByPasswordVisible)
        // Retry and info share a slot: only one is visible, and retry shows only after
        // updateButtonsByState has received NotReceive.
        if (newState.isRetryVisible) {
            retryButton.setVisible()
            infoText.setGone()
        } else {
            retryButton.setGone()
            infoText.setVisible()
        }

        // Если состояние кнопки "Войти по паролю" изменилось
        // или изменилось состояние ошибки
        if (
            buttonsState.isLoginByPasswordVisible != newState.isLoginByPasswordVisible ||
            buttonsState.isInErrorState != newState.isInErrorState
        ) {
            // Starts from the current layout so constraints of views not touched below are kept.
            val set = ConstraintSet()
            set.clone(container)

            // Both vertical ends are cleared first, so links left by the other branch do not stay
            // on these views.
            for (buttonId in listOf(R.id.continue_btn, R.id.info_text, R.id.retry_button)) {
                set.clear(buttonId, ConstraintSet.TOP)
                set.clear(buttonId, ConstraintSet.BOTTOM)
            }

            // A 12 dp gap converted to pixels, used as the margin of every link below.
            val believableDistanceBetweenButtons = Screen.dp(12)

            // With login-by-password shown, retry or info sits under the error subtitle or code
            // container and continue sits below them, above login-by-password; otherwise continue
            // sits directly under the code container and retry or info sits above
            // login-by-password.
            if (newState.isLoginByPasswordVisible) {
                // Continue
                set.connect(
                    R.id.continue_btn, ConstraintSet.TOP,
                    R.id.info_buttons_bottom_barrier, ConstraintSet.BOTTOM,
                    believableDistanceBetweenButtons
                )
                set.connect(
                    R.id.continue_btn, ConstraintSet.BOTTOM,
                    R.id.login_by_password, ConstraintSet.TOP,
                    believableDistanceBetweenButtons
                )

                // Retry / Info
                val verticalTopId = if (newState.isInErrorState) {
                    R.id.error_subtitle
                } else {
                    R.id.code_container
                }
                set.connect(
                    R.id.info_text, ConstraintSet.TOP,
                    verticalTopId, ConstraintSet.BOTTOM,
                    believableDistanceBetweenButtons
                )
                set.connect(
                    R.id.retry_button, ConstraintSet.TOP,
                    verticalTopId, ConstraintSet.BOTTOM,
                    believableDistanceBetweenButtons
                )
            } else {
                // Расставляем контейнер с кнопками соответствующим образом
                // Continue
                set.connect(
                    R.id.continue_btn, ConstraintSet.TOP,
                    R.id.code_container, ConstraintSet.BOTTOM,
                    believableDistanceBetweenButtons
                )
                set.connect(
                    R.id.continue_btn, ConstraintSet.BOTTOM,
                    R.id.info_buttons_top_barrier, ConstraintSet.TOP,
                    believableDistanceBetweenButtons
                )

                // Retry / Info
                set.connect(
                    R.id.info_text, ConstraintSet.BOTTOM,
                    R.id.login_by_password, ConstraintSet.TOP,
                    believableDistanceBetweenButtons
                )
                set.connect(
                    R.id.retry_button, ConstraintSet.BOTTOM,
                    R.id.login_by_password, ConstraintSet.TOP,
                    believableDistanceBetweenButtons
                )
            }

            set.applyTo(container)
        }

        // Stored only after the comparison above, which needs the previous values.
        buttonsState = newState
    }

    /**
     * Any state other than NotReceive hides retry and shows the info text.
     */
    fun updateButtonsByState(codeState: CodeState) = applyState(buttonsState.copy(codeState = codeState, isRetryVisible = codeState is CodeState.NotReceive))

    fun lockContinueButton() = applyState(buttonsState.copy(isContinueEnable = false))

    fun setErrorState(isInErrorState: Boolean) = applyState(buttonsState.copy(isInErrorState = isInErrorState))

    fun setLoginByPasswordVisible() = applyState(buttonsState.copy(isLoginByPasswordVisible = true))

    fun unlockContinueButton() = applyState(buttonsState.copy(isContinueEnable = true))

    /**
     * Snapshot of everything applyState renders; data class copy() lets each setter change one
     * field.
     */
    private data class ButtonContainerState(
        val codeState: CodeState? = null,
        val isRetryVisible: Boolean = false,
        val isContinueEnable: Boolean = false,
        val isLoginByPasswordVisible: Boolean = false,
        val isInErrorState: Boolean = false
    )
}
