/*
 * Declares an interface with no members, usable only as a type.
 */
package ru.pelraro.authorizesdk.external

interface ServiceListProvider {
}
