/*
 * Builds and places the ML-detected event plate for a mail message. The presenter parses the event
 * and adds or removes views in the owner's container, while MLEventPlateViewDelegate creates and
 * binds the view. Both objects are created lazily. showPlate parses the meta again through
 * loadEvent rather than reusing the result from canShowPlate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import android.content.Context
import ru.pelraro.calendar.ui.view.ml.EventPlateViewDelegate
import ru.pelraro.calendar.ui.view.ml.MLEventPlateViewDelegate
import ru.pelraro.config.Configuration
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Log

class MailCalendarMLEventDelegate(
    activity: Context,
    snackBarHost: SnackbarHost,
    viewModelObtainer: ViewModelObtainer,
    plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    configuration: Configuration,
    logger: Logger
) {

    companion object {
        private val log = Log.getLog(MailCalendarMLEventDelegate::class.java)
    }

    private val presenterLazy = lazy {
        MLEventViewPresenterImpl(activity, plateOwner, plateViewOwner, configuration, logger)
    }

    /**
     * Overrides nothing, so every listener callback runs the interface's own default body.
     */
    private val actionListener = object : EventPlateViewDelegate.ActionListener {}

    private val plateMLEventDelegateLazy = lazy {
        MLEventPlateViewDelegate(activity, snackBarHost, actionListener, viewModelObtainer, logger)
    }

    private val presenter: MLEventViewPresenterImpl
        get() = presenterLazy.value

    private val plateViewDelegate: EventPlateViewDelegate
        get() = plateMLEventDelegateLazy.value

    fun showPlate() {
        var event = presenter.loadEvent()
        if (event != null) {
            // The root view is prepared before bindEvent, and the view is attached only if
            // getRootView returns one.
            plateViewDelegate.onRootViewCreated()
            plateViewDelegate.bindEvent(event)
            plateViewDelegate.getRootView()?.let {
                presenter.attachToView(it)
                log.i("Apply ML plate")
            }
        } else {
            log.w("You don't have an event uri info")
        }
    }

    fun canShowPlate(): Boolean {
        return presenter.canBeShown().also {
            log.i("ML plate can be shown = $it")
        }
    }

    fun removePlate() {
        log.i("Call remove ML plate")
        // Reading plateViewDelegate creates the view delegate if showPlate never ran.
        plateViewDelegate.getRootView()?.let {
            presenter.detachFromView(it)
        }
    }
}
