package ru.pelraro.appmetricstracker.internal.sender.event

import ru.pelraro.appmetricstracker.api.sender.EventsCreator

/**
 * Базовый класс-генератор сообщений для метрик
 */
abstract class MetricEventsCreator : EventsCreator
