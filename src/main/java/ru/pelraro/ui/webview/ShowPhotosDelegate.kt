package ru.pelraro.ui.webview

import android.app.Activity
import org.json.JSONArray
import ru.pelraro.data.cmd.server.parser.MailPaymentsMetaParser
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.ui.photos.ImageViewerActivity

/**
 * Shows the photos of one payment of a letter (e.g. a traffic fine) in the image viewer.
 */
class ShowPhotosDelegate(
    private val activity: Activity,
    interactorFactory: PaymentInteractorFactory
) {

    private val interactor = interactorFactory.getLoadPaymentMetaInteractor()

    init {
        interactor.resultChannel.observeValues { result ->
            if (result is LoadPaymentMetaInteractor.Result.Success) {
                val photos = photosOf(result.messageId.mailPaymentsMeta, result.type, result.index)
                if (photos.isNotEmpty()) {
                    val index = result.photoIndex?.takeIf { it in photos.indices } ?: 0
                    activity.startActivity(ImageViewerActivity.getPhotosIntent(activity, photos, index))
                }
            }
        }
    }

    fun showPhotos(messageId: String, type: MailPaymentsMeta.Type, index: Int, photoIndex: Int?) {
        interactor.loadPhotosInfo(messageId, type, index, photoIndex)
    }

    private fun photosOf(metaJson: String?, type: MailPaymentsMeta.Type, index: Int): List<String> {
        if (metaJson.isNullOrBlank()) return emptyList()
        val array = JSONArray(metaJson)
        val position = MailPaymentsMetaUtils.indexOfType(type, index, array)
        if (position < 0) return emptyList()
        return MailPaymentsMetaParser.instance.parseJson(array.getJSONObject(position))?.photos.orEmpty()
    }
}
