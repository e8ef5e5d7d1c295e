package com.vk.search.view

import android.content.Context
import android.widget.ArrayAdapter
import com.vk.search.R

/** The labels of a search filter's spinner, shown and dropped down in the search's spinner rows. */
class SearchSpinnerAdapter(context: Context) :
    ArrayAdapter<String>(context, R.layout.vk_discover_search_spinner_selected) {

    init {
        setDropDownViewResource(R.layout.vk_discover_search_spinner_dropdown)
    }
}
