/*
 * Shows a verification code as a horizontal row of single-digit cells in a RecyclerView, with an
 * error line below. Each cell reports its changes through onInput. onInput edits the digits
 * buffer, moves focus to a neighbouring cell and copies the buffer into a hidden TextView.
 * Watchers, change events and the filled check read that hidden view, so outside code sees one
 * text field. Enabling, error marking and setText reach only the cells whose holders the
 * RecyclerView currently has.
 */
package com.vk.auth.verification.base.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.textChangeEvents
import com.vk.registration.funnels.isElementFilled
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Observable

open class VkCheckEditText @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    ctx.styledSak(), attrs, defStyleAttr, defStyleAttr
), InputCallback {

    private val recyclerView: RecyclerView
    private val errorView: TextView
    // Invisible view holding the entered digits, used for text watchers and change events
    private val hiddenText: TextView
    private val digits = StringBuilder(6)
    private var adapter: VkCheckEditTextAdapter
    /**
     * This is set by showError and cleared by the next input, so error styling is reset once
     * rather than on every keystroke.
     */
    private var errorShown: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_check_edit_text_view, this, true)
        hiddenText = TextView(context)
        hiddenText.setGone()
        (view as ViewGroup).addView(hiddenText)
        recyclerView = view.findViewById(R.id.recycler)
        adapter = VkCheckEditTextAdapter(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        errorView = view.findViewById(R.id.edit_text_error)
        orientation = VERTICAL
    }

    private fun focusDigit(i: Int) {
        if (i < 0) return
        // A position with no bound holder yields null, and the as? cast then makes no focus
        // request.
        if (i > adapter.itemCount) return
        (recyclerView.findViewHolderForAdapterPosition(i) as? InputController)?.setFocus()
    }

    private fun getInputControllers(): ArrayList<InputController?> {
        val result = ArrayList<InputController?>()
        // The result has one entry per position from 0 to itemCount inclusive. A position with no
        // InputController holder adds null, which callers skip through ?.
        for (i in 0..adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            result.add(
                if (viewHolder is InputController) viewHolder else null
            )
        }
        return result
    }

    override fun onInput(digit: String, position: Int) {
        if (digit.isEmpty()) {
            // Empty text means a cell was cleared. The character at that position is removed if
            // the buffer reaches it, and focus moves back one cell. At position 0, focusDigit(-1)
            // does nothing.
            if (position < digits.length) digits.deleteCharAt(position)
            focusDigit(position - 1)
        } else {
            // The zero-length replace inserts the text at position, clamped to the buffer end.
            // With digits "12", input "7" at position 4 gives "127", and input "9" at position 1
            // gives "192".
            digits.replace(minOf(position, digits.length), minOf(position, digits.length), digit)
            focusDigit(position + 1)
        }
        // This assignment fires the watchers and change events registered on hiddenText.
        hiddenText.text = digits.toString()

        if (errorShown) {
            errorShown = false
            errorView.setGone()
            getInputControllers().forEach { controller ->
                controller?.setShowError(errorShown)
            }
        }
    }

    /**
     * Focus entering the view always goes to the first cell, and true is reported even when no
     * holder takes it.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        focusDigit(0)
        return true
    }

    fun setIsEnabled(isEnabled: Boolean) {
        getInputControllers().forEach { controller ->
            controller?.setEnabled(isEnabled)
        }
    }

    fun showError(errorText: String) {
        errorView.text = errorText
        errorView.setVisible()
        errorShown = true
        getInputControllers().forEach { controller ->
            controller?.setShowError(errorShown)
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        hiddenText.addTextChangedListener(textWatcher)
    }

    fun getSelection(): Int {
        return 0
    }

    fun getText(): String {
        return hiddenText.text.toString()
    }

    fun isElementFilled() = hiddenText.isElementFilled()

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        hiddenText.removeTextChangedListener(textWatcher)
    }

    fun setDigitsNumber(@IntRange digitsNum: Int) {
        adapter.setDigitsNum(digitsNum)
    }

    fun setSelection(value: Int) {
        focusDigit(value)
    }

    /**
     * Each character of value goes to the cell at the same index, and cells past its end are
     * emptied. Each cell's text change inserts its digit through onInput, which refills digits.
     */
    fun setText(value: String) {
        // The buffer is cleared first, so the onInput calls from the cells rebuild digits from
        // empty rather than appending to the old code.
        digits.clear()
        getInputControllers().forEachIndexed { index, controller ->
            controller?.setText("${value.getOrNull(index) ?: ""}")
        }
    }

    fun textChangeEvents(): Observable<TextViewTextChangeEvent> {
        return hiddenText.textChangeEvents()
    }

    companion object
}
