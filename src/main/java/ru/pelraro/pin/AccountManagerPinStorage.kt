/*
 * Keeps PIN state as user data on every account that PinAccountRepository returns: an encrypted
 * PIN, an encrypted timeout value, the encryption strategy, a fingerprint flag and the attempt and
 * timer values. Each read goes through loadStringData, which returns the first account's value and
 * writes it onto the other accounts. Each write goes through setAccountDataForAll. A ReentrantLock
 * guards these loops, and public methods can hold it while calling property accessors that take it
 * again. DataEncrypt does the encryption, and its key store is chosen from the stored strategy
 * when this object is built.
 */
package ru.pelraro.pin

import android.accounts.Account
import android.content.Context
import android.text.TextUtils
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import ru.pelraro.pin.check.CheckPinStatus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "AccountManagerPinStorage")
class AccountManagerPinStorage(context: Context) : PinStorage {
    /**
     * Declared before dataEncrypt because building dataEncrypt reads encryptStrategy, which takes
     * this lock. If it were declared later, it would not be set yet during construction.
     */
    private val lock: Lock = ReentrantLock()
    /**
     * Resolved on first use, which happens during construction, when dataEncrypt reads the stored
     * strategy.
     */
    private val pinAccountRepository: PinAccountRepository by lazy {
        Locator.locate(context, PinAccountRepository::class.java)
    }
    /**
     * The key store comes from the strategy stored on the first account. If there are no accounts
     * or no stored value, fromStrategy falls back to KeyStore.PIN.
     */
    private val dataEncrypt: DataEncrypt = DataEncrypt(
            context,
            "mail.ru.alias",
            DataEncrypt.fromStrategy(encryptStrategy)
    )

    /**
     * Only the exact string "true" counts as enabled; null or any other text gives false.
     */
    val isFingerprintEnabled: Boolean
        get() = "true" == loadStringData(ENABLE_FINGERPRINT_KEY)

    /**
     * Writes only when the new value differs from the stored one. A null value is compared and
     * written like any other value.
     */
    private fun setAccountData(account: Account, firstAccountData: String?, key: String) {
        if (firstAccountData != pinAccountRepository.getUserData(account, key)) {
            pinAccountRepository.setUserData(
                    account,
                    key,
                    firstAccountData)
        }
    }
    /**
     * The account list is fetched again and logged at debug level on every access.
     */
    private val accounts: List<Account>
        get() = pinAccountRepository.getAccounts().apply {
            log.d(
                    LogBuilder()
                            .addString("getAccounts", this.toString())
                            .build()
            )
        }
    /**
     * Holds the string form of the key store used by the last successful savePin; it is read back
     * only when dataEncrypt is built.
     */
    private var encryptStrategy: String?
        get() = loadStringData(PIN_ENCRYPT_STRATEGY)
        set(strategy) {
            setAccountDataForAll(strategy, PIN_ENCRYPT_STRATEGY)
        }

    /**
     * True for any stored value, even a blank one, which loadPin would still treat as no PIN.
     */
    fun hasPin() = mailPinCode != null

    private fun loadPin(): PinCode? {
        val encrypted = mailPinCode
        log.d(
                LogBuilder("loadPin")
                        .addString("encrypted", encrypted)
                        .build()
        )

        // Returns null when the stored text is missing or blank, when decryption gives null, or
        // when the decrypted text is blank. Otherwise the decrypted text is wrapped in PinCode.
        return if (encrypted != null && !encrypted.isBlank()) {
            dataEncrypt.decrypt(encrypted)?.takeUnless(String::isBlank)?.let(::PinCode)
        } else {
            null
        }
    }

    // Returns the value of the first account and copies it to all other accounts
    private fun loadStringData(key: String): String? {
        lock.lock()
        try {
            var firstAccountData: String? = null
            val accounts = accounts
            // With accounts [A, B, C], A's value is read at index 0 and then written to B and C
            // wherever it differs. A null on A therefore clears B and C. With no accounts, the
            // result is null.
            for (i in accounts.indices) {
                when (i) {
                    0 -> {
                        firstAccountData = pinAccountRepository.getUserData(accounts[i], key)
                        log.d(
                                LogBuilder("loadStringData")
                                        .addString("key", key)
                                        .addString("firstAccountData", firstAccountData)
                                        .build()
                        )
                    }
                    else -> {
                        setAccountData(accounts[i], firstAccountData, key)
                    }
                }
            }
            return firstAccountData
        } finally {
            lock.unlock()
        }
    }

    /**
     * Writes to each account whether or not the value changed; a null value clears the key.
     */
    private fun setAccountDataForAll(data: String?, key: String) {
        lock.lock()
        try {
            for (account in accounts) {
                pinAccountRepository.setUserData(account, key, data)
            }
        } finally {
            lock.unlock()
        }
    }

