package com.vk.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the auth bottom sheets: shows the layout of [getLayoutId], when the sheet names one. */
abstract class VkAuthBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's layout; 0 when the sheet builds its content in its dialog. */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    /** Swaps the sheet's layout before it is shown; sheets with a fixed layout ignore it. */
    open fun setLayoutId(@LayoutRes layoutId: Int) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }
}
