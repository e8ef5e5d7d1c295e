/*
 * Holds one shared logger for OrderBinder, which the code reaches through the top-level log
 * property.
 */
@file:JvmName("OrderBinderKt")

package ru.pelraro.ui.fragments.adapter.order

import ru.pelraro.util.log.Log

val log: Log = Log.getLog(OrderBinder::class.java)