    private var mailPinCode: String?
        get() = loadStringData(MAIL_PIN_KEY)
        set(pinData) {
            setAccountDataForAll(pinData, MAIL_PIN_KEY)
        }
    /**
     * A missing value reads as 0, and a stored non-numeric string makes toInt throw
     * NumberFormatException.
     */
    override var inputsCount: Int
        get() {
            val inputCount = loadStringData(INPUTS_COUNT_KEY) ?: return 0
            return inputCount.toInt()
        }
        set(count) {
            setAccountDataForAll(count.toString(), INPUTS_COUNT_KEY)
        }
    override var overflowTime: Long
        get() {
            // A missing value is read as "0", so the getter returns 0L.
            var overflowTimeStr = loadStringData(TIME_OVERFLOW)
            if (overflowTimeStr == null) {
                overflowTimeStr = "0"
            }
            return overflowTimeStr.toLong()
        }
        set(overflowTime) {
            setAccountDataForAll(overflowTime.toString(), TIME_OVERFLOW)
        }
    override var timerState: Int
        get() {
            val timerState = loadStringData(TIME_STATE_KEY) ?: return 0
            return timerState.toInt()
        }
        set(timerState) {
            setAccountDataForAll(timerState.toString(), TIME_STATE_KEY)
        }
    override var timerStopTime: Long
        get() {
            val timerStopTime = loadStringData(TIME_STOP_KEY) ?: return 0L
            return timerStopTime.toLong()
        }
        set(millis) {
            setAccountDataForAll(millis.toString(), TIME_STOP_KEY)
        }

    /**
     * Copies only the PIN, timeout, strategy and fingerprint flag; the counters and timer values
     * stay as they are. This method does not take the lock. sourceAccount must be non-null, or the
     * !! throws NullPointerException.
     */
    fun copyAccountData(sourceAccount: Account?, accountToRefresh: Account) {
        val pin = pinAccountRepository.getUserData(sourceAccount!!, MAIL_PIN_KEY)
        val timeoutPin = pinAccountRepository.getUserData(sourceAccount, TIMEOUT_KEY)
        val encryptStrategy = pinAccountRepository.getUserData(sourceAccount, PIN_ENCRYPT_STRATEGY)
        val isIsFingerprintEnabled = pinAccountRepository.getUserData(sourceAccount, ENABLE_FINGERPRINT_KEY)
        setAccountData(accountToRefresh, pin, MAIL_PIN_KEY)
        setAccountData(accountToRefresh, timeoutPin, TIMEOUT_KEY)
        setAccountData(accountToRefresh, encryptStrategy, PIN_ENCRYPT_STRATEGY)
        setAccountData(accountToRefresh, isIsFingerprintEnabled, ENABLE_FINGERPRINT_KEY)
    }

    override fun checkPin(pin: PinCode): CheckPinStatus {
        lock.lock()
        try {
            // Only an IllegalArgumentException that escapes loadPin, such as one from the key
            // store lookup in decrypt, gives ERROR. A null result from loadPin compares as
            // INVALID.
            val savedMailPin: PinCode? = try {
                loadPin()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return CheckPinStatus.ERROR
            }
            // The comparison relies on PinCode's equals.
            return if (pin == savedMailPin) CheckPinStatus.VALID else CheckPinStatus.INVALID
        } finally {
            lock.unlock()
        }
    }

    fun setFingerprintEnabled(value: Boolean) {
        setAccountDataForAll(java.lang.Boolean.toString(value), ENABLE_FINGERPRINT_KEY)
    }

    override fun savePin(pin: PinCode): Boolean {
        lock.lock()
        try {
            // Encryption runs first because it may switch dataEncrypt to another key store, and
            // the strategy saved below must name the store that was actually used.
            val encryptedPin = dataEncrypt.encrypt(pin.pin)
            log.d(
                    LogBuilder("savePin")
                            .addString("encrypted", encryptedPin)
                            .build()
            )
            // A null or empty ciphertext returns false and leaves the stored PIN and strategy
            // unchanged.
            return if (TextUtils.isEmpty(encryptedPin)) {
                false
            } else {
                mailPinCode = encryptedPin
                // Saved so that fromStrategy can pick the same key store the next time this class
                // is built.
                encryptStrategy = dataEncrypt.keyStore.toString()
                true
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Clears the PIN, timeout and strategy on every account and sets the fingerprint flag to
     * "false"; counters and timer values are kept.
     */
    fun reset() {
        lock.lock()
        try {
            mailPinCode = null
            mailTimeoutPinCode = null
            encryptStrategy = null
            setFingerprintEnabled(false)
        } finally {
            lock.unlock()
        }
    }

    private var mailTimeoutPinCode: String?
        get() = loadStringData(TIMEOUT_KEY)
        set(timeout) {
            setAccountDataForAll(timeout, TIMEOUT_KEY)
        }

    override fun getTimeoutPin(): String? {
        lock.lock()
        try {
            val timeoutPin = mailTimeoutPinCode
            // An empty or missing stored value gives null, and so does a failed decryption.
            return if (!TextUtils.isEmpty(timeoutPin)) dataEncrypt.decrypt(timeoutPin) else null
        } finally {
            lock.unlock()
        }
    }

    override fun setTimeoutPin(timeout: String) {
        lock.lock()
        try {
            val encryptedTimeout = dataEncrypt.encrypt(timeout)
            // If encryption gives null or empty, the previously stored timeout stays in place.
            if (!TextUtils.isEmpty(encryptedTimeout)) {
                mailTimeoutPinCode = encryptedTimeout
            }
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private val log = Log.getLog(AccountManagerPinStorage::class.java)

        /**
         * These are the user-data keys under which each value is stored on every account.
         */
        private const val MAIL_PIN_KEY = "mail_pin_code"
        private const val TIMEOUT_KEY = "timeout_pin_code"
        private const val PIN_ENCRYPT_STRATEGY = "encrypt_strategy"
        private const val ENABLE_FINGERPRINT_KEY = "enable_fingerprint_key"
        private const val INPUTS_COUNT_KEY = "inputs_pin_code"
        private const val TIME_OVERFLOW = "overflow_time_pin_code"
        private const val TIME_STATE_KEY = "timer_state"
        private const val TIME_STOP_KEY = "timer_stop_time"
    }
}
