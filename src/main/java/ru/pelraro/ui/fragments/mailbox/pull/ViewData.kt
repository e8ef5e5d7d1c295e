package ru.pelraro.ui.fragments.mailbox.pull

import android.view.View

/**
 * View data required for establishing pull gesture
 * @param rootView is a view for which pull gesture is established.
 * @param bottomBarHeight is a height of bottom bar.
 */
data class ViewData(val rootView: View, val bottomBarHeight: Int)
