/*
 * Shows a myTarget web banner in a reused list item, with a progress bar and text visible until
 * the ad arrives. loadAd builds a MyTargetView for the current provider's slot and forwards its
 * SDK callbacks to an AdLoadingListener. Only onLoad attaches the view and hides the progress
 * widgets.
 */
package ru.pelraro.ads.ui.folder.mytarget.web

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.my.target.ads.MyTargetView
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.utils.SystemUtils

class MyTargetBannerWebHolder(itemView: View,
                              actionListener: BannerActionListener)
    : FolderBannerHolder(itemView, actionListener) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)

    /**
     * Assigned only in onLoad, so once an ad is attached, further loadAd calls return at once.
     */
    private var adView: MyTargetView? = null

    override fun onRecycle() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    override fun clearState() {
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
    }

    fun loadAd(adLoadingListener: AdLoadingListener) {
        if (adView != null) {
            return
        }

        val context = itemView.context
        val myTargetView = MyTargetView(context)
        val targetViewContext = myTargetView.context
        // Portrait fixes the size at 320x50; other orientations keep the SDK default.
        if (SystemUtils.isPortrait(targetViewContext)) {
            myTargetView.setAdSize(MyTargetView.AdSize.ADSIZE_320x50)
        }

        // toInt throws NumberFormatException when the placement id is not numeric.
        myTargetView.slotId = banner.currentProvider.placementId.toInt()
        myTargetView.listener = object : MyTargetView.MyTargetViewListener {
            override fun onLoad(view: MyTargetView) {
                onRecycle()
                setRootClickListener()
                (itemView as FrameLayout).addView(myTargetView)
                adView = view
                adLoadingListener.onAdLoaded()
            }

            override fun onNoAd(message: String,
                                view: MyTargetView) {
                adLoadingListener.onAdFailed(message)
            }

            override fun onShow(view: MyTargetView) {
                adLoadingListener.onAdShown("web_banner")
            }

            // A click reaches the listener as onAdLoading with the "web_banner" flag, and the
            // binder handles it as a click.
            override fun onClick(view: MyTargetView) {
                adLoadingListener.onAdLoading("web_banner")
            }
        }

        myTargetView.load()
    }

    companion object
}
