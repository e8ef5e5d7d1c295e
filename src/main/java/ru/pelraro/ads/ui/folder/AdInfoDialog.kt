package ru.pelraro.ads.ui.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ru.pelraro.ads.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader

/**
 * Shows a banner in full: its image, title, whole description and the call to action. bind may
 * come before the view exists; the banner is then shown once the view is created.
 */
class AdInfoDialog : DialogFragment() {

    private var model: BannersAdapter.FolderBannerModel? = null
    private var imageLoader: ImageLoader? = null
    private var onActionClick: Runnable? = null

    fun bind(model: BannersAdapter.FolderBannerModel, imageLoader: ImageLoader, onActionClick: Runnable) {
        this.model = model
        this.imageLoader = imageLoader
        this.onActionClick = onActionClick
        view?.let { showModel(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ad_info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showModel(view)
    }

    private fun showModel(view: View) {
        val model = model ?: return
        view.findViewById<TextView>(R.id.ad_title).text = model.title
        view.findViewById<TextView>(R.id.ad_description).text = model.description
        view.findViewById<TextView>(R.id.ad_cta).apply {
            text = NewBannerStylist.capitalizeCta(model.advertiser)
            setOnClickListener {
                onActionClick?.run()
                dismiss()
            }
        }
        val image = view.findViewById<ImageView>(R.id.ad_image)
        val imageUrl = model.callToAction
        image.isVisible = !imageUrl.isNullOrEmpty()
        if (!imageUrl.isNullOrEmpty()) {
            imageLoader?.loadBitmap(imageUrl, BaseBitmapDownloadedCallback(image), image.width, image.height, view.context, null)
        }
    }
}
