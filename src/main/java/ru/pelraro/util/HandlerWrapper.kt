/*
 * Declares an interface with no members, implemented by HandlerWrapperImpl.
 */
package ru.pelraro.util

interface HandlerWrapper
