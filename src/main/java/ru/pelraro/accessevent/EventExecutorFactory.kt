/*
 * Generic marker type for event executor factories, declaring no members.
 */
package ru.pelraro.accessevent

interface EventExecutorFactory<T>
