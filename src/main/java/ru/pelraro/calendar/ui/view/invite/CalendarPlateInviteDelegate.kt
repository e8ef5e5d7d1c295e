/*
 * Implements PlateInviteDelegate with a context, image loader, snackbar and gallery hosts, a
 * view-model obtainer, an ICS attach flag and a logger. None of these shape its results.
 * getRootView gives null and isVisible is false. onRootViewCreated ignores the view it is passed
 * and returns the same instance so calls can chain, and bindEvent does nothing with the event.
 */
package ru.pelraro.calendar.ui.view.invite

import android.content.Context
import android.view.ViewGroup
import ru.pelraro.calendar.data.ICSEvent
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.portal.features.SnackbarHost

class CalendarPlateInviteDelegate(
    private val activity: Context,
    private val loaderRepository: ImageLoaderRepository,
    private val snackBarHost: SnackbarHost,
    private val viewModelObtainer: ViewModelObtainer,
    private val attachGalleryHost: AttachGalleryHost,
    private val isHideICSAttach: Boolean,
    logger: Logger
) : PlateInviteDelegate {

    override fun getRootView(): ViewGroup? = null

    override fun onRootViewCreated(rootView: ViewGroup?): PlateInviteDelegate {
        return this
    }

    override val isVisible: Boolean
        get() = false

    override fun bindEvent(eventData: ICSEvent, isIntersectingEventsEnabled: Boolean) {

    }
}
