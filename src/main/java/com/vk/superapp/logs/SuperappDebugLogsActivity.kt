package com.vk.superapp.logs

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/** Shows the platform's log file, the newest lines last. */
class SuperappDebugLogsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).apply {
            setTextIsSelectable(true)
            text = SuperappLogger.logFile?.takeIf { it.exists() }?.let { runCatching { it.readText() }.getOrNull() }.orEmpty()
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
