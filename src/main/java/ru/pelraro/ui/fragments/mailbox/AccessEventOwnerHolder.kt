/*
 * Generic hook that binds an owner of type T with optional saved state.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle

interface AccessEventOwnerHolder<T> {
    fun bindOwner(owner: T, savedInstanceState: Bundle?)
}
