package ru.pelraro.logic.usecase

import ru.pelraro.data.cmd.imap.ImapActivationStateProvider
import ru.pelraro.data.dao.ObservableContent
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.logic.folders.grouping.GroupingStrategy
import ru.pelraro.logic.repository.MailEntityRepository

/**
 * Search results list; a search never shows the pulse plate of an empty folder.
 */
class SearchMessagesUseCase(
    accessor: UseCaseAccessor,
    observableContent: ObservableContent,
    limit: Int,
    search: MailboxSearch,
    isMetaThreadAllowed: Boolean,
    repository: MailEntityRepository<MailboxSearch, List<MailListItem<*>>>,
    animatedEmptyState: Boolean,
    activationStateProvider: ImapActivationStateProvider,
    groupingStrategy: GroupingStrategy,
) : LoadItemsUseCase<MailboxSearch>(
    accessor, observableContent, limit, search, isMetaThreadAllowed, repository, false,
    animatedEmptyState, activationStateProvider, groupingStrategy,
)
