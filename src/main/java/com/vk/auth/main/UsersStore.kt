package com.vk.auth.main

import android.content.Context
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.core.Single

/** The accounts signed in on this device, kept by the host app for switching between them. */
interface UsersStore {

    data class UserEntry(
        val userId: UserId,
        val name: String?,
        val avatar: String?,
        val exchangeToken: String,
        val isActive: Boolean,
        val type: AccountProfileType = AccountProfileType.NORMAL
    ) {
        val profileType: AccountProfileType get() = type
    }

    fun loadUsersSync(context: Context): List<UserEntry>

    fun loadUsersAsync(context: Context, fromCache: Boolean = false): Single<List<UserEntry>> =
        Single.fromCallable { loadUsersSync(context) }

    fun save(context: Context, entry: UserEntry)

    fun delete(context: Context, userId: UserId)
}
