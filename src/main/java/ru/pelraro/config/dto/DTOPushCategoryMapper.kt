/*
 * Builds a lookup from transaction code to MailItemTransactionCategory. Each DTO entry supplies
 * one category together with the list of codes that map to it.
 */
package ru.pelraro.config.dto

import android.util.SparseArray
import ru.pelraro.config.Configuration.PushCategoryMapper
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.mailapp.DTOConfiguration.Config

class DTOPushCategoryMapper : DTOMapper<List<Config.PushCategoryMap>, PushCategoryMapper> {

    fun toConfiguration(from: List<Config.PushCategoryMap>): PushCategoryMapper {
        val outputMap = SparseArray<MailItemTransactionCategory>()

        from.forEach {
            // The category is resolved once per entry, and the same value is shared by all of that
            // entry's codes.
            val category = MailItemTransactionCategory.from(it.category)
            // If a code is listed more than once, the later category replaces the earlier one.
            // SparseArray.append falls back to a normal put when codes are not in increasing
            // order.
            it.ids.forEach { transactionCode ->
                outputMap.append(transactionCode, category)
            }
        }

        return PushCategoryMapper(outputMap)
    }

}
