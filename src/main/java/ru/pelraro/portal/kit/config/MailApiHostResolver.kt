/*
 * Declares an empty interface that gives implementers no members.
 */
package ru.pelraro.portal.kit.config

interface MailApiHostResolver
