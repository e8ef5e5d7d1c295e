/*
 * Implements the PIN data repository over the shared account-manager PIN storage, while
 * fingerprint and PIN-length settings are read through the settings screens' static helpers with
 * the stored application context. Nothing is cached here: each getter reads the storage property
 * on every call and each setter assigns it directly.
 */
package ru.pelraro.util.pin

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.pin.AccountManagerPinStorage
import ru.pelraro.pin.PinDataRepository
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.settings.ProtectionSettingsActivity

class PinDataRepositoryImpl(applicationContext: Context) : PinDataRepository {

    private val context = applicationContext
    /**
     * Fetched once at construction. Its fields are named differently from the repository's: failed
     * attempts are inputsCount, block time is overflowTime, pin state is timerState and last check
     * time is timerStopTime.
     */
    private val accountManagerPinStorage: AccountManagerPinStorage =
        CommonDataManager.from(applicationContext).pinStorage

    override fun setFailedAttempts(value: Int) {
        accountManagerPinStorage.inputsCount = value
    }

    override fun getFailedAttempts(): Int = accountManagerPinStorage.inputsCount

    override fun isFingerprintEnabled(): Boolean = ProtectionSettingsActivity.isFingerprintEnabled(context)
    override fun getBlockTime(): Long = accountManagerPinStorage.overflowTime
    override fun getPinState(): Int = accountManagerPinStorage.timerState
    override fun setBlockTime(value: Long) { accountManagerPinStorage.overflowTime = value }
    override fun getLastCheckTime(): Long = accountManagerPinStorage.timerStopTime
    override fun setPinState(state: Int) { accountManagerPinStorage.timerState = state }
    override fun getPinLength(): Int = BaseSettingsActivity.getPinLength(context)
    override fun setLastCheckTime(value: Long) { accountManagerPinStorage.timerStopTime = value }
}
