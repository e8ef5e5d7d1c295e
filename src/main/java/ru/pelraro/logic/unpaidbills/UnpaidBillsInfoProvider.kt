/*
 * Reads the stored fines and bills counts for a login and wraps them as UnpaidBillsInfo. Each
 * count is capped at its configured limit, and a capped value is marked with a plus sign for
 * display.
 */
package ru.pelraro.logic.unpaidbills

import ru.pelraro.config.Configuration

class UnpaidBillsInfoProvider(private val storage: UnpaidBillsStorage,
                              private val configuration: Configuration) {
    fun getUnpaidBillsInfo(login: String): UnpaidBillsInfo? {
        val finesCount = storage.getFinesCount(login)
        val billsCount = storage.getBillsCount(login)

        // -1 is the storage default for a missing key. Without a bills count there is no info at
        // all, while a missing fines count only leaves fines null.
        return if (billsCount != -1) {
            val billsEntity = buildBillsEntity(billsCount)
            val finesEntity = if (finesCount != -1) buildFinesEntity(finesCount) else null

            UnpaidBillsInfo(finesEntity, billsEntity)
        } else {
            null
        }
    }

    private fun buildFinesEntity(realCount: Int): UnpaidBillsInfo.PaidEntity {
        val limit = configuration.getUnpaidBillsLimits().getFinesLimit()
        // With limit 9 and count 12 the result is PaidEntity(9, "9+"); a count equal to the limit
        // stays plain.
        return if (realCount > limit) {
            createCappedEntity(limit)
        } else {
            createEntity(realCount)
        }
    }

    private fun buildBillsEntity(realCount: Int): UnpaidBillsInfo.PaidEntity {
        val limit = configuration.getUnpaidBillsLimits().getBillsLimit()
        return if (realCount > limit) {
            createCappedEntity(limit)
        } else {
            createEntity(realCount)
        }
    }

    private fun createCappedEntity(count: Int): UnpaidBillsInfo.PaidEntity {
        return UnpaidBillsInfo.PaidEntity(count, "$count+")
    }

    private fun createEntity(count: Int): UnpaidBillsInfo.PaidEntity {
        return UnpaidBillsInfo.PaidEntity(count, count.toString())
    }
}
