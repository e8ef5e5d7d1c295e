/*
 * Forwards each command it is invoked with to handleResult on the held
 * TranslateLetterInteractorImpl.
 */
package ru.pelraro.ui.fragments.mailbox.translate

import ru.pelraro.mailbox.cmd.Command

internal class TranslateLetterInteractorImplTranslateClosure2x1x1(private val impl: TranslateLetterInteractorImpl) : Function1<Command<*, *>, Unit> {
    override fun invoke(command: Command<*, *>) {
        impl.handleResult(command)
    }

}
