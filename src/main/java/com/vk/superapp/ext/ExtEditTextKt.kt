/*
 * Sets an EditText's hint color from a theme attribute: the placeholder color when enabled and the
 * primary text color otherwise.
 */
package com.vk.superapp.ext

import android.widget.EditText
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.ui.R

fun EditText.setHintTextColor(isEnabled: Boolean) {
    val textColorId = if (isEnabled) R.attr.vk_field_text_placeholder else R.attr.vk_text_primary
    setHintTextColor(VkThemeHelperBase.resolveColor(context, textColorId))
}
