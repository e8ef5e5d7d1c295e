package ru.pelraro.ui.auth.qr

import java.lang.ref.WeakReference
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture

/**
 * Result of a QR login request for a presenter held weakly: OK goes to [onSuccess], a refused
 * request (or a cancelled one) to [onFailure], an exception to [onError].
 */
abstract class QrBaseObserver<P : Any, R>(
    presenter: P,
    private val analytics: MailAppAnalytics
) : ObservableFuture.Observer<R> {

    private val presenterRef = WeakReference(presenter)

    fun getListener(): P = presenterRef.get() ?: throw IllegalStateException("Presenter is gone")

    abstract fun onFailure(presenter: P)

    abstract fun onError()

    abstract fun onSuccess(status: CommandStatus.OK<*>)

    override fun onDone(result: R?) {
        val presenter = presenterRef.get() ?: return
        if (result is CommandStatus.OK<*>) {
            onSuccess(result)
        } else {
            analytics.qrWebLoginRequestError(result.toString())
            onFailure(presenter)
        }
    }

    override fun onError(exception: Exception?) {
        if (presenterRef.get() == null) return
        analytics.qrWebLoginRequestError(exception?.message.orEmpty())
        onError()
    }

    override fun onCancelled() {
        presenterRef.get()?.let { onFailure(it) }
    }
}
