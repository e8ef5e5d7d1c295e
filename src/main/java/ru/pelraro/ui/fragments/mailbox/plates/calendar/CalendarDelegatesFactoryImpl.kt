/*
 * Builds calendar plate delegates by combining the caller's per-screen objects with the image
 * loader, configuration source and logger that this factory holds. Each call returns a new
 * delegate. The configuration is read from the repository at that moment and is not kept by the
 * factory.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar

import android.content.Context

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate

/**
 * The three collaborators are fixed at construction and shared by every delegate this factory
 * creates.
 */
class CalendarDelegatesFactoryImpl(
    private val imageLoaderRepository: ImageLoaderRepository,
    private val configurationRepository: ConfigurationRepository,
    private val logger: Logger,
) : CalendarDelegatesFactory {

    override fun createInviteDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        attachGalleryHost: AttachGalleryHost
    ): MailCalendarInviteDelegate {
        // Only the invite delegate receives the image loader repository and the gallery host.
        return MailCalendarInviteDelegate(
            activity = activity,
            loaderRepository = imageLoaderRepository,
            snackBarHost = snackBarHost,
            viewModelObtainer = viewModelObtainer,
            plateOwner = plateOwner,
            plateViewOwner = plateViewOwner,
            configuration = configurationRepository.configuration,
            logger = logger,
            attachGalleryHost = attachGalleryHost
        )
    }

    override fun createMLEventDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner
    ): MailCalendarMLEventDelegate {
        // Gets no image loader, and its configuration is read from the repository on each call,
        // just as for the invite delegate.
        return MailCalendarMLEventDelegate(
            activity = activity,
            snackBarHost = snackBarHost,
            viewModelObtainer = viewModelObtainer,
            plateOwner = plateOwner,
            plateViewOwner = plateViewOwner,
            configuration = configurationRepository.configuration,
            logger = logger
        )
    }
}
