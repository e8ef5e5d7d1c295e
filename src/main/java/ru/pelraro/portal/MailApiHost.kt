/*
 * Marker interface with no members, implemented by MailApiHostImpl.
 */
package ru.pelraro.portal

interface MailApiHost {
}
