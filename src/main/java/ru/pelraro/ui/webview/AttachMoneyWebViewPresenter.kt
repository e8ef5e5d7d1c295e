/*
 * Presenter contract for attaching money: it saves and restores the chosen AttachMoney, accepts a
 * selected phone, and drives its View to set results, open urls and request phone selection.
 */
package ru.pelraro.ui.webview

import android.os.Parcelable

import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.domain.Phone

interface AttachMoneyWebViewPresenter : AuthorizedWebViewPresenter {
    fun saveState(state: State)
    fun restoreMoney(money: AttachMoney?)
    fun selectPhone(phone: Phone?)

    interface View : AuthorizedWebViewPresenter.View {
        fun setResultCode(resultCode: Int)
        fun returnMoney(money: Parcelable)
        fun openUrl(url: String)
        fun openPhoneSelection()
    }

    class State {
        var money: AttachMoney? = null
    }
}
