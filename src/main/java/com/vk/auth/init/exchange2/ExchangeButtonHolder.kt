/*
 * Row holder for the final new-account item in the exchange list; it inflates its layout and
 * passes taps to the adapter callback.
 */
package com.vk.auth.init.exchange2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

internal class ExchangeButtonHolder(val parent: ViewGroup, val callback: ExchangeUserAdapter.AdapterCallback) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_exchange_new_user_item, parent, false)
    ) {

    fun bind() {
        // The listener is set again on every bind.
        itemView.setOnClickListener {
            callback.onNewAcc()
        }
    }
}
