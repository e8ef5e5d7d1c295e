/*
 * Turns each category name into a transaction category through MailItemTransactionCategory.from,
 * keeping input order and count. An empty list gives an empty list.
 */
package ru.pelraro.config.dto

import ru.pelraro.logic.content.MailItemTransactionCategory

class DTOCategoriesMapper : DTOMapper<List<String>, List<MailItemTransactionCategory>> {
    override fun map(cats: List<String>): List<MailItemTransactionCategory> {
        val result = ArrayList<MailItemTransactionCategory>(cats.size)
        for (cat in cats) {
            result.add(MailItemTransactionCategory.from(cat))
        }
        return result
    }
}
