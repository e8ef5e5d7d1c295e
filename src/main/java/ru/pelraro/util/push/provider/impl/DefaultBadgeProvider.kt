/*
 * Supplies a fixed Badge that is enabled in UNREAD mode.
 */
package ru.pelraro.util.push.provider.impl

import ru.pelraro.util.push.model.Badge
import ru.pelraro.util.push.provider.BadgeProvider

/**
 * Провайдер настроек бейджа по умолчанию
 */
class DefaultBadgeProvider : BadgeProvider {

    override val badge: Badge
        get() {
            // A new Badge is built on each read.
            return Badge(true, Badge.Mode.UNREAD)
        }
}
