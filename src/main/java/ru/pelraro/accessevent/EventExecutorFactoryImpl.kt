/*
 * Generic factory implementation that adds no members.
 */
package ru.pelraro.accessevent

class EventExecutorFactoryImpl<T> : EventExecutorFactory<T>
