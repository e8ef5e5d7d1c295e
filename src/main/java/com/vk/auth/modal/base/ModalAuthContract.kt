package com.vk.auth.modal.base

import androidx.annotation.DrawableRes

/** The modal sign-in confirmation (QR / external auth): its view, presenter, state and info rows. */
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

        data class Normal(
            val userName: String?,
            val userAvatar: String?,
            val userPhone: String?,
            val infoScopeList: List<InfoCell>,
            val authCode: String?,
            val authId: String?,
            val authDomain: String?,
            val browserName: String?,
            val appId: String?
        ) : State()
    }

    /** One row of the modal: an icon, a title, a description, and an optional click. */
    sealed class InfoCell(val title: String, @DrawableRes val iconId: Int, val onClick: (() -> Unit)?) {

        class InfoDomainCell(title: String, val domainName: String, val domain: String, @DrawableRes icon: Int) :
            InfoCell(title, icon, null) {
            val description: String get() = domainName
        }

        class InfoAuthCell(title: String, val value: String, @DrawableRes icon: Int, action: (() -> Unit)? = null) :
            InfoCell(title, icon, action) {
            val description: String get() = value
        }

        class InfoScopeCell(title: String, val value: List<String>, @DrawableRes icon: Int, action: (() -> Unit)? = null) :
            InfoCell(title, icon, action) {
            val description: String get() = value.joinToString()
        }
    }
}
