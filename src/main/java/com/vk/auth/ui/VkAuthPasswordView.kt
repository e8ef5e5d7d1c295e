package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * A password field with an eye button that shows or hides the password, and an optional action
 * button (e.g. "forgot password") in its place.
 */
class VkAuthPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    private val endButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_view)
        setBackgroundResource(0)
    }
    private val transformationListeners = ArrayList<(Boolean) -> Unit>()
    private var isTransformationEnabled = true

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(endButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        endButton.setOnClickListener { setPasswordTransformationEnabled(!isTransformationEnabled) }
    }

    @get:JvmName("passwordText")
    val password: String
        get() = getPassword()

    fun getPassword(): String = editText.text?.toString().orEmpty()

    fun setText(text: CharSequence?) = editText.setText(text)

    fun setSelection(index: Int) = editText.setSelection(index)

    fun addTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    fun removeTextChangedListener(watcher: TextWatcher) = editText.removeTextChangedListener(watcher)

    /** Hides the password (dots) when [enabled], shows it otherwise; listeners hear every change. */
    fun setPasswordTransformationEnabled(enabled: Boolean) {
        if (isTransformationEnabled == enabled) return
        isTransformationEnabled = enabled
        val selection = editText.selectionEnd
        editText.transformationMethod = if (enabled) PasswordTransformationMethod.getInstance() else null
        if (selection >= 0) editText.setSelection(selection)
        transformationListeners.forEach { it(enabled) }
    }

    fun addPasswordTransformationListener(listener: (Boolean) -> Unit) {
        transformationListeners.add(listener)
    }

    fun removePasswordTransformationListener(listener: (Boolean) -> Unit) {
        transformationListeners.remove(listener)
    }

    /** Puts an action in the end button's place; [hideEyeButton]: the eye button gives way to it. */
    fun setActionButtonClickListener(listener: (View) -> Unit, hideEyeButton: Boolean) {
        if (hideEyeButton) endButton.setImageDrawable(null)
        endButton.setOnClickListener { listener(it) }
    }

    /** The field's background (normal, error...); null puts the plain one back. */
    fun setPasswordBackgroundId(@DrawableRes backgroundId: Int?) {
        editText.background = backgroundId?.let { ContextCompat.getDrawable(context, it) } ?: defaultBackground
    }

    private val defaultBackground: Drawable? = editText.background

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        endButton.isEnabled = enabled
    }
}
