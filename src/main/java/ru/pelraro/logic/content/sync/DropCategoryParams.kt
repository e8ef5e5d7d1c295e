/*
 * Plain holder of a mail id and a filter flag; equality is by identity.
 */
package ru.pelraro.logic.content.sync

class DropCategoryParams(val isAddFilter: Boolean,
                         val mailId: String)
