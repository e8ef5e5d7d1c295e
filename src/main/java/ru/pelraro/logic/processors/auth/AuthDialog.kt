/*
 * Declares suspending account UI steps driven from a FragmentActivity; addAccount may yield null
 * instead of an AuthResult.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.Account
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface AuthDialog {
    suspend fun showAccountDialog(activity: FragmentActivity): AuthResult
    suspend fun addAccount(activity: FragmentActivity, account: Account, options: Bundle): AuthResult?
}
