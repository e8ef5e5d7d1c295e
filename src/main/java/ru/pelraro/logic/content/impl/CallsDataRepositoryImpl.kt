/*
 * Implements the calls data repository over a data manager, a calls config and a calls auth
 * provider, all fixed at construction.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsAuthProvider
import ru.pelraro.calls.CallsDataRepository
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.logic.content.DataManager

internal class CallsDataRepositoryImpl constructor(
    private val dataManager: DataManager,
    private val callsConfig: CallsConfig,
    private val authProvider: CallsAuthProvider
) : CallsDataRepository
