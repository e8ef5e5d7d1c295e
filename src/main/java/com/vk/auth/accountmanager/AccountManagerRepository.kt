package com.vk.auth.accountmanager

import android.accounts.Account
import android.content.Context

/** Keeps the signed-in account in the system account manager; [iv] and [contextProvider] serve its encryption. */
interface AccountManagerRepository {
    val contextProvider: () -> Context
    val iv: ByteArray

    fun addAccountToAccountManager(data: AccountManagerData): Account?
    fun getAccountData(): AccountManagerData?
    fun updateData(data: AccountManagerData): Account?
}
