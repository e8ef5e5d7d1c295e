/*
 * Plain holder of a mail id, its transaction category and a filter flag; equality is by identity.
 */
package ru.pelraro.logic.content.sync

import ru.pelraro.logic.content.MailItemTransactionCategory

class ChangeMailCategoryParams(val category: MailItemTransactionCategory,
                               val isAddFilter: Boolean,
                               val mailId: String)
