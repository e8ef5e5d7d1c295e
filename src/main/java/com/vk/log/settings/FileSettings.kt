package com.vk.log.settings

import java.io.File

/**
 * @param [appId] will be identifier for logs in app.
 * Each appId creates a new folder in [dir].
 *
 * @param [header] property to build header, which will be added to the beginning of each log file.
 *
 * @param [fileName] name for base log file in dir. By default VK.log.
 * @param [archiveName] name for output archive. By default VK.logup.zip.
 */
data class FileSettings(
        val appId: String,
        val dir: String,
        val header: HeaderFileBuilder,
        val fileName: String = "VK.log",
        val archiveName: String = "VK.logup.zip") {

    companion object {

        /**
         * Per-app folder, e.g. dir "/logs" with appId "main" gives "/logs/main".
         */
        private fun basePath(settings: FileSettings): String {
            return settings.dir + File.separator + settings.appId
        }

        /**
         * The archive sits directly in dir, beside the per-app folders, not inside any of them.
         */
        fun outputArchive(settings: FileSettings): File {
            return File(settings.dir + File.separator + settings.archiveName)
        }

        fun outputDir(settings: FileSettings): File {
            return File(settings.dir)
        }

        fun outputLogPath(settings: FileSettings): String {
            return outputLogPath(settings, settings.fileName)
        }

        /**
         * Any file name passed here resolves inside the appId folder, e.g. "/logs/main/VK.log".
         */
        fun outputLogPath(settings: FileSettings, fileName: String): String {
            return "${basePath(settings)}${File.separator}$fileName"
        }
    }
}
