/*
 * Embeddable passport view that builds its own router, presenter and model during construction,
 * choosing the data provider by feature flags. Progress indication, error dialogs, error toasts
 * and teardown are delegated to a VkSatAuthenticatorView bound to the hosting FragmentActivity.
 * Analytics calls such as onDataShowed and the flow fields are forwarded to the router. The
 * presenter receives this view and the router, so clicks handled by it navigate through the same
 * router that records analytics.
 */
package com.vk.auth.passport

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.JvmOverloads

class VkPassportView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VkBasePassportView(ctx.styledSak(), attrs, defStyleAttr),
    VkSatAuthenticatorContract.View {
    private val authenticatorView: VkSatAuthenticatorView

    private val router: VkPassportRouter
    override val presenter: VkPassportPresenter<VkPassportView, VkPassportRouter>

    override val activity: FragmentActivity

    init {
        // Unwrap context wrappers until the hosting FragmentActivity is found
        var baseContext = context
        // The loop stops at the first FragmentActivity or at a context that is not a
        // ContextWrapper. For example, a theme wrapper around the activity is unwrapped once
        // before the activity is reached.
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
        }
        // If no FragmentActivity is found, the !! throws, so this view can only be created inside
        // a FragmentActivity.
        val hostActivity = (baseContext as? FragmentActivity)!!
        authenticatorView = VkSatAuthenticatorView(hostActivity)
        router = VkPassportRouter(context)
        presenter = VkPassportPresenter(this, router)
        activity = authenticatorView.activity

        // NewPassportDataProvider is used only when both useNewPassport and the profile dashboard
        // feature are enabled; any other combination falls back to the old provider.
        val dataProvider =
            if (useNewPassport && isProfileDashboardFeatureEnabled()) NewPassportDataProvider()
            else OldPassportDataProvider()
        val model = VkPassportModel(dataProvider = dataProvider)
        setModel(model = model, restoreModel = false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The authenticator view is destroyed each time this view leaves the window, tying its
        // cleanup to the view rather than to the activity's lifecycle.
        authenticatorView.onDestroy()
    }

    /**
     * Оборачиваем [single] запрос в показ/скрытие бесконечного индикатора загрузки.
     * Пока [single] не завершится - индикатор не скроется.
     */
    override fun <T : Any?> wrapProgress(single: Single<T>): Single<T> {
        return authenticatorView.wrapProgress(single)
    }

    override fun <T : Any?> wrapProgress(observable: Observable<T>): Observable<T> {
        return authenticatorView.wrapProgress(observable)
    }

    /**
     * Установите коллбек для открытия окна vk connect.
     */
    fun setOpenerCallback(openerCallback: VkPassportOpenerCallback) {
        presenter.setOpenerCallback(openerCallback)
    }

    override fun onDataShowed() {
        router.onDataShowed()
    }

    override fun setFlowServiceName(flowService: String) {
        router.setFlowService(flowService)
    }

    override fun setFlowTypeField(flowType: String?) {
        router.setFlowType(flowType)
    }

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        // Kotlin requires naming the supertype here because more than one inherited showError
        // implementation applies; the VkSatAuthenticatorContract.View default is the one used.
        super<VkSatAuthenticatorContract.View>.showError(error)
    }

    override fun showErrorDialog(message: String) {
        authenticatorView.showErrorDialog(message)
    }

    override fun showErrorToast(message: String) {
        authenticatorView.showErrorToast(message)
    }

    override fun showProgress(show: Boolean) {
        authenticatorView.showProgress(show)
    }
}
