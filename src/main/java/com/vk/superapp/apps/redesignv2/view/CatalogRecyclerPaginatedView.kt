package com.vk.superapp.apps.redesignv2.view

import android.content.Context
import android.util.AttributeSet
import com.vk.lists.RecyclerPaginatedView

/** The catalog's paginated list of sections. */
class CatalogRecyclerPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerPaginatedView(context, attrs, defStyleAttr)
