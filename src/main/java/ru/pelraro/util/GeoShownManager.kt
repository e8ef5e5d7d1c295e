/*
 * Declares a class with no members.
 */
package ru.pelraro.util

class GeoShownManager {

}
