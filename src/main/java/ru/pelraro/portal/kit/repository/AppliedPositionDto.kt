package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.app.adapter.logger.Logger

/**
 * A forced tab position that was already applied once, stored as "appId:position".
 */
data class AppliedPositionDto(val appId: String, val position: Int) {

    companion object {
        private const val SEPARATOR = ':'

        fun fromEntry(entry: Map.Entry<String, Int>) = AppliedPositionDto(entry.key, entry.value)

        fun toStringSet(positions: Set<AppliedPositionDto>): Set<String> =
            positions.mapTo(HashSet()) { "${it.appId}$SEPARATOR${it.position}" }

        /**
         * Entries that cannot be read are logged and skipped.
         */
        fun fromStringSet(values: Set<String>?, logger: Logger): Set<AppliedPositionDto> =
            values.orEmpty().mapNotNullTo(HashSet()) { value ->
                val index = value.lastIndexOf(SEPARATOR)
                val position = if (index > 0) value.substring(index + 1).toIntOrNull() else null
                if (position == null) {
                    logger.warn("Unreadable applied position: $value")
                    null
                } else {
                    AppliedPositionDto(value.substring(0, index), position)
                }
            }
    }
}
