/*
 * Singleton TracerFeature constructed with the name "CORE" for the core settings.
 */
package ru.ok.tracer

object FeatureCore : TracerFeature("CORE")
