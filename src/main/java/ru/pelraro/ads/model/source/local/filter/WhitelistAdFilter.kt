/*
 * Declares an empty class with no members, supertype or constructor parameters.
 */
package ru.pelraro.ads.model.source.local.filter

class WhitelistAdFilter
