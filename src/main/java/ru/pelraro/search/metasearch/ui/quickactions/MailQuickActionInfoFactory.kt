package ru.pelraro.search.metasearch.ui.quickactions

/**
 * Фабрика создания данных о быстрых действиях для писем почты
 *
 * @see QuickActionInfoProvider
 */
class MailQuickActionInfoFactory {

    /**
     * Each call builds a new provider; nothing is shared between calls.
     */
    fun createProvider(): QuickActionInfoProvider {
        return MailQuickActionInfoProvider()
    }
}
