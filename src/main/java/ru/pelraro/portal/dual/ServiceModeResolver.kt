/*
 * Declares one Boolean check that takes a ServiceWithDualMode and is answered by implementers.
 */
package ru.pelraro.portal.dual

interface ServiceModeResolver {
    fun isServiceInDualMode(service: ServiceWithDualMode): Boolean
}
