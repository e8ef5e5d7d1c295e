package com.vk.auth.delegates

import com.vk.auth.api.models.AuthResult

/**
 * Возвращается после взаимодействия пользователя с различными диалогами авторизации
 */
interface VkAuthDelegateCallback {

    /**
     * Данную константу можно использовать в том случае, если колбек не нужен
     */
    companion object {
        /**
         * Shared no-op instance. Both methods ignore their arguments, so passing it drops the
         * result and any error.
         */
        val DUMMY = object : VkAuthDelegateCallback {
            override fun onSuccess(authResult: AuthResult) = Unit
            override fun onError(throwable: Throwable?) = Unit
        }
    }

    /**
     * Пользователь успешно авторизировался и подтвердил код
     */
    fun onSuccess(authResult: AuthResult)

    /**
     * Пользователь отменил ввод пароля
     */
    fun onError(throwable: Throwable? = null)
}
