/*
 * Maps each kind of items-list params to an ItemsDrawerState by visiting it. Each visit method
 * bundles three creators: one for the empty-state delegate, one for the view-type factory and one
 * for the mails decoration. The first and last creators get a function reference or lambda, not a
 * built object. The delegate functions take an EmptyStateDelegateFactory, an optional folder and
 * an optional refresh dispatcher. The filtered and plain folder visits capture the params in
 * lambdas, so the filter or the pulse flag reach the factory along with those arguments.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.ui.fragments.CommonViewTypeFactoryCreator
import ru.pelraro.ui.fragments.SearchViewTypeFactoryCreator
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.MailsDecoration
import ru.pelraro.ui.fragments.mailbox.MailsDecorationCreator
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher

/**
 * Virtual folders, search and filtered folders get SearchViewTypeFactoryCreator; plain folders and
 * threads get CommonViewTypeFactoryCreator.
 */
internal class CreateItemsDrawerVisitor : ItemsListParamsVisitor<ItemsDrawerState> {
    override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams) =
            ItemsDrawerState(
                    emptyStateDelegateCreator = EmptyStateDelegateCreator(::createFolderEmptyStateDelegate),
                    viewTypeFactoryCreator = SearchViewTypeFactoryCreator(),
                    mailsDecorationCreator = MailsDecorationCreator(::createVirtualMailsDecoration)
            )

    /**
     * Both lambdas close over this itemsParams, so the delegate and decoration built from them
     * reflect this filter.
     */
    override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams) =
            ItemsDrawerState(
                    emptyStateDelegateCreator = EmptyStateDelegateCreator { factory, folder, dispatcher -> createFilteredEmptyStateDelegate(itemsParams, factory, folder, dispatcher) },
                    viewTypeFactoryCreator = SearchViewTypeFactoryCreator(),
                    mailsDecorationCreator = MailsDecorationCreator { createFilteredMailsDecoration(itemsParams) },
            )

    override fun visitFolder(itemsParams: FolderItemsParams) =
            ItemsDrawerState(
                    emptyStateDelegateCreator = EmptyStateDelegateCreator { factory, folder, dispatcher -> createFolderItemsEmptyStateDelegate(itemsParams, factory, folder, dispatcher) },
                    viewTypeFactoryCreator = CommonViewTypeFactoryCreator(),
                    mailsDecorationCreator = MailsDecorationCreator(::createFolderMailsDecoration)
            )

    override fun visitSearch(itemsParams: SearchItemsParams) =
            ItemsDrawerState(
                    emptyStateDelegateCreator = EmptyStateDelegateCreator(::createSearchEmptyStateDelegate),
                    viewTypeFactoryCreator = SearchViewTypeFactoryCreator(),
                    mailsDecorationCreator = MailsDecorationCreator(::createSearchMailsDecoration)
            )

    override fun visitThread(itemsParams: ThreadItemsParams) =
            ItemsDrawerState(
                    emptyStateDelegateCreator = EmptyStateDelegateCreator(::createThreadEmptyStateDelegate),
                    viewTypeFactoryCreator = CommonViewTypeFactoryCreator(),
                    mailsDecorationCreator = MailsDecorationCreator(::createThreadMailsDecoration)
            )

    private fun createFolderEmptyStateDelegate(
            factory: EmptyStateDelegateFactory,
            folder: MailBoxFolder?,
            refreshActionDispatcher: PullForActionDispatcher?
    ): EmptyStateDelegate {
        // Throws IllegalArgumentException when the folder is null, because createForFolder needs a
        // non-null MailBoxFolder. The refresh dispatcher is ignored here.
        requireNotNull(folder) { "Folder is required" }
        return factory.createForFolder(folder)
    }


    private fun createFilteredEmptyStateDelegate(
            itemsParams: FilteredFolderItemsParams,
            factory: EmptyStateDelegateFactory,
            folder: MailBoxFolder?,
            refreshActionDispatcher: PullForActionDispatcher?
    ): EmptyStateDelegate {
        requireNotNull(folder) { "Folder is required" }
        // The empty text and title both come from the same Filter, which is also passed whole to
        // the factory.
        return factory.createWithText(folder, itemsParams.filter, itemsParams.filter.emptyTextResId, itemsParams.filter.titleResId)
    }

    private fun createFolderItemsEmptyStateDelegate(
            itemsParams: FolderItemsParams,
            factory: EmptyStateDelegateFactory,
            folder: MailBoxFolder?,
            refreshActionDispatcher: PullForActionDispatcher?
    ): EmptyStateDelegate {
        requireNotNull(folder) { "Folder is required" }
        // Of the empty-state functions here, only this one passes the refresh dispatcher and the
        // pulse-on-empty flag on to the factory.
        return factory.create(folder, itemsParams.isPulseOnEmptyStateEnabled, refreshActionDispatcher)
    }

    private fun createVirtualMailsDecoration() = MailsDecoration.createDefaultEmpty()

    /**
     * Uses the same emptyTextResId as the filtered empty-state delegate, so both show the same
     * message resource.
     */
    private fun createFilteredMailsDecoration(itemsParams: FilteredFolderItemsParams) =
            MailsDecoration.createEmptyWithMessage(itemsParams.filter.emptyTextResId)

    private fun createFolderMailsDecoration() = MailsDecoration.createMailsEmpty()

    private fun createSearchMailsDecoration() = MailsDecoration.createSearchNotFound()


    /**
     * Ignores folder and dispatcher, so a null folder does not throw here, unlike the folder-based
     * variants.
     */
    private fun createSearchEmptyStateDelegate(
            factory: EmptyStateDelegateFactory,
            folder: MailBoxFolder?,
            refreshActionDispatcher: PullForActionDispatcher?
    ) = factory.createCommonDelegate()

    private fun createThreadMailsDecoration() = MailsDecoration.createThreadEmpty()

    private fun createThreadEmptyStateDelegate(
            factory: EmptyStateDelegateFactory,
            folder: MailBoxFolder?,
            refreshActionDispatcher: PullForActionDispatcher?
    ) = factory.createSearchDelegate()
}
