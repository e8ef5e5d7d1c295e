package ru.ok.tracer

/**
 * A part of the tracer, named by the key its configuration and stored settings use.
 */
open class TracerFeature(val name: String) {
    override fun toString(): String = name
}
