package ru.pelraro.authorizesdk.util.log

/**
 * Обработчик событий при долгом нажатии.
 */
interface LongClickCounterListenerSdk
