/*
 * Opens a modal authorization sheet from an auth code. It sizes a map from dimension resources and
 * the screen width, then fetches the code's info through the superapp auth API with a progress
 * wrapper. The returned flow type picks a Qr or Mvk fragment, which is filled by
 * buildModalAuthInfo. Any open auth sheets are dismissed before the new sheet is shown, and also
 * on error. Every failure path goes to ModalAuthErrorHandler with the auth id.
 */
package com.vk.auth.modal.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.common.R
import com.vk.auth.main.TermsLink
import com.vk.auth.modal.mvk.MvkAuthFragment
import com.vk.auth.modal.qr.QrAuthFragment
import com.vk.auth.ui.consent.ConsentScreenInfo
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.qr.AuthInfo
import com.vk.superapp.api.dto.qr.ModalAuthFlowType
import com.vk.superapp.api.dto.qr.Profile
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.core.extensions.wrapProgress
import com.vk.core.extensions.applyDefaultSchedulers

class ModalAuthOpenerDelegate : ModalAuthOpenerInterface {

    override fun openModalAuth(context: Context, code: String?, authId: String?, isExternalAuth: Boolean, appId: String?) {
        // A null or empty code is reported through the error handler with the given authId, and no
        // request is made and no sheet is shown.
        if (code.isNullOrEmpty()) {
            ModalAuthErrorHandler.handleModalAuthError(
                context = context,
                throwable = IllegalStateException("authCode must not be null"),
                authId = authId
            )
            return
        }
        // getDimension returns pixels, so mapSize is the screen width minus both paddings; for
        // example, a width of 1080 px with 16 px paddings on each side gives 1048, and toInt then
        // truncates any fraction.
        val qrSize = context.resources.getDimension(R.dimen.vk_qr_map_view_height)
        val mapPadding = context.resources.getDimension(R.dimen.vk_qr_map_view_start_padding) +
                context.resources.getDimension(R.dimen.vk_qr_map_view_end_padding)
        val mapSize = context.resources.displayMetrics.widthPixels - mapPadding

        // The context must resolve to an AppCompatActivity; otherwise this cast fails before the
        // funnel event or the request.
        val activity = context.toActivitySafe() as AppCompatActivity

        // The funnel start is logged before the request, so it is recorded even when the lookup
        // later fails.
        RegistrationFunnel.onModalAuthFlowStart(authId = authId, appId = appId)
        // On success the response goes to showAuthFragment with the original code. On error, open
        // auth sheets are closed first so none is left behind, and the error is then reported with
        // appId and no screen reference.
        getSuperappApi().auth.getInfoByQrCode(qrSize.toInt(), mapSize.toInt(), code)
            .applyDefaultSchedulers()
            .wrapProgress(context)
            .subscribe(
                { result ->
                    showAuthFragment(
                        activity = activity,
                        authCode = code,
                        authId = authId,
                        isExternalAuth = isExternalAuth,
                        result = result
                    )
                },
                { error ->
                    activity.dismissAuthSheets()
                    ModalAuthErrorHandler.handleModalAuthError(
                        context = context,
                        throwable = error,
                        authId = authId,
                        screenRef = null,
                        appId = appId
                    )
                }
            )
    }

    /**
     * Resolves the auth id, checks that the response carries both auth info and a profile, builds
     * the fragment for the flow type, and replaces any open auth sheets with it.
     */
    private fun showAuthFragment(
        activity: AppCompatActivity,
        authCode: String?,
        authId: String?,
        isExternalAuth: Boolean,
        result: QrInfoResponse
    ) {
        var authId = authId
        val authInfo: AuthInfo? = result.authClientInfo
        val profile: Profile? = result.profile
        if (authId == null) {
            // An id passed by the caller wins; otherwise the response's id is used, or an empty
            // string when that is absent too.
            authId = result.authClientInfo?.authId ?: ""
        }
        // A response without auth info or profile is reported with the resolved authId, and no
        // fragment is shown.
        if (authInfo == null || profile == null) {
            ModalAuthErrorHandler.handleModalAuthError(
                context = activity,
                throwable = IllegalStateException("auth_info or profile must not be null"),
                authId = authId
            )
            return
        }
        // The Qr flow keeps the caller's isExternalAuth, while the Mvk flow always receives false.
        val fragment = when (authInfo!!.flowType) {
            ModalAuthFlowType.QrAuthFlow ->
                QrAuthFragment.getInstance(
                    buildModalAuthInfo(
                        authCode = authCode,
                        authId = authId,
                        info = authInfo,
                        profile = profile!!,
                        isExternalAuth = isExternalAuth
                    )
                )
            ModalAuthFlowType.MvkAuthFlow ->
                MvkAuthFragment.getInstance(
                    buildModalAuthInfo(
                        authCode = authCode,
                        authId = authId,
                        info = authInfo,
                        profile = profile!!,
                        isExternalAuth = false
                    )
                )
        }
        // Earlier sheets, including one under the same tag, are removed before showing, so the new
        // fragment is the only one carrying AUTH_MODAL_FRAGMENT_TAG.
        activity.dismissAuthSheets()
        fragment.show(activity.supportFragmentManager, AUTH_MODAL_FRAGMENT_TAG)
    }

    /**
     * Each tag that has no fragment is skipped. A found fragment is hidden if it is a
     * ModalBottomSheet and dismissed if it is a BottomSheetDialogFragment; a fragment of both
     * types gets both calls.
     */
    private fun AppCompatActivity.dismissAuthSheets() {
        val sheetTags = listOf(
            AUTH_MODAL_FRAGMENT_TAG,
            "qr_map_bottom_sheet",
            "consentFragment",
        )

        sheetTags.forEach { tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return@forEach
            (fragment as? ModalBottomSheet)?.hide()
            (fragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    /**
     * Missing client info yields an empty service name, isOfficialApp false, and a null client id
     * and scope list. A missing phone becomes an empty string. Each terms link's name fills both
     * privacyPolicy and title, and absent links become an empty list.
     */
    private fun buildModalAuthInfo(
        authCode: String?,
        authId: String?,
        info: AuthInfo,
        profile: Profile,
        isExternalAuth: Boolean
    ) = ModalAuthInfo(
        authCode = authCode,
        authId = authId,
        serviceName = info.clientInfo?.clientName ?: "",
        serviceDomain = info.domain,
        deviceName = info.device.deviceName,
        locationAuthName = info.device.deviceLocation,
        locationAuthMapSrc = info.device.deviceLocationMapUrl,
        locationAuthAddress = info.device.deviceIp,
        userName = profile.userFirstName,
        userAvatar = profile.userAvatarUrl,
        browserName = info.device.browserName,
        isOfficialApp = info.clientInfo?.isOfficialClient ?: false,
        userPhone = profile.phone ?: "",
        scopeScreenInfo = ConsentScreenInfo(
            clientId = info.clientInfo?.clientId,
            clientName = info.clientInfo?.clientName ?: "",
            clientIconUrl = info.clientInfo?.clientIconUrl ?: "",
            scopeList = info.clientInfo?.scopeList,
            termsLinks = info.clientInfo?.termsLink?.map { item ->
                TermsLink(
                    privacyPolicy = item.name,
                    title = item.name,
                    url = item.url
                )
            }.orEmpty()
        ),
        isExternalAuth = isExternalAuth,
    )

    companion object {

        // Used both when showing the sheet and when looking it up to dismiss, so the two stay in
        // step.
        private const val AUTH_MODAL_FRAGMENT_TAG = "modal_auth_fragment_tag"
    }
}
