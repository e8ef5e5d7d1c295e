package com.vk.auth.modal.base

import androidx.annotation.DrawableRes

/** The sheet that asks the user to confirm a sign-in on another device (by QR code or link). */
interface ModalAuthContract {

    interface View {
        fun renderState(state: State)
        fun closeModal()
        fun onLocationClick(ipAddress: String, locationName: String, mapUrl: String, authId: String, appId: String)
        fun onServiceDataClick()
    }

    interface Presenter<V> {
        fun initData(info: ModalAuthInfo)
        fun onAllowAuth()
        fun onDestroy()
    }

    sealed class State {
        object Loading : State()

        class Normal(
            val serviceName: String?,
            val serviceAvatar: String?,
            val serviceUserName: String?,
            val cellList: List<InfoCell>,
            val authCode: String?,
            val authId: String?,
            val serviceDomain: String?,
            val browserName: String?,
            val appId: String?
        ) : State() {
            val userName: String? get() = serviceName
            val userAvatar: String? get() = serviceAvatar
            val userPhone: String? get() = serviceUserName
            val infoScopeList: List<InfoCell> get() = cellList
            val authDomain: String? get() = serviceDomain
        }
    }

    /** A row of the sheet: [title] and [description], an icon, and what a tap does. */
    sealed class InfoCell(
        val title: String,
        val description: String,
        @DrawableRes val iconId: Int,
        val onClick: (() -> Unit)?
    ) {
        class InfoDomainCell(title: String, domainName: String, val domain: String?, icon: Int) :
            InfoCell(title, domainName, icon, null)

        class InfoAuthCell(title: String, value: String, icon: Int, action: (() -> Unit)? = null) :
            InfoCell(title, value, icon, action)

        class InfoScopeCell(title: String, val value: List<String>, icon: Int, action: (() -> Unit)? = null) :
            InfoCell(title, value.joinToString(", "), icon, action)
    }
}
