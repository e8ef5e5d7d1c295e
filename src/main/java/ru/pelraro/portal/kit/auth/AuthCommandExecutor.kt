/*
 * Holds an Android Context passed at construction and defines no methods.
 */
package ru.pelraro.portal.kit.auth

import android.content.Context

class AuthCommandExecutor(private val context: Context) {

}
