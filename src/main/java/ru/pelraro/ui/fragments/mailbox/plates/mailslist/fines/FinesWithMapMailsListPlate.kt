/*
 * Renders a fines plate whose preview is a map image: bindTransactionIcon shows a placeholder
 * icon, rounds the preview, measures the view, builds a map URL sized to the measured preview and
 * loads it as a bitmap. When the bitmap arrives the preview replaces the placeholder. A tap on the
 * preview hands the geo URL to the presenter. showMap is the View callback that starts a view
 * intent for that URL, or shows a warning and tells the presenter that opening failed.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.fly.app.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.Locator

/**
 * plate для писем, в которых оплата штрафов
 */
class FinesWithMapMailsListPlate(context: Context,
                                 presenterFactory: PaymentPlatesPresenterFactory
) :
        AbstractFinesMailsListPlate(context),
        FinesPlateWithMapPresenter.View {

    /**
     * Created by the factory with this plate as its View, so calls such as showMap can come back
     * from the presenter.
     */
    override val presenter: FinesPlateWithMapPresenter = presenterFactory.createFinesMapPresenter(this)

    override fun bindTransactionIcon(view: View, iconDelegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        showPreviewPlaceholder(view)
        setPlaceholderIcon(view, presenter.getTransactionInfo())
        roundPreviewImage(view)
        // measure(0, 0) uses unspecified specs to give the views their wrap-content size; before
        // any measure pass measuredWidth and measuredHeight are 0, which would reach getMapUrl as
        // a 0x0 map.
        view.measure(0, 0)
        loadMap(view, buildMapUrl(view))
    }

    private fun buildMapUrl(view: View): String {
        val imageView = view.findViewById<ImageView>(R.id.preview_image)
        return presenter.getMapUrl(imageView.measuredWidth, imageView.measuredHeight)
    }

    private fun loadMap(view: View, mapUrl: String) {
        // Without a last sync token the method returns before loading and before the click
        // listener is set, so the placeholder stays and the preview does not react to taps.
        val id = CommonDataManager.getInstance(context).lastSyncToken ?: return
        val imageView = view.findViewById<ImageView>(R.id.preview_image)
        Locator.locate(context, ImageLoaderRepository::class.java)
                .getLoader(id)
                .loadBitmap(mapUrl,
                        object : BaseBitmapDownloadedCallback(imageView) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                super.onResourceReady(resource, transition)
                                // showPreviewImage runs only from onResourceReady, so the
                                // placeholder stays visible until a bitmap is delivered.
                                showPreviewImage(view)
                            }
                        },
                        imageView.width,
                        imageView.height,
                        context,
                        null)

        // The geo URL is read once at bind time, and the listener opens that captured value on
        // every tap.
        val geoUrl = presenter.getGeoUrl()
        imageView.setOnClickListener { presenter.openMap(geoUrl) }
    }

    override fun showMap(geoUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUrl))

        try {
            context.startActivity(intent)
        } catch(ex: ActivityNotFoundException) {
            // No installed activity handles the URI; the warning is formatted with the URI scheme,
            // which is null if parsing yielded no data.
            val warning = context.getString(R.string.no_app_to_open_link, intent.data?.scheme)
            AppReporter.getInstance(context)
                    .createBuilder()
                    .withMessage(warning)
                    .show()

            // Lets the presenter react to the failure after the user has seen the warning.
            presenter.onMapOpeningError()
        }
    }

    override fun describePayment(meta: MailPaymentsMeta): String {
        // Adds "_with_map" to the fines skin, so this plate is reported apart from the plain fines
        // plate.
        return PayFromLetterPlate.FINES_VIEW.skin + "_with_map"
    }

}
