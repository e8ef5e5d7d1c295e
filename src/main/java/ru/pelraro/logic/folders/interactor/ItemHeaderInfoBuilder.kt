/*
 * Builds the header info used to open a mail list item, choosing how by the kind of list the item
 * sits in. buildHeaderInfo stores the item on one shared visitor through withItem, then lets the
 * list params dispatch to the matching visit method. Folder lists accept messages and threads.
 * Thread lists delegate to BuildHeaderInfoVisitor and attach the thread container. Search,
 * filtered and virtual folders accept only messages and attach the search. Any other case yields
 * null.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.header.BuildHeaderInfoVisitor
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.header.HeaderInfoBuilder

internal class ItemHeaderInfoBuilder {
    /**
     * The one visitor is reused for every call and keeps the current item, so each call's withItem
     * must run before its accept.
     */
    private val headerInfoVisitor: BuildListItemHeaderInfoVisitor = BuildListItemHeaderInfoVisitor()

    fun buildHeaderInfo(item: MailListItem<*>, itemsListParams: ItemsListParams<*>): HeaderInfo? {
        return itemsListParams.accept(headerInfoVisitor.withItem(item))
    }

    private class BuildListItemHeaderInfoVisitor : ItemsListParamsVisitor<HeaderInfo?> {
        override fun visitFilteredFolder(itemsParams: FilteredFolderItemsParams): HeaderInfo? {
            return buildSearchHeaderInfo(itemsParams.container, false)
        }

        override fun visitFolder(itemsParams: FolderItemsParams): HeaderInfo? {
            if (currentItem is MailMessage) {
                return HeaderInfoBuilder.fromMessage(currentItem as MailMessage?)
            } else if (currentItem is MailThreadRepresentation) {
                return HeaderInfoBuilder.buildFromThread(currentItem as MailThreadRepresentation?)
            }
            return null
        }

        override fun visitThread(itemsParams: ThreadItemsParams): HeaderInfo? {
            return currentItem
                    ?.acceptVisitor(BuildHeaderInfoVisitor())
                    ?.let { info: HeaderInfo? -> HeaderInfoBuilder.withThreadId(info, itemsParams.container) }
        }

        override fun visitSearch(itemsParams: SearchItemsParams): HeaderInfo? {
            return buildSearchHeaderInfo(itemsParams.container, true)
        }

        override fun visitVirtualFolder(itemsParams: VirtualFolderItemsParams): HeaderInfo? {
            return buildSearchHeaderInfo(itemsParams.container, false)
        }

        // Item the next visit builds header info for
        private var currentItem: MailListItem<*>? = null

        fun withItem(item: MailListItem<*>): BuildListItemHeaderInfoVisitor {
            currentItem = item
            return this
        }

        /**
         * Only messages get header info here. The real flag is true for search lists and false for
         * filtered and virtual folders.
         */
        private fun buildSearchHeaderInfo(mailboxSearch: MailboxSearch?, real: Boolean): HeaderInfo? {
            return if (currentItem is MailMessage)
                HeaderInfoBuilder.withSearch(HeaderInfoBuilder.fromMessage(currentItem as MailMessage?), mailboxSearch, real)
            else null
        }
    }
}
