package ru.ok.tracer

import android.content.Context
import androidx.startup.Initializer

/**
 * Starts the tracer; other tracer initializers depend on it.
 */
class TracerInitializer : Initializer<Tracer> {
    override fun create(context: Context): Tracer = Tracer

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
