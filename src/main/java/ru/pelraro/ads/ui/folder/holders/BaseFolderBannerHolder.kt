/*
 * Binds a folder banner model into a list item view, finding each child view once on first use and
 * letting subclasses swap any of them. bind first calls onRecycle, which hides the loading
 * placeholder and shows the ad content. It then fills the texts and the ad label, and builds an
 * accessibility description. clearState does the reverse and returns the item to its loading look.
 * Both call the parent's version first.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.common.AdLabelDelegate

abstract class BaseFolderBannerHolder(
    val designConfig: AdConfiguration.DesignConfig,
    itemView: View,
    actionListener: BannerActionListener
) : FolderBannerHolder(
    itemView = itemView,
    bannerActionListener = actionListener
) {

    open val label: TextView by lazy { itemView.findViewById(R.id.u) }

    /**
     * The title is nullable, so a layout without this view is allowed, and bind then skips setting
     * its text.
     */
    open val title: TextView? by lazy { itemView.findViewById(R.id.C) }

    open val description: TextView by lazy { itemView.findViewById(R.id.h) }

    open val cta: TextView by lazy { itemView.findViewById(R.id.f) }

    open val adContainer: ViewGroup by lazy { itemView.findViewById(R.id.c) }

    open val loadingContainer: View by lazy { itemView.findViewById(R.id.v) }

    /**
     * Loaded once per holder; it becomes the first word of the item's contentDescription.
     */
    private val adText: String by lazy { itemView.context.getString(R.string.a) }

    override fun onRecycle() {
        super.onRecycle()
        loadingContainer.isVisible = false
        adContainer.visibility = View.VISIBLE
    }

    override fun clearState() {
        super.clearState()
        loadingContainer.isVisible = true
        adContainer.visibility = View.INVISIBLE
    }

    open fun bind(model: BannersAdapter.FolderBannerModel) {
        // Calling onRecycle here undoes a loading state left by clearState, so a rebound holder
        // always shows its content.
        onRecycle()
        setRootClickListener()
        title?.text = model.title
        description.text = model.description
        cta.text = NewBannerStylist.capitalizeCta(model.advertiser)
        AdLabelDelegate.bindLabel(
            context = context,
            label = label,
            showAdsLabel = designConfig.isLabelVisible,
            ageRestrictions = model.iconUrl
        )
        // The parts are joined with single spaces in this order: ad text, title, description, CTA,
        // label. cta.text and label.text are read after being set above, so the description
        // matches what is shown. A null label text adds an empty string.
        itemView.contentDescription = buildString {
            append(adText); append(' ')
            append(model.title); append(' ')
            append(model.description); append(' ')
            append(cta.text); append(' ')
            append(label.text ?: "")
        }
    }
}
