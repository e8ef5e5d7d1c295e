/*
 * Exposes one read-only String, portalServiceId, on the types that implement it.
 */
package ru.pelraro.portal.dual

interface ServiceWithDualMode {
    val portalServiceId: String
}
