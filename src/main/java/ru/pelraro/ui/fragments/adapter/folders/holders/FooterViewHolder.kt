package ru.pelraro.ui.fragments.adapter.folders.holders

import android.view.View
import ru.pelraro.logic.content.HolderType
import ru.pelraro.ui.fragments.adapter.folders.base.BaseHolder

/**
 * The footer row of the folders list; it shows the view it is given as is.
 */
class FooterViewHolder(view: View) : BaseHolder<HolderType>(view)
