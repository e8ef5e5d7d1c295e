/*
 * Builds and places the calendar invite plate for a mail message. The presenter supplies the
 * parsed ICSPlate and adds or removes views in the owner's container. CalendarPlateInviteDelegate
 * creates and binds the plate view. Both objects are created lazily on first use. canShowPlate
 * parses the meta and applies the config switch, and showPlate then reuses the presenter's cached
 * plate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.invite

import android.content.Context
import ru.pelraro.calendar.data.ICSEvent
import ru.pelraro.calendar.ui.view.invite.CalendarPlateInviteDelegate
import ru.pelraro.calendar.ui.view.invite.PlateInviteDelegate
import ru.pelraro.config.Configuration
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailCalendarInviteDelegate", logLevel = Level.D)
class MailCalendarInviteDelegate(
    private val activity: Context,
    private val loaderRepository: ImageLoaderRepository,
    private val snackBarHost: SnackbarHost,
    private val viewModelObtainer: ViewModelObtainer,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val configuration: Configuration,
    private val logger: Logger,
    private val attachGalleryHost: AttachGalleryHost,
) {

    companion object {
        private val log = Log.getLog(MailCalendarInviteDelegate::class.java)
    }

    private val presenterLazy = lazy {
        InviteViewPresenterImpl(activity, plateOwner, plateViewOwner, configuration, logger)
    }

    private val plateInviteDelegateLazy = lazy {
        // The config's isNeedHideIcsAttach result is passed unchanged as the delegate's
        // isEventLinkVisible argument.
        val isEventLinkVisible = configuration.calendarPlatesConfig.value0.value0.isNeedHideIcsAttach()
        CalendarPlateInviteDelegate(activity,
            loaderRepository,
            snackBarHost,
            viewModelObtainer,
            attachGalleryHost,
        isEventLinkVisible,
        logger)
    }

    private val presenter: InviteViewPresenterImpl
        get() = presenterLazy.value

    private val plateInviteDelegate: PlateInviteDelegate
        get() = plateInviteDelegateLazy.value

    fun showPlate() {
        // Uses the cached plate if canShowPlate already loaded one; otherwise it parses the meta
        // now.
        val plate = presenter.plate
        if (plate != null) {
            val event = ICSEvent(plate, plateOwner.headerInfoState)
            // The root view is prepared before the event is bound. Nothing is added to the
            // container if getRootView then returns null.
            plateInviteDelegate.onRootViewCreated()
            // The config's intersecting-events flag reaches bindEvent as isSetLastDate.
            val isSetLastDate = configuration.calendarPlatesConfig.value0.value0.isIntersectingEventsEnabled()
            plateInviteDelegate.bindEvent(event, isSetLastDate)
            plateInviteDelegate.getRootView()?.let {
                presenter.attachToView(it)
                log.i("Apply ICS plate: $plate")
            }
        } else {
            log.w("ICS plate meta is NULL")
        }

    }

    fun removePlate() {
        // Reading plateInviteDelegate here creates the delegate if showPlate never ran. A view is
        // removed only when a root view exists.
        plateInviteDelegate.getRootView()?.let {
            presenter.detachFromView(it)
        }
    }

    fun canShowPlate(): Boolean {
        return presenter.canBeShown()
    }

    fun isPlateVisible(): Boolean {
        // Like removePlate, this creates the delegate on its first call.
        return plateInviteDelegate.isVisible
    }
}
