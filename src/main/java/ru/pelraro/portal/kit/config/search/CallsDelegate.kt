/*
 * Empty interface declaring no members, so implementing it requires nothing.
 */
package ru.pelraro.portal.kit.config.search

interface CallsDelegate {
}
