/*
 * Interface exposing the Badge settings that push code reads.
 */
package ru.pelraro.util.push.provider

import ru.pelraro.util.push.model.Badge

/**
 * Провайдер настроек бейджа
 */
interface BadgeProvider {

    val badge: Badge
}
