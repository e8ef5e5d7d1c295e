package ru.pelraro.data.cache.update

import android.net.Uri

interface ResourcesUpdateStrategy<T> {

    fun matches(element: T): Boolean
    /**
     * Null means the element needs no notification.
     */
    fun buildUri(element: T, account: String): Uri?
}
