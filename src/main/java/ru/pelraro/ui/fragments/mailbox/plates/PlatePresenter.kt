/*
 * Contract between a plate presenter and its view. The presenter receives host lifecycle
 * callbacks, state save and restore, and user actions, and in turn drives the nested View to show
 * messages, progress, maps, photos or a redesigned layout. InfoProvider supplies the mail context
 * the presenter works from: account, folder, subject, thread, payments meta and order id. It
 * signals changes to that context through onInfoChanged.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.os.Bundle
import androidx.annotation.StringRes
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.redesign.RedesignViewModel

interface PlatePresenter {
    fun onCreate()
    fun onAttach()
    fun onStart()
    fun onResume()

    fun saveState(out: Bundle)
    fun restoreState(state: Bundle)

    fun onRefresh()
    fun onPause()
    fun onStop()
    fun onDetach()
    fun onDestroyView()

    /**
     * Reports whether the plate is really on screen, separately from the lifecycle callbacks
     * above.
     */
    fun setActualShowing(isActualShowing: Boolean)

    fun onPlateClicked()

    fun selectItem(index: Int)
    fun onActionClicked()
    fun onCloseClicked()

    fun openThread(messageId: String, folderId: Long, threadId: String?)

    fun getAccount(): String

    fun isMetaSupported(meta: MailPaymentsMeta): Boolean
    fun isSkinSupported(skin: String): Boolean

    fun getMapUrl(mapWidth: Int, mapHeight: Int): String

    val view: View

    interface InfoProvider {
        val account: String
        val folderId: Long
        val subject: String?
        val threadId: String?
        val mailPaymentsMeta: MailPaymentsMeta?
        val orderId: String?
        fun onInfoChanged()
    }

    interface View {
        fun showMessage(@StringRes msg: Int)
        fun openUrl(url: String)

        fun openMap(geoUrl: String)
        fun showProgress()
        fun hideProgress()

        fun isVisibleToUser(): Boolean
        fun isAttached(): Boolean

        /**
         * The index defaults to 0, so callers without a chosen photo open the first one.
         */
        fun openPhotos(photos: List<String>, index: Int = 0)
        fun canShowPhotos(): Boolean

        fun showRedesign(model: RedesignViewModel)
    }
}
