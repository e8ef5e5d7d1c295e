/*
 * Contract for colored-tag data: it is initialized with a message id and a coroutine scope, then
 * exposes selection and label flows and saves or removes tags.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.pelraro.data.entities.ColoredLabels

interface ColoredTagsInteractor {

    /**
     * The scope is passed in from the caller's view model.
     */
    fun initialize(messageId: String, viewModelScope: CoroutineScope)

    fun clear()

    suspend fun saveTags(msgId: String, tags: Collection<String>): Boolean

    fun getSelectedTagsFlow(): SharedFlow<Collection<String>>

    fun getLabelsState(): StateFlow<Collection<ColoredLabels>>

    suspend fun removeTag(msgId: String, tag: String): Boolean
}
