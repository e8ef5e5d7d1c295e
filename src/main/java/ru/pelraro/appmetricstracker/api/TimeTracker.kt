package ru.pelraro.appmetricstracker.api

import android.util.Log

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Простая утилита для измерения времени выполнения операций.
 *
 * Позволяет начать отсчёт времени по тегу, получить время, измерить и вывести в логи форматированное время.
 *
 * Автоматически сбрасывает время после использования с указанным тегом.
 */
object TimeTracker {
    /**
     * Concurrent map so tags can be marked and measured from different threads; a repeated mark
     * overwrites the earlier start.
     */
    private val startTimes = ConcurrentHashMap<String, Long>()

    /**
     * Начинает измерение времени для заданного тега.
     *
     * @param tag Уникальный идентификатор операции.
     */
    @JvmStatic
    fun markStartTime(tag: String) {
        startTimes[tag] = System.currentTimeMillis()
    }

    /**
     * Проверяет, есть ли зафиксированное время старта для данного тега.
     *
     * @param tag Идентификатор операции.
     * @return true, если время старта есть, иначе false.
     */
    @JvmStatic
    fun hasStartTime(tag: String): Boolean = startTimes.containsKey(tag)

    /**
     * Возвращает время старта для заданного тега.
     *
     * @param tag Идентификатор операции.
     * @return Время старта в миллисекундах, либо -1, если не установлено.
     */
    @JvmStatic
    fun getStartTime(tag: String): Long = startTimes[tag] ?: -1

    /**
     * Удаляет время старта для заданного тега, если оно есть.
     *
     * @param tag Идентификатор операции.
     */
    @JvmStatic
    fun removeStartTime(tag: String) {
        startTimes.remove(tag)
    }

    /**
     * Измеряет затраченное время от момента начального тега до текущего момента.
     *
     * Если startTime не передано, берётся из startTimes по тегу.
     * Если invalidateStart == true, удаляет время из startTimes.
     *
     * @param tag Идентификатор операции.
     * @param startTime Время старта в миллисекундах (по умолчанию из внутреннего словаря).
     * @param invalidateStart Флаг, нужно ли сбросить время старта после измерения.
     * @return Затраченное время в миллисекундах либо -1, если startTime некорректен.
     */
    @JvmStatic
    @JvmOverloads
    fun measureElapsed(tag: String, startTime: Long = getStartTime(tag), invalidateStart: Boolean = true): Long {
        if (startTime < 0) {
            Log.w("TimeTracker", "Can't calculate time with negative start time value: $startTime")
            return -1
        }
        // The explicit startTime is still used, yet the stored start for tag is removed by default
        // as well.
        if (invalidateStart) {
            startTimes.remove(tag)
        }
        return logElapsedTime(tag, startTime)
    }

    // Считает прошедшее время в миллисекундах и пишет его в лог
    private fun logElapsedTime(tag: String, startTime: Long): Long {
        val elapsed = System.currentTimeMillis() - startTime
        // Whole seconds only; e.g. 3725400 ms logs "1:02:05".
        Log.d("TimeTracker", "$tag: ${formatDuration(elapsed / 1000)}")
        return elapsed
    }

    // Вспомогательный форматтер из секунд в строку "H:mm:ss"
    private fun formatDuration(seconds: Long): String {
        val secs = seconds % 60
        val min = (seconds / 60) % 60
        // Hours wrap at 24, so 90000 s (25 h) prints as "1:00:00".
        val hr = (seconds / 3600) % 24
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hr, min, secs)
    }
}
