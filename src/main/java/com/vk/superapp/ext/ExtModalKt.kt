/*
 * Makes a bottom sheet builder use the SAK theme unless the hosting activity's theme already
 * resolves vk_accent.
 */
package com.vk.superapp.ext

import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.bridges.superappInternalUi
import com.vk.superapp.bridges.superappUi

public fun ModalBottomSheet.Builder.styledSak(): ModalBottomSheet.Builder = apply {
    val activity = context.toActivitySafe()
    val theme = activity?.theme
    // A context with no activity gives a null theme, which counts as not SAK, so the SAK theme id
    // gets set.
    val isSakTheme = theme?.isSakTheme() == true
    when {
        isSakTheme -> Unit
        else -> setThemeId(superappInternalUi.getSakTheme(superappUi))
    }
}
