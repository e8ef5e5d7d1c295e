/*
 * A thread whose run body only calls RemoteExceptionThrower().throwRemoteException().
 */
package ru.pelraro.ui.fragments.settings

class ThreadException : Thread() {
    override fun run() {
        RemoteExceptionThrower().throwRemoteException()
    }
}
