/*
 * Result of binding the current account: Success holds a VK token and id, Fail holds a message.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed class BindCurrentAccountResponse : Response {

    class Success(val vkToken: String, val vkId: String) : BindCurrentAccountResponse()

    class Fail(val error: String) : BindCurrentAccountResponse()

}
