package com.vk.core.extensions

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

fun TextView.setTextColorRes(@ColorRes res: Int) = setTextColor(ContextCompat.getColor(context, res))

fun TextView.setTextSizePixels(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    setVisibleOrGone(!text.isNullOrEmpty())
}

fun TextView.setStartDrawable(drawable: Drawable?) {
    val d = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, d[1], d[2], d[3])
}

/** Calls the block with the new text after each change. */
fun TextView.addOnTextChangedListener(block: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = block(s?.toString().orEmpty())
    }
    addTextChangedListener(watcher)
    return watcher
}

/** Emits the current text first, then every change. */
fun TextView.textChangeEvents(): Observable<TextViewTextChangeEvent> = Observable.create { emitter ->
    emitter.onNext(TextViewTextChangeEvent(this, text, 0, 0, 0))
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!emitter.isDisposed) emitter.onNext(TextViewTextChangeEvent(this@textChangeEvents, s, start, before, count))
        }
        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    emitter.setCancellable { removeTextChangedListener(watcher) }
}
