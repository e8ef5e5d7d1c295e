/*
 * Error outcome: either a wrapped AccessError or the single unrecoverable case.
 */
package ru.pelraro.logic.content

sealed class CommonError {
    class Access(val error: AccessError) : CommonError()
    object Unrecoverable : CommonError()
}
