/*
 * Runtime annotation naming the traffic tag of a method, with an optional group.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrafficTag(val group: String = "", val name: String)
