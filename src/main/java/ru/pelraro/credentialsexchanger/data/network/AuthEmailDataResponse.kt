/*
 * Result types for an email-account request: Success carries an EmailAccountModel, Error carries a
 * message.
 */
package ru.pelraro.credentialsexchanger.data.network

import ru.pelraro.credentialsexchanger.data.entity.EmailAccountModel

sealed class AuthEmailDataResponse : Response {

    class Success(val data: EmailAccountModel) : Response.Success()

    class Error(error: String) : Response.Fail(error = error)

}
