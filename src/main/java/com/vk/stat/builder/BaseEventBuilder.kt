/*
 * Fluent base for building a StatEvent and handing it to Stat.save together with three delivery
 * settings: important, save-state and a delayed timestamp. Subclasses supply build() and may
 * override validate(). buildAndSend() checks validate(), builds the event, and then send() checks
 * validate() again before saving. A build() result of null, or a failed check, sends nothing and
 * logs a warning.
 */
package com.vk.stat.builder

import com.vk.log.L
import com.vk.stat.Stat
import com.vk.stat.model.StatEvent

abstract class BaseEventBuilder<E : StatEvent>(
    important: Boolean = false,
    saveState: Boolean = false,
    delayedTimestamp: Long? = null
) {
    /**
     * Passed to Stat.save as isImportant. Only isImportant() can change it after construction.
     */
    protected var important = important
        private set

    protected var saveState = saveState
        private set

    protected var delayedTimestamp = delayedTimestamp
        private set

    /**
     * A null result makes buildAndSend() return null without saving anything.
     */
    protected abstract fun build(): E?

    protected open fun validate(): Boolean {
        return true
    }

    fun isImportant(isImportant: Boolean): BaseEventBuilder<E> {
        this.important = isImportant
        return this
    }

    fun isSaveState(isSaveState: Boolean): BaseEventBuilder<E> {
        this.saveState = isSaveState
        return this
    }

    /**
     * Accepts null receivers. A null value only logs a warning with the concrete builder's class
     * name and is returned unchanged, so building continues.
     */
    protected fun <T> T.nonNullField(): T {
        if (this == null) {
            L.w("Incorrect event with null value in event ${this@BaseEventBuilder::class.simpleName}.")
        }
        return this
    }

    /**
     * The extension function and this function compile to the same JVM signature, so a distinct
     * JVM name is needed to keep both.
     */
    @JvmName("nonNullFieldOf")
    protected fun <T> nonNullField(value: T): T = value.nonNullField()

    fun setDelayedTimestamp(timestamp: Long): BaseEventBuilder<E> {
        this.delayedTimestamp = timestamp
        return this
    }

    /**
     * Checks validation itself, so a subclass calling send() directly still skips invalid events.
     */
    protected fun send(event: E) {
        if (!validateOrLog()) return
        Stat.save(event, isImportant = important, isSaveState = saveState, delayedTimestamp = delayedTimestamp)
    }

    fun buildAndSend(): E? {
        if (!validateOrLog()) return null

        val event = build() ?: return null
        send(event)
        return event
    }

    private fun validateOrLog(): Boolean {
        if (!validate()) {
            L.w("Event validation error for ${this::class.simpleName}.")
            return false
        }
        return true
    }
}
