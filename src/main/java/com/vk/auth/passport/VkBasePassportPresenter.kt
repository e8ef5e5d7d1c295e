/*
 * Presents passport data: on attach it either shows the model's cached data or loads fresh data,
 * shows progress, data or an error on the view, and reloads whenever the account-data bus emits. A
 * load that fails with an I/O error starts a network-status subscription that retries when
 * connectivity returns, and a successful load cancels that subscription. Click handlers go to the
 * router and pass along the action callbacks the host registers beforehand through the onVk*Action
 * methods. Separate disposables track the load, bus and network subscriptions, and onDetachView
 * disposes all three.
 */
package com.vk.auth.passport

import com.vk.auth.main.vkChangeAccountDataBus
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.isAlive
import com.vk.core.utils.newtork.NetworkManager
import com.vk.core.utils.newtork.NetworkStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

open class VkBasePassportPresenter(
    protected open val view: VkPassportContract.View,
    protected open val router: VkPassportContract.Router
) : VkPassportContract.Presenter {

    /**
     * Last data handed to the view; it is reset to null when a progress-showing load subscribes or
     * when a load fails, so subclasses can tell whether data is on screen.
     */
    protected var shownData: VkPassportContract.PassportData? = null

    /**
     * Set on failure and cleared on success; the network listener only reloads while it is true.
     */
    protected var hasError: Boolean = false

    protected var vkLkAction: (() -> Boolean)? = null

    protected var vkPayAction: ((openVkPay: Boolean) -> Boolean)? = null
    protected var vkComboAction: ((openVkCombo: Boolean) -> Boolean)? = null

    /**
     * Default model; subclasses may replace it, and setModel can swap it later.
     */
    protected var model: VkPassportContract.Model = VkBasePassportModel(OldPassportDataProvider())

    private var loadDisposable: Disposable? = null
    protected var changeDataDisposable: Disposable? = null
    private var networkDisposable: Disposable? = null

    override fun onAttachView() {
        // The first load shows progress but is not forced, so cached model data is shown directly
        // when present.
        updateData(false, true)
        changeDataDisposable = vkChangeAccountDataBus
            .events
            .subscribe {
                // Account changes force a reload without a progress screen, so the current data
                // stays visible until the new data arrives.
                updateData(true, false)
            }
    }

    override fun onDetachView() {
        loadDisposable?.dispose()
        changeDataDisposable?.dispose()
        networkDisposable?.dispose()
    }

    protected fun onSuccess(data: VkPassportContract.PassportData) {
        shownData = data
        view.showData(data)
        hasError = false
        // Network listening only exists to retry after an error, so it stops once data arrives.
        networkDisposable?.dispose()
        networkDisposable = null
    }

    /**
     * Hide is ignored; both subscription states pass the registered combo action, which is null if
     * onVkComboAction was never called.
     */
    override fun onVkComboClick(vkComboDashboard: VkPassportContract.VkComboDashboard) {
        when (vkComboDashboard) {
            is VkPassportContract.VkComboDashboard.HasSubscription -> router.openVkComboHasSubscription(vkComboAction)
            is VkPassportContract.VkComboDashboard.NoSubscription -> router.openVkComboNoSubscription(vkComboAction)
            is VkPassportContract.VkComboDashboard.Hide -> Unit
        }
    }

    override fun onVkPayClick(vkPayDashboard: VkPassportContract.VkPayDashboard) {
        // NoVkPay and BindCard both lead to card binding.
        when (vkPayDashboard) {
            is VkPassportContract.VkPayDashboard.Open -> router.openVkPayOpen()
            is VkPassportContract.VkPayDashboard.NoVkPay,
            is VkPassportContract.VkPayDashboard.BindCard -> router.openBindCardInVkPay(vkPayAction)
            is VkPassportContract.VkPayDashboard.HasCard -> router.openVkPay(vkPayAction)
        }
    }

    protected fun updateData(force: Boolean, showProgress: Boolean) {
        val cachedData = model.getCachedData()
        val needLoad = when {
            // Loads when forced, or when there is no cache and no load in flight. For example,
            // force=false with a cache present skips the load and shows the cache, while
            // force=false with no cache and a running load does nothing and waits for that load.
            force || cachedData == null && !loadDisposable.isAlive() -> true
            else -> false
        }
        if (needLoad) {
            // A forced load cancels any load still running, so only the newest result reaches
            // onSuccess or onDataLoadFailed.
            loadDisposable?.dispose()

            var load = model.loadData(needLoad)
            if (showProgress) {
                // Progress appears at subscription time, and shownData is cleared because the view
                // no longer displays it.
                load = load.doOnSubscribe {
                    shownData = null
                    view.showProgress()
                }
            }

            loadDisposable = load.subscribe(::onSuccess, ::onDataLoadFailed)
        } else if (cachedData != null) {
            onSuccess(cachedData)
        }
    }

    /**
     * Swapping the model loads only when asked and never shows progress, so the current data stays
     * visible.
     */
    override fun setModel(model: VkPassportContract.Model, updateData: Boolean, force: Boolean) {
        this.model = model

        if (updateData) {
            updateData(force, false)
        }
    }

    private fun onDataLoadFailed(e: Throwable) {
        shownData = null
        view.showError(e)
        hasError = true

        // Only I/O errors wait for connectivity; other errors wait for a manual retry through
        // onRetryLoadClick.
        if (VkAuthErrorsUtils.isIOError(e)) {
            startNetworkListening()
        }
    }

    override fun onManageClick() {
        router.openPassportVkUi(vkLkAction)
    }

    private fun startNetworkListening() {
        // Keeps a single network subscription even when several loads fail in a row.
        if (networkDisposable.isAlive()) {
            return
        }

        // Reacts only to changes into Available and emits once no newer status has come for two
        // seconds. It then switches to the main thread before touching presenter state.
        networkDisposable = NetworkManager
            .observeStatus()
            .distinctUntilChanged()
            .filter { it is NetworkStatus.Available }
            .map { it as NetworkStatus.Available }
            .debounce(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips the retry if the error was already cleared or a load is already running.
                if (hasError && !loadDisposable.isAlive()) {
                    updateData(true, true)
                }
            }
    }

    override fun onRetryLoadClick() {
        updateData(true, true)
    }

    override fun onVkComboAction(action: (openVkCombo: Boolean) -> Boolean) {
        vkComboAction = action
    }

    override fun onVkLkAction(action: () -> Boolean) {
        vkLkAction = action
    }

    override fun onVkPayAction(action: (openVkPay: Boolean) -> Boolean) {
        vkPayAction = action
    }

    override fun reload(force: Boolean, showProgress: Boolean) {
        updateData(force, showProgress)
    }
}
