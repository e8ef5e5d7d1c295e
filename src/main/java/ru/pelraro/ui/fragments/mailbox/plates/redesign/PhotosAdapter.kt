/*
 * Shows a horizontal list of payment photos, one fixed-size rounded ImageView per URL, and reports
 * taps by position. onCreateViewHolder captures the Context from the first parent, and
 * createImageView and both loaders depend on it, so views must be created before they are bound.
 * The withAuth flag is set once for the whole adapter and picks loadBitmapOriginal over loadBitmap
 * for every item.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.uikit.utils.RoundCornersOutlineProvider

internal class PhotosAdapter(
        private val imageLoader: ImageLoader,
        private var onClickListener: OnPhotoClickListener,
        private var urls: List<String>,
        private val withAuth: Boolean,
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    /**
     * The holder's root view is the ImageView itself, with no wrapping layout.
     */
    internal class PhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    interface OnPhotoClickListener {
        fun onPhotoClick(index: Int)
    }

    /**
     * Set once from the first parent in onCreateViewHolder; use before that throws.
     */
    private lateinit var context: Context

    /**
     * Size and corner radius come from dimension resources; clipToOutline with the outline
     * provider is what makes the corners round.
     */
    private fun createImageView(): ImageView {
        val photoWidth = context.resources.getDimensionPixelSize(R.dimen.payment_plate_photo_width)
        val photoHeight = context.resources.getDimensionPixelSize(R.dimen.payment_plate_photo_height)
        val cornerRadius = context.resources.getDimension(R.dimen.payment_plate_photo_corner_radius)

        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(photoWidth, photoHeight)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            outlineProvider = RoundCornersOutlineProvider(cornerRadius)
        }
    }

    private fun loadPhoto(imageView: ImageView, url: String) {
        val callback = BaseBitmapDownloadedCallback(imageView)
        // Passes the view's current width and height as the target size, plus the context captured
        // earlier.
        imageLoader.loadBitmap(url, callback, imageView.width, imageView.height, context, null)
    }

    private fun loadPhotoWithAuth(imageView: ImageView, url: String) {
        val callback = BaseBitmapDownloadedCallback(imageView)
        imageLoader.loadBitmapOriginal(url, callback, imageView.width, imageView.height, context, null)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val url = urls[position]

        if(withAuth) {
            loadPhotoWithAuth(holder.imageView, url)
        } else {
            loadPhoto(holder.imageView, url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // Keeps the first parent's context for every later view instead of replacing it.
        if(!::context.isInitialized) {
            context = parent.context
        }
        val holder = PhotoViewHolder(createImageView())
        // The position is read when the tap happens rather than at bind time, so it follows later
        // moves of the item.
        holder.imageView.setOnClickListener { onClickListener.onPhotoClick(holder.adapterPosition) }
        return holder
    }

    /**
     * One item per URL, so an empty list shows no photos.
     */
    override fun getItemCount(): Int {
        return urls.size
    }
}
