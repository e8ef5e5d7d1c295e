/*
 * Implementation of MailApiHost that adds no behaviour of its own.
 */
package ru.pelraro.portal

class MailApiHostImpl: MailApiHost {
}
