/*
 * Shared glue between a payment plate's presenter and the mail screen hosting it. Presenter
 * callbacks for messages, links, maps and photos are turned into activity actions, while info
 * queries are answered from the PlateOwner host. Views are added and removed through
 * PlateViewOwner; a redesigned plate is created on showRedesign and rebound while it is shown.
 * Lifecycle calls such as pause, destroy, save and restore are forwarded to the presenter.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.ui.HeaderInfoState
import ru.pelraro.ui.fragments.mailbox.plates.redesign.RedesignViewModel
import ru.pelraro.ui.fragments.mailbox.plates.redesign.RedesignedPlate
import ru.pelraro.ui.photos.ImageViewerActivity
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.util.reporter.LONG
import ru.pelraro.utils.Locator

abstract class AbstractPlateDelegate(
    protected val host: PlateOwner,
    protected val viewOwner: PlateViewOwner,
    protected val activity: FragmentActivity,
    protected val placeOfShowing: PlaceOfShowing
) : Plate, PlatePresenter.View, PlatePresenter.InfoProvider {

    /**
     * Read once at construction; isPlateEnabled checks its plate lists.
     */
    protected val configuration: Configuration = ConfigurationRepository.from(activity).configuration
    protected abstract val presenter: PlatePresenter
    /**
     * Built by showRedesign; removePlate detaches it from the view owner but keeps this reference.
     */
    private var redesignedPlate: RedesignedPlate? = null
    protected abstract val plate: AbstractPlate?

    override fun showMessage(@StringRes msg: Int) {
        AbstractErrorReporter.getInstance(activity).createBuilder().setTextRes(msg).setPeriod(LONG).show()
    }

    /**
     * Enabled only when the meta skin maps to a known plate and that plate is listed for the
     * current location: the extra list inside a thread, the regular list on mail read; unknown
     * skins and other locations give false.
     */
    protected fun isPlateEnabled(meta: MailPaymentsMeta): Boolean {
        return PayFromLetterPlate.from(meta.skin)?.let { plate ->
            when (placeOfShowing.toPlateLocation()) {
                Configuration.PlateLocation.INSIDE_THREAD -> configuration.extraPayFromLetterPlates.contains(plate)
                Configuration.PlateLocation.MAIL_READ -> configuration.payFromLetterPlates.contains(plate)
                else -> false
            }
        } ?: false
    }

    /**
     * Navigation resolves asynchronously; the pending action is performed on the main thread with
     * this activity, and a null result does nothing.
     */
    override fun openUrl(url: String) {
        Locator.from(activity)
                .locate(Navigator::class.java)
                .navigate(url)
                .observe(Schedulers.mainThread(), object : SuccessObserver<NavigatorPendingAction>() {
                    override fun onDone(result: NavigatorPendingAction?) {
                        result?.perform(ActivityContextExecutor(activity))
                    }
                })
    }

    override fun openMap(geoUrl: String) {
        val geoUri = Uri.parse(geoUrl)
        val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
        try {
            activity.startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // With no app for the intent, the message names the URI scheme, e.g. "geo" for
            // "geo:55.7,37.6".
            val linkType = geoUri.scheme
            val message = activity.getString(R.string.no_app_to_open_link, linkType)
            AppReporter.getInstance(activity).createBuilder().setText(message).show()
        }
    }

    override fun openPhotos(photos: List<String>, index: Int) {
        with (activity) {
            startActivity(ImageViewerActivity.getPhotosIntent(this, photos, index))
        }
    }

    override fun isAttached(): Boolean {
        // A missing redesigned plate counts as GONE, so this is true only for an existing, visible
        // one.
        return (redesignedPlate?.visibility ?: View.GONE) == View.VISIBLE
    }

    override fun onInfoChanged() {
        presenter.openThread(account, host.folderId, host.folderName)
    }

    override val orderId: String? get() {
        return host.accountName
    }

    override val account: String
        get() = host.accountEmail

    override val folderId: Long get() {
        return host.folderId
    }

    override val mailPaymentsMeta: MailPaymentsMeta? get() {
        return host.mailPaymentsMeta
    }

    override val subject: String? get() {
        return host.subject
    }

    override val threadId: String? get() {
        return host.folderName
    }

    override fun showProgress() {
        plate?.hide()
    }

    override fun hideProgress() {
        plate?.show()
    }

    override fun isVisibleToUser(): Boolean {
        return plate?.isExpanded ?: false
    }

    override fun canShowPhotos(): Boolean {
        return plate?.visibility == View.VISIBLE
    }

    override fun showRedesign(model: RedesignViewModel) {
        // isShown also requires the view to be attached, so a plate removed by removePlate fails
        // here and a new one is built.
        redesignedPlate?.takeIf { it.isShown }?.let { plateView ->
            plateView.bind(model)
            return
        }

        removePlate()
        redesignedPlate = RedesignedPlate(activity).apply {
            // The new view shares this delegate's presenter.
            presenter = this@AbstractPlateDelegate.presenter

            bind(model)

            viewOwner.addView(this)
        }
    }

    open fun setActualShowing(isActualShowing: Boolean) {
        presenter.setActualShowing(isActualShowing)
    }

    /**
     * Not open, unlike the other lifecycle forwards, so subclasses cannot change destroy handling.
     */
    fun destroyView() {
        presenter.onDestroyView()
    }

    open fun pausePresenter() {
        presenter.onPause()
    }

    open fun removePlate() {
        redesignedPlate?.let {
            viewOwner.removeView(it)
        }
    }

    open fun attachPlate() {
        plate?.let {
            viewOwner.attachPlate(it)
        }
    }

    open fun restoreState(state: Bundle) {
        presenter.restoreState(state)
    }

    open fun saveState(state: Bundle) {
        presenter.saveState(state)
    }

    /**
     * Source of the message data answered through the InfoProvider getters; each getter reads it
     * live, so values follow the host's current state.
     */
    interface PlateOwner {
        val messageId: String?
        val accountName: String?
        val headerInfoState: HeaderInfoState
        val accountEmail: String
        val senderEmail: String?
        val senderName: String?
        val folderId: Long
        val folderName: String?
        val mailboxName: String
        val mailPaymentsMeta: MailPaymentsMeta?
        val subject: String?
    }

    /**
     * The screen that holds plate views; this delegate adds and removes the redesigned plate and
     * attaches the classic one through it.
     */
    interface PlateViewOwner {
        fun removeView(view: View)
        fun addView(view: View)
        fun detachPlate(plate: View)
        fun attachPlate(plate: View)
    }
}
