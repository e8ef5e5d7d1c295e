package ru.pelraro.util.push

import ru.pelraro.config.PushConfigurationType

/**
 * Picks the notification buttons for a mail of the given category from the push configuration:
 * the first configured type that names the category, else the first type without categories.
 */
object NotificationActionSupplier {

    @JvmStatic
    fun getButtons(
        mailCategory: String?,
        pushTypes: List<PushConfigurationType>,
        buttonsOf: (PushConfigurationType) -> List<NotificationUpdater.PushAction>
    ): List<NotificationUpdater.PushAction> {
        val type = pushTypes.firstOrNull { type ->
            mailCategory != null && type.categories.any { it.toString().equals(mailCategory, ignoreCase = true) }
        } ?: pushTypes.firstOrNull { it.categories.isEmpty() }
        return type?.let(buttonsOf) ?: emptyList()
    }
}
