package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.vk.auth.common.R

/**
 * Code input whose drawable state carries state_error while an error is shown, so a state-list
 * background can draw the error look.
 */
open class VkAuthErrorStatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var isErrorState = false

    fun setErrorState(isError: Boolean) {
        if (isErrorState == isError) return
        isErrorState = isError
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (isErrorState) mergeDrawableStates(state, intArrayOf(R.attr.state_error))
        return state
    }
}
