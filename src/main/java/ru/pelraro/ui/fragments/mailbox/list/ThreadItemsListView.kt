/*
 * Adds a thread header and thread content display to the common list.
 */
package ru.pelraro.ui.fragments.mailbox.list

import ru.pelraro.data.entities.ThreadModel

interface ThreadItemsListView : ItemsListView {
    fun showThreadHeader()
    fun showThread(threadModel: ThreadModel)
}
