/*
 * Sets an ad label's text and visibility from an age-restriction string, adding the ad_label
 * resource text in front when showAdsLabel is true.
 */
package ru.pelraro.ads.ui.folder.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import ru.pelraro.ads.R

object AdLabelDelegate {

    @SuppressLint("SetTextI18n")
    fun bindLabel(context: Context, label: TextView, showAdsLabel: Boolean, ageRestrictions: String?) {
        // With no restriction and showAdsLabel true, the label is left untouched and keeps its
        // current text and visibility.
        if (ageRestrictions.isNullOrEmpty()) {
            if (!showAdsLabel) {
                label.text = ""
                label.visibility = View.INVISIBLE
            }
        } else {
            val prefix = if (showAdsLabel) context.resources.getString(R.string.ad_label) + " " else ""
            label.visibility = View.VISIBLE
            label.text = prefix + ageRestrictions
        }
    }
}
