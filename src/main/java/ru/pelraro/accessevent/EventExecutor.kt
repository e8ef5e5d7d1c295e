/*
 * Generic marker type for event executors, declaring no members.
 */
package ru.pelraro.accessevent

interface EventExecutor<T>
