package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import ru.pelraro.credentialsexchanger.core.BindEmailResult
import ru.pelraro.credentialsexchanger.core.BindEmailToVKIDListener
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper

/**
 * Adapts bindEmailToVkid to ApiInvoker: the bound account becomes Success, a refusal Error.
 */
class CredExchangeInvokerForBindEmail(
    private val emailAccessToken: String,
    private val silentToken: String,
    private val uuid: String,
    private val emailPassword: String,
    private val credentialsExchanger: CredentialsExchanger
) : CallBackToSuspendWrapper.ApiInvoker<BindEmailResponse> {

    override fun startCall(callback: CallBackToSuspendWrapper.SuspendCallback<BindEmailResponse>) {
        credentialsExchanger.bindEmailToVkid(emailAccessToken, silentToken, uuid, emailPassword,
            object : BindEmailToVKIDListener {
                override fun onSuccess(data: BindEmailResult.Success) {
                    callback.onSuccess(BindEmailResponse.Success(data.vkToken, data.vkId, data.errorCode))
                }

                override fun onFail(error: Response.Fail) {
                    callback.onError(BindEmailResponse.Error(error.error))
                }
            })
    }
}
