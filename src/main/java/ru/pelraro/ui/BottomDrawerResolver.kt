/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package ru.pelraro.ui

interface BottomDrawerResolver
