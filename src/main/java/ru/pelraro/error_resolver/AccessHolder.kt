/*
 * Marker interface with no members; nothing here constrains implementers.
 */
package ru.pelraro.error_resolver

interface AccessHolder
