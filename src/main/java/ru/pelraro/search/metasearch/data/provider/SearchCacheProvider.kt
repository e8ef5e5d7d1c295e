/*
 * Exposes the mail cache that search code reads from.
 */
package ru.pelraro.search.metasearch.data.provider

import ru.pelraro.search.metasearch.data.cache.MailCache

interface SearchCacheProvider {
    fun getMailCache(): MailCache
}
