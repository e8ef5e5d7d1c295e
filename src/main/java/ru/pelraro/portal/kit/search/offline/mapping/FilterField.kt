/*
 * Declares a singleton object with no members.
 */
package ru.pelraro.portal.kit.search.offline.mapping

object FilterField
