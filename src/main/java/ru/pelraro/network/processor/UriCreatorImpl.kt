/*
 * Implements the empty UriCreator interface and adds no behavior.
 */
package ru.pelraro.network.processor

class UriCreatorImpl : UriCreator
