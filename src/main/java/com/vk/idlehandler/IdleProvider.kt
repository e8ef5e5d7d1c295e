package com.vk.idlehandler

/**
 * Reports whether the application is idle.
 *
 * Idle tasks are run only while every registered provider is idle.
 */
interface IdleProvider {

    /**
     * Providers that do not override this never hold back idle tasks.
     */
    fun isIdle(): Boolean = true

    override fun toString(): String
}
