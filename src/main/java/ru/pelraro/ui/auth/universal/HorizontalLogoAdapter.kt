/*
 * Feeds a RecyclerView with service logos from LogoDataProvider and repeats the list so it scrolls
 * as if endless. Each bound row shows either the scaled logo or, for an item with no icon, its
 * text. A tap reports the position, service and theme to the LogoClickListener.
 */
package ru.pelraro.ui.auth.universal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R

internal class HorizontalLogoAdapter(dataProvider: LogoDataProvider, private val clickListener: LogoClickListener, private val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    private val items = dataProvider.items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Wraps the huge adapter position onto the real list: position 7 with 3 items shows item
        // 1.
        val itemPosition = position % items.size
        val item = items[itemPosition]
        if (item.icon != -1) {
            holder.logoView.isVisible = true
            val icon = ContextCompat.getDrawable(context, item.icon)
            holder.logoView.setImageDrawable(icon)
            holder.logoView.layoutParams = RelativeLayout.LayoutParams(holder.logoView.layoutParams).apply {
                // Shrinks the logo to 65% of its natural size, so a drawable 100 pixels high
                // becomes 65.
                height = (icon!!.intrinsicHeight * 0.65).toInt()
                width = (icon.intrinsicWidth * 0.65).toInt()
            }
            holder.textView.isGone = true
        } else {
            holder.logoView.isGone = true
            holder.textView.text = item.text
            holder.textView.isVisible = true
        }
        holder.rootView.setOnClickListener {
            // Reports the raw adapter position, not the wrapped index.
            clickListener.onServiceClick(position, item.service, item.theme)
        }
    }

    /**
     * Claims Int.MAX_VALUE rows so scrolling never reaches an end; onBindViewHolder maps every
     * position back into the list.
     */
    override fun getItemCount() = Integer.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dataAdView = LayoutInflater.from(context).inflate(R.layout.leeloo_logo_item, parent, false)
        return ViewHolder(dataAdView)
    }
}
