/*
 * Looks up the snippet, order-status and folder text views of a thread mail row once, alongside
 * the views the base holder-views class finds.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders

import android.view.View
import android.widget.TextView

import com.fly.app.mail.R

class ThreadMailItemViewHolderViews(convertView: View) : MailItemViewHolderViews(convertView) {
    val snippetView: TextView = convertView.findViewById(R.id.snippet)
    val orderStatusView: TextView = convertView.findViewById(R.id.order_status)
    val folderView: TextView = convertView.findViewById(R.id.folder)
}
