/*
 * Drives a state machine for signing in to an email account through a VK ID session, publishing
 * each step through one state flow. loadBlockedAuthData gets the SDK silent token, uuid and client
 * id, and then fetchEmailsBoundToVkId loads the emails bound to the VK ID along with a preflight
 * token and its expiry. startAuth and saveEmail check an entered email against that list.
 * fetchAccountData uses the preflight token to request account data for a listed email. If the
 * token has expired, it reloads everything and resumes through pendingEmail and restartRequired.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.superapp.SuperappKit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ru.pelraro.config.Configuration
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.GetEmailAuthDataListener
import ru.pelraro.credentialsexchanger.core.GetEmailsBoundToVKIDListener
import ru.pelraro.credentialsexchanger.data.entity.EmailAccountModel
import ru.pelraro.credentialsexchanger.data.entity.EmailBoundVKID
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor.VkIdAuthState
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ForceVKIDAuthInteractorImpl")
class ForceVKIDAuthInteractorImpl(
    private val configuration: Configuration,
    private val vkSdkProvider: VkSdkProvider,
    private val credentialsExchanger: CredentialsExchanger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForceVKIDAuthInteractor {

    /**
     * Set when fetchAccountData found the preflight token expired and started a reload. It is
     * cleared only when account data later arrives.
     */
    private var restartRequired: Boolean = false

    /**
     * A safety margin subtracted from the server's expiry period, so the token is treated as
     * expired 30 seconds early.
     */
    private val preflightTimeoutMs = 30 * 1_000 // 30 secs
    /**
     * Null means no email list has been loaded yet. fetchAccountData then reports that forced VK
     * ID sign-in is not available instead of reloading.
     */
    private var preflightExpiresAt: Long? = null
    /**
     * Holds the bound email addresses from the last successful load. Each load clears it and
     * refills it completely.
     */
    private var vkIdEmails: MutableList<String> = mutableListOf()
    /**
     * A blank value means no reload is waiting. It is read only together with restartRequired.
     */
    private var pendingEmail: String = ""
        /**
         * Email initiates a request for force VK ID auth.
         * This email will be used in case of preflight token is expired.
         * */

    private val vkIdAuthState: MutableStateFlow<VkIdAuthState> =
        MutableStateFlow(VkIdAuthState.NoForceVKIDAuthState())

    /**
     * The silent token, uuid and client id are cleared and refilled together by
     * loadBlockedAuthData. The email list request is sent only when all three are set.
     */
    private var silentToken: String? = null
    private var uuid: String? = null
    private var clientId: String? = null
    private var preflightToken: String? = null
    /**
     * Set by startAuth and consumed by saveEmail after the next email list load, which sets it
     * back to null.
     */
    private var enteredEmail: String? = null

    private val log = Log.getLog(ForceVKIDAuthInteractorImpl::class.java)

    /**
     * The result arrives only through vkIdAuthState, either directly or from the listener
     * callbacks. Nothing is returned.
     */
    override suspend fun fetchAccountData(email: String) {

        val emailsListener = object : GetEmailAuthDataListener {
            override fun onAccountReceived(account: EmailAccountModel) {
                // The silent token is read when the callback runs. If it is null at that moment,
                // the account is ignored and no state is published.
                silentToken?.let { silentToken ->
                    if (account.isBlocked) {
                        log.d("Successfully got force VK ID auth data for email account. Email is blocked")
                        restartRequired = false
                        vkIdAuthState.value =
                            VkIdAuthState.GetBlockedAuthDataState(account, silentToken)
                    } else {
                        log.d("Successfully got force VK ID auth data for email account. Email is NOT blocked")
                        restartRequired = false
                        vkIdAuthState.value =
                            VkIdAuthState.ReadyForLoginState(account, silentToken)
                    }

                    // Save VKIDAccessToken
                    val vkUserId = UserId(account.vkId)
                    val vkAccessToken = account.vkAccessToken
                    // Runs only after a state has been published. It stores the account's VK
                    // access token under its VK user id.
                    VkClientAuthLib.saveAccessToken(vkUserId, vkAccessToken, null)
                }
            }

            override fun onError() {
                log.d("Force VK ID auth get-email-auth-data request failed")
                vkIdAuthState.value = ForceVKIDAuthInteractor.VkIdAuthState.ErrorState()
            }
        }

        // Find the email in the list of VK ID emails
        val currentEmailData = vkIdEmails.firstOrNull { it == email }
        // Emails that are not in the loaded list end in NoForceVKIDAuthState without any network
        // request.
        if (currentEmailData != null) {

            // Check on if Preflight token's info is NOT expired!
            val emailAuthTimestamp = System.currentTimeMillis()
            val preflightTokenExpiresAt = preflightExpiresAt
            val preflightToken = this.preflightToken
            // The request is sent only while the current time is strictly before the expiry. If
            // the token is null here, nothing is sent and the state stays as it was.
            if (preflightTokenExpiresAt != null && emailAuthTimestamp < preflightTokenExpiresAt) {
                // Send request to get account data only if Preflight token is NOT expired!
                if (preflightToken != null){
                    credentialsExchanger.getEmailAuthData(
                        preflightToken = preflightToken,
                        email = email,
                        callback = emailsListener
                    )
                }
            } else if (preflightTokenExpiresAt == null){
                vkIdAuthState.value =
                    VkIdAuthState.NoForceVKIDAuthState()
            } else if (emailAuthTimestamp >= preflightTokenExpiresAt) {
                log.d("Preflight token is expired. Start to get all tokens and emails list again")
                // The email is stored so that onEmailsLoaded can report it in
                // ExpiredPreflightTokenGetNewEmailsListState once new data arrives.
                pendingEmail = email
                restartRequired = true
                loadBlockedAuthData() // Get SDK tokens and emails list again because of preflight token is expired
            }
        } else {
            vkIdAuthState.value =
                VkIdAuthState.NoForceVKIDAuthState()
        }
    }

    /**
     * Clears the previous SDK tokens first, so a failed or skipped fetch leaves them null. If the
     * feature is disabled or SuperappKit is not initialized, nothing is fetched and no state is
     * published.
     */
    override suspend fun loadBlockedAuthData() {
        // Clean up VK SDK tokens
        silentToken = null
        uuid = null
        clientId = null

        if (configuration.isForceVkIdAuthEnabled() && SuperappKit.isInitialized()) {
            withContext(ioDispatcher) {
                // Get VK SDK tokens
                val vkTokensResult = vkSdkProvider.fetchVkTokens()
                val clientIdResult = vkSdkProvider.getClientIdResult()

                // Both results must succeed. If either fails, the tokens stay null, no email list
                // is requested and the state is not changed.
                if (
                    vkTokensResult is VkSdkProvider.VkTokensResult.Success &&
                    clientIdResult is VkSdkProvider.ClientIdResult.Success
                ) {
                    silentToken = vkTokensResult.silentToken
                    uuid = vkTokensResult.uuid
                    clientId = clientIdResult.clientId

                    log.d("Successfully got VK SDK tokens from VK Session. Got silentToken, uuid and clientId")

                    // Get emails list
                    fetchEmailsBoundToVkId()
                }
            }
        }
    }

    /**
     * Clears the preflight token before the request, so fetchAccountData sends no account request
     * until a new token arrives.
     */
    private fun fetchEmailsBoundToVkId() {
        // Clean up preflight token's data
        preflightToken = null

        val fetchCredentialsService = credentialsExchanger

        val emailsListener = object : GetEmailsBoundToVKIDListener {
            override fun onFail() {
                log.d("Force auth get-VK-ID-emails request failed")
                vkIdAuthState.value =
                    VkIdAuthState.NoForceVKIDAuthState()
            }

            override fun onNoBoundEmails() {
                log.d("Force auth by VK ID is unavailable. Got empty emails list bound to VK ID")
                vkIdAuthState.value =
                    VkIdAuthState.NoForceVKIDAuthState()
            }

            override fun onEmailsLoaded(
                listOfEmails: List<EmailBoundVKID>,
                preflightToken: String,
                expiresPeriod: Int
            ) {
                log.d("Successfully got VK ID emails. Got preflightToken and emailsList")

                // Set original emails list
                vkIdEmails.clear()
                listOfEmails.forEach {
                    vkIdEmails.add(it.email)
                }

                // Set preflight token's auth info
                val emailAuthTimestamp = System.currentTimeMillis() - preflightTimeoutMs
                // For example, with expiresPeriod 300 the token counts as valid for 300 s minus 30
                // s, so it expires 270 seconds from now.
                preflightExpiresAt = emailAuthTimestamp + expiresPeriod * 1_000

                // Set Preflight token
                this@ForceVKIDAuthInteractorImpl.preflightToken = preflightToken

                // Report the reloaded list for the initially requested email
                if (restartRequired && pendingEmail.isNotBlank()) {
                    log.d("Preflight token is expired. Get VK SDK tokens and emails list. Change state to ExpiredPreflightTokenGetNewEmailsListState")
                    vkIdAuthState.value =
                        VkIdAuthState.ExpiredPreflightTokenGetNewEmailsListState(pendingEmail)
                }

                // Check the entered email against the new list
                enteredEmail?.let { saveEmail(it) }
            }
        }

        // The double-bang operators read the same fields that were just checked for null.
        if (silentToken != null && uuid != null && clientId != null) {
            fetchCredentialsService.getEmailsBoundToVkid(
                silentToken = silentToken!!,
                uuid = uuid!!,
                clientId = clientId!!,
                callback = emailsListener
            )
        }
    }

    /**
     * Can be called directly or from onEmailsLoaded. An email missing from the list, including one
     * checked while the list is still empty, falls back to NoForceVKIDAuthState.
     */
    override fun saveEmail(email: String) {
        val emailData = vkIdEmails.firstOrNull { it == email }

        if (emailData != null) {
            log.d("Entered email is in list of VK ID emails")

            vkIdAuthState.value =
                VkIdAuthState.VKIDAuthPersonalState(
                    email = email
                )
        } else {
            log.d("Entered email is not in list of VK ID emails")
            vkIdAuthState.value =
                VkIdAuthState.NoForceVKIDAuthState()
        }

        // Cleared on both branches, so a single startAuth causes at most one check after a load.
        enteredEmail = null
    }

    override fun startAuth(email: String) {
        enteredEmail = email
    }

    /**
     * Returns the mutable flow itself, not a read-only view, so callers see every later state
     * change.
     */
    override fun getAuthState(): MutableStateFlow<VkIdAuthState> {
        return vkIdAuthState
    }

    /**
     * Only the published state is reset. The tokens, the email list, pendingEmail and
     * restartRequired keep their values.
     */
    override fun reset() {
        vkIdAuthState.value =
            VkIdAuthState.NoForceVKIDAuthState()
    }
}
