/*
 * Drives the confirmation flow. It shows progress and starts submission. For each value from the
 * interactor's channel, it hides progress and maps the result onto view callbacks.
 */
package ru.pelraro.ui.registration.social

import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.registration.request.SocialRegistrationCmd
import ru.pelraro.registration.ui.ErrorValue
import ru.pelraro.registration.ui.RegistrationResultVisitor

class SocialRegisterConfirmationPresenter(
    private val interactor: SocialRegisterConfirmationInteractor,
    private val view: SocialRegisterContract.View
) : SocialRegisterContract.Presenter {

    fun onViewShown() {
        view.showProgress()
        interactor.submitRegistration().observeValues { result ->
            view.hideProgress()
            when (result) {
                is Result.Success -> {
                    // The success payload is dispatched through RegistrationResultVisitor, which
                    // is given the view as its target.
                    result.value.accept(RegistrationResultVisitor(view))
                }
                is Result.Failure -> {
                    val status = result.error
                    // The phone-required status is checked first, so it takes precedence over the
                    // generic ERROR branch; any other status leads to a fail call with null.
                    when (status) {
                        is SocialRegistrationCmd.PHONE_REQUIRED_STATUS -> {
                            view.switchToSmsCode()
                        }
                        is CommandStatus.ERROR<*> -> {
                            val errorValue = when {
                                // Passes error data on only when it is a List, cast unchecked to
                                // ErrorValue; a bare ERROR, like the interactor's fallback, gives
                                // null.
                                status.hasData() && status.data is List<*> -> status.data as List<ErrorValue>
                                else -> null
                            }

                            view.onRegistrationFail(errorValue)
                        }
                        else -> {
                            view.onRegistrationFail(null)
                        }
                    }
                }
            }
        }
    }

}
