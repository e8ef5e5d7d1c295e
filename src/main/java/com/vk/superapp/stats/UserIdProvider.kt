/*
 * Supplies the current auth user id as an Int to statistics.
 */
package com.vk.superapp.stats

import com.vk.superapp.bridges.superappAuth

internal object UserIdProvider : () -> Int? {
    override fun invoke(): Int? = superappAuth.getAuth().userId.value.toInt()
}
