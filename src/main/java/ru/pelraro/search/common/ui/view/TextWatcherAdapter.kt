/*
 * Gives TextWatcher's before and on callbacks empty defaults, so implementers need only
 * afterTextChanged.
 */
package ru.pelraro.search.common.ui.view

import android.text.TextWatcher

interface TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

}
