/*
 * Shows a captcha image in a bottom sheet and collects the typed code. getInstance stores the
 * image url and optional size in the arguments. onCreateDialog sizes and loads the image and wires
 * the input. Submitting via the button or the keyboard's send action writes the code to the shared
 * lastKey, marks the sheet submitted, calls VKValidationLocker.signal() and cancels the dialog.
 * onDismiss clears lastKey unless a submit happened and signals again, so whatever waits on the
 * locker is woken on every dismissal and reads lastKey to tell a code from a cancel.
 */
package com.vk.auth.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import com.vk.api.sdk.utils.VKUtils
import com.vk.api.sdk.utils.VKValidationLocker
import com.vk.auth.common.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.SimpleTextWatcher
import com.vk.core.extensions.isNotEmpty
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.getSuperappImage
import kotlin.math.max

class SakCaptchaFragment : ModalBottomSheet() {

    /**
     * View references are filled in onCreateDialog and used by the listeners there.
     */
    private var imagePlaceholder: VKPlaceholderView? = null
    private var codeInput: EditText? = null
    private var submitButton: VkLoadingButton? = null

    /**
     * Read in onDismiss to tell a submit from a plain dismissal.
     */
    private var submitted = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflating through the fragment's theme gives the layout the bottom-sheet style from
        // getTheme.
        val context = ContextThemeWrapper(requireContext(), theme)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.vk_sak_captcha_fragment, null, false)
        setCustomView(view, true)

        imagePlaceholder = view.findViewById(R.id.captcha_img)
        codeInput = view.findViewById(R.id.captcha_code)
        submitButton = view.findViewById(R.id.captcha_btn)

        // Расчитываем размеры, по умолчанию по макету
        val width = (arguments?.getInt("width")?.toFloat() ?: -1.0f)
            .let { if (it <= CAPTCHA_DEFAULT_WIDTH) CAPTCHA_DEFAULT_WIDTH else it }
        // Sizes at or below the default become the default, and density is floored at 1. For
        // example, a missing width (-1) becomes 130, which at density 2.0 gives 260 px, while a
        // width of 200 at density 0.75 stays 200 px.
        val w = (width * max(1.0f, VKUtils.density())).toInt()

        val height = (arguments?.getInt("height")?.toFloat() ?: -1.0f)
            .let { if (it <= CAPTCHA_DEFAULT_HEIGHT) CAPTCHA_DEFAULT_HEIGHT else it }
        // Same rule as the width, with 50 as the minimum height.
        val h = (height * max(1.0f, VKUtils.density())).toInt()

        // Устанавливаем полученные размеры
        imagePlaceholder?.layoutParams?.width = w
        imagePlaceholder?.layoutParams?.height = h

        // Вставляем картинку
        val controller = getSuperappImage().factory.create(requireContext())
        // The placeholder is swapped for the image controller's view, which later shows the loaded
        // captcha.
        imagePlaceholder?.replaceWith(controller.view)

        // Продолжаем настроку UI
        codeInput?.requestFocus()
        // The submit button is enabled only while the input holds text.
        codeInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Разблокировка основной кнопки (прогрессивное заполнение формы)
                submitButton?.isEnabled = s.isNotEmpty()
            }
        })
        // The send key submits exactly like the button; returning false for other actions leaves
        // them to default handling.
        codeInput?.setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // lastKey and submitted are set before signalling, so the woken waiter already
                // sees the code.
                lastKey = codeInput?.text.toString()
                submitted = true
                VKValidationLocker.signal()
                dialog?.cancel()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Sets the initial button state from the current input text, because the watcher fires
        // only on changes.
        submitButton?.isEnabled = !codeInput?.text.isNullOrEmpty()
        submitButton?.setOnClickListener {
            lastKey = codeInput?.text.toString()
            submitted = true
            VKValidationLocker.signal()
            dialog?.cancel()
        }

        // Null if the arguments lack a url, in which case the controller is asked to load null.
        val captchaUrl = arguments?.getString("url")
        val color = view.context.resolveColor(R.attr.vk_image_border)
        // The image gets 12-unit rounded corners and a 2-unit border in the theme's
        // vk_image_border colour.
        controller.load(
            captchaUrl,
            VKImageController.ImageParams(
                cornersParams = VKImageController.RoundingParams(12f),
                borderWidth = 2f,
                borderColor = color
            )
        )
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal without submit leaves null, so the waiter sees a cancelled captcha.
        if (!submitted) {
            lastKey = null
        }
        // Runs on every dismissal, including after a submit that has already signalled.
        VKValidationLocker.signal()
        super.onDismiss(dialog)
    }

    override fun getTheme() = R.style.VkIdBModalFloatingBottomSheetTheme

    /**
     * The state lives in the companion, so it is shared by all instances of this sheet.
     */
    companion object {
        const val TAG = "SAK_CAPTCHA"
        const val CAPTCHA_DEFAULT_WIDTH = 130f
        const val CAPTCHA_DEFAULT_HEIGHT = 50f

        /**
         * Holds the last submitted code, or null after a dismissal without submit, until the next
         * dismissal or submit changes it.
         */
        var lastKey: String? = null

        /** Геттер для фрагмента капчи.
         *  [img] - картинка
         *  [height] - высота капчи
         *  [width] - ширина капчи
         *  **/
        fun getInstance(
            img: String,
            height: Int? = null,
            width: Int? = null,
        ): SakCaptchaFragment = SakCaptchaFragment().apply {
            // A null height or width is stored as -1, which onCreateDialog raises to the default
            // size.
            arguments = Bundle(3).apply {
                putString("url", img)
                putInt("height", height ?: -1)
                putInt("width", width ?: -1)
            }
        }
    }
}
