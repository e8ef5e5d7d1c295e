/*
 * Declares StringResolver, an interface with no members, which ICSPlateParser receives.
 */
package ru.pelraro.calendar.tools

interface StringResolver {
}
