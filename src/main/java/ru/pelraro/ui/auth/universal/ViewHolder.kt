/*
 * Holds a list row's logo image, root layout and text view, looking each one up by id once when
 * the holder is created.
 */
package ru.pelraro.ui.auth.universal

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.search.R

internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val logoView: ImageView = view.findViewById(R.id.logo)
    val rootView: RelativeLayout = view.findViewById(com.vk.superapp.R.id.root)
    val textView: TextView = view.findViewById(com.fly.app.mail.R.id.text_logo)
}
