/*
 * Turns each meta-thread mass-operation DTO into a MetaThreadMassOperation. Each result holds the
 * entry's ids and two toolbar configurations, one built through DTOMassOperationsWithUnreadMapper
 * and one through DTOMassOperationsWithoutUnreadMapper. One DTOMassOperationsMapper instance
 * serves both calls for every entry.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MetaThreadMassOperation
import ru.pelraro.config.Configuration.MetaThreadMassOperationsConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMetaThreadMassOperationsMapper : DTOMapper<List<DTOConfiguration.Config.MassOperationsMetaThread>, MetaThreadMassOperationsConfig> {
    override fun map(from: List<DTOConfiguration.Config.MassOperationsMetaThread>): MetaThreadMassOperationsConfig {
        val massOperations = mutableListOf<MetaThreadMassOperation>()
        val mapper = DTOMassOperationsMapper()
        from.forEach {
            // Entries with an empty ids list are dropped, and the rest keep their input order.
            if (it.ids.isNotEmpty()) {
                massOperations.add(
                    MetaThreadMassOperation(
                        it.ids,
                        mapper.toToolBarConfiguration(DTOMassOperationsWithUnreadMapper(it)),
                        mapper.toToolBarConfiguration(DTOMassOperationsWithoutUnreadMapper(it))
                    )
                )
            }
        }
        return MetaThreadMassOperationsConfig(massOperations)
    }
}
