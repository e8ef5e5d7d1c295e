/*
 * Forwards file-browser path parsing errors to MailAnalytics, passing all three nullable paths
 * unchanged.
 */
package ru.pelraro.analytics

import ru.pelraro.filemanager.FileManagerAnalytic

class FileManagerAnalyticsImpl(private val analytics: MailAnalytics) : FileManagerAnalytic {
    override fun pathParsingError(rootDirectory: String?, fullPath: String?, problemPath: String?) {
        analytics.fileBrowserPathParsingError(rootDirectory, fullPath, problemPath)
    }
}
