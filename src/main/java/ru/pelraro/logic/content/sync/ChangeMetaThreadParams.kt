/*
 * Plain holder of a meta-thread id, a mail id and a filter flag; equality is by identity.
 */
package ru.pelraro.logic.content.sync

class ChangeMetaThreadParams(val metaThreadId: Long,
                             val mailId: String,
                             val isAddFilter: Boolean)
