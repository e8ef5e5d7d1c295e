package com.vk.auth.modal.base

import android.content.Context
import android.widget.Toast
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

/** Tells the user why the sign-in of another device ([authId]) could not be confirmed. */
object ModalAuthErrorHandler {

    fun handleModalAuthError(
        context: Context,
        throwable: Throwable,
        authId: String?,
        screenRef: SchemeStatSak.EventScreen? = null,
        appId: String? = null
    ) {
        VKCLogger.e("[ModalAuth] authId=$authId, appId=$appId, screen=$screenRef", throwable)
        val error = VkAuthErrorsUtils.getDetailedError(context, throwable)
        if (!error.shouldSkip) Toast.makeText(context, error.text, Toast.LENGTH_SHORT).show()
    }
}
