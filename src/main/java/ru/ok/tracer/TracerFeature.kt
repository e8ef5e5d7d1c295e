package ru.ok.tracer

/**
 * A part of the tracer, named by the key its configuration and stored settings use; its sample
 * files are named with [prefix] and [suffix].
 */
open class TracerFeature(
    val name: String,
    val prefix: String = name.lowercase(),
    val suffix: String = ".sample"
) {
    override fun toString(): String = name
}
