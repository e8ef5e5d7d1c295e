package ru.pelraro.data.cmd.server.ad

import android.content.Context
import java.io.File

/**
 * A local ad answer for debugging: the text of "debug_rb_config.json" in the app's files, or empty
 * when there is none.
 */
object DebugRbConfig {

    private const val FILE_NAME = "debug_rb_config.json"

    @JvmStatic
    fun readConfig(context: Context): String {
        val file = File(context.filesDir, FILE_NAME)
        return if (file.isFile) file.readText() else ""
    }
}
