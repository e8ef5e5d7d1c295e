package ru.pelraro.appmetricstracker.monitors

/**
 * A marker interface for an application monitor.
 */
interface AppMonitor
