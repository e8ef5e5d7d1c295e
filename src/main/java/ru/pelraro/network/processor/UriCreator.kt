/*
 * Declares an empty interface with no members.
 */
package ru.pelraro.network.processor

interface UriCreator
