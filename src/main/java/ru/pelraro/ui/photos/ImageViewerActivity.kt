package ru.pelraro.ui.photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import java.io.File
import java.util.ArrayList
import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.attachmentsgallery.AttachIntent

/**
 * Shows one image from the web (the one at "extra_index" of "extra_urls") and lets the user share it
 * or save it to downloads or a chosen place.
 */
class ImageViewerActivity : BaseMailActivity(), ImageViewerPresenter.View, ImageViewerPresenter.UriProvider {

    private lateinit var presenter: ImageViewerPresenter
    private lateinit var imageView: ImageView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        val url = urls.getOrNull(intent.getIntExtra(EXTRA_INDEX, 0)) ?: urls.firstOrNull()
        if (url == null) {
            finish()
            return
        }
        imageView = ImageView(this)
        progress = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(imageView)
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        })
        presenter = presenterFactory.createImageViewerPresenter(this, this, url)
        presenter.onViewReady()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, com.fly.app.mail.R.string.image_viewer_share)
        menu.add(Menu.NONE, MENU_DOWNLOADS, Menu.NONE, com.fly.app.mail.R.string.save_to_downloads)
        menu.add(Menu.NONE, MENU_SAVE_AS, Menu.NONE, com.fly.app.mail.R.string.save_as)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SHARE -> presenter.onShareClicked()
            MENU_DOWNLOADS -> presenter.onSaveToDownloadsClicked()
            MENU_SAVE_AS -> presenter.onSaveAsClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestResult(requestCode: RequestCode?, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode == RequestCode.SAVE_ATTACHMENT && resultCode == Activity.RESULT_OK && uri != null) {
            presenter.saveToUri(uri)
        } else {
            super.onRequestResult(requestCode, resultCode, data)
        }
    }

    override fun showMessage(msg: Int) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showAttach(attach: MailAttacheEntry) {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_TITLE, attach.fullName)
        startActivityForRequest(intent, RequestCode.SAVE_ATTACHMENT)
    }

    override fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showImage(imageUri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, null))
    }

    override fun showBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    override fun getUriForFile(file: File): Uri? = AttachIntent.resolveUri(Uri.fromFile(file), this)

    companion object {
        private const val EXTRA_URLS = "extra_urls"
        private const val EXTRA_INDEX = "extra_index"
        private const val MENU_SHARE = 1
        private const val MENU_DOWNLOADS = 2
        private const val MENU_SAVE_AS = 3

        @JvmStatic
        fun createIntent(context: Context, urls: List<String>): Intent = getPhotosIntent(context, urls, 0)

        @JvmStatic
        fun getPhotosIntent(context: Context, photos: List<String>, index: Int): Intent =
            Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, ArrayList(photos))
                .putExtra(EXTRA_INDEX, index)
    }
}
