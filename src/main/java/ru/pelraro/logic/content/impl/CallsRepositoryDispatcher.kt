/*
 * An internal class that implements the calls repository interface.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calls.CallsRepository

internal class CallsRepositoryDispatcher: CallsRepository
