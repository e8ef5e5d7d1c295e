/*
 * Abstract base that implements TracerConfiguration and adds no members of its own.
 */
package ru.ok.tracer

abstract class AbsTracerConfiguration : TracerConfiguration
