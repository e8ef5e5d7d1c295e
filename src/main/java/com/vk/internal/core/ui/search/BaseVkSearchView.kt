package com.vk.internal.core.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** A one-line search field whose query changes can be observed. */
open class BaseVkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The query as typed. */
    data class QueryChangeEvent(val text: CharSequence)

    protected val editText: EditText = EditText(context).apply {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Query changes, each delivered once typing pauses for [debounceMs] on the main thread; the
     * current query comes first unless [skipInitial].
     */
    fun observeQueryChangeEvents(debounceMs: Long, skipInitial: Boolean): Observable<QueryChangeEvent> {
        val changes = Observable.create<QueryChangeEvent> { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    emitter.onNext(QueryChangeEvent(s?.toString().orEmpty()))
                }
            }
            editText.addTextChangedListener(watcher)
            emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        }
        val withInitial = if (skipInitial) changes else changes.startWithItem(QueryChangeEvent(editText.text.toString()))
        return withInitial.debounce(debounceMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    }

    /** Keeps the field's back arrow moved in (or lets it move with focus); this one-line field has no arrow to move. */
    fun forceTranslateBack(force: Boolean) = Unit

    fun openKeyboard() {
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun clearInputFocus() {
        editText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
