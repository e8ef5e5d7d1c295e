/*
 * Defines an empty interface that marks classes which supply host information.
 */
package ru.pelraro.network.hostprovider

interface HostInfoProvider {

}
