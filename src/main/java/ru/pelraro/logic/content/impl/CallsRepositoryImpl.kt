/*
 * An open calls repository built on a data manager and a calls auth provider, so subclasses may
 * extend it.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.calls.CallsRepository
import ru.pelraro.logic.content.DataManager

open class CallsRepositoryImpl(
    private val dataManager: DataManager,
    private val authProvider: CallsAuthProvider
) : CallsRepository
