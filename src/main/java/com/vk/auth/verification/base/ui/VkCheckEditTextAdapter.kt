/*
 * Supplies digitsNum identical cells. Each cell is an EditText whose text changes are forwarded to
 * inputCallback along with the holder's layout position. The holders also act as InputControllers,
 * so VkCheckEditText can style, enable, focus and fill the cells.
 */
package com.vk.auth.verification.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.core.extensions.addOnTextChangedListener

internal class VkCheckEditTextAdapter(
    private val inputCallback: InputCallback,
    private val focusPosition: Int = 0
) : RecyclerView.Adapter<VkCheckEditTextAdapter.VkCheckEditTextViewHolder>() {
    private var digitsNum: Int = 0

    fun setDigitsNum(digitsNum: Int) {
        this.digitsNum = digitsNum
        // Every cell is rebound, so the cell at focusPosition requests focus again after each
        // change to the count.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VkCheckEditTextViewHolder, position: Int) {
        // Only the cell whose position equals focusPosition, which is 0 by default, asks for focus
        // on bind.
        holder.bind(focusPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VkCheckEditTextViewHolder {
        return VkCheckEditTextViewHolder(parent, inputCallback)
    }

    override fun getItemCount(): Int {
        return digitsNum
    }

    class VkCheckEditTextViewHolder(
        parent: ViewGroup,
        private val inputCallback: InputCallback
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_check_edit_text_input, parent, false)
    ), InputController {
        private val editText: EditText = itemView.findViewById(R.id.code_edit_text)

        init {
            editText.addOnTextChangedListener {
                // layoutPosition is read when the change fires, so the reported index follows the
                // holder's current place in the row.
                inputCallback.onInput(it, layoutPosition)
            }
        }

        fun bind(doSetFocus: Boolean) {
            if (doSetFocus) setFocus()
        }

        override fun setShowError(show: Boolean) {
            // Error styling swaps the whole background drawable, and passing false restores the
            // normal one.
            editText.setBackgroundResource(if (show) R.drawable.vk_auth_bg_edittext_error else R.drawable.vk_auth_bg_edittext)
        }

        override fun setEnabled(isEnabled: Boolean) {
            editText.isEnabled = isEnabled
        }

        override fun setFocus(): Boolean {
            return editText.requestFocus()
        }

        override fun setText(text: String) {
            editText.setText(text)
        }
    }
}
