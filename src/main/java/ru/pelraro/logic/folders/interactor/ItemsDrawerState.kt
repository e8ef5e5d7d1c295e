package ru.pelraro.logic.folders.interactor

import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.MailsDecorationCreator

/**
 * Bundles the three creators that tell the list how to draw itself: view types, mail decorations
 * and the empty-state delegate.
 */
class ItemsDrawerState(
    val viewTypeFactoryCreator: ViewTypeFactoryCreator,
    val mailsDecorationCreator: MailsDecorationCreator,
    val emptyStateDelegateCreator: EmptyStateDelegateCreator
)
