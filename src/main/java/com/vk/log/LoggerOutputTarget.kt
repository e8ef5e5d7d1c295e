package com.vk.log

/**
 * The types of targets to output log messages to <br/><br/>
 * Цели вывода сообщений логирования
 */
enum class LoggerOutputTarget {

    /**
     * Do not output the messages anywhere <br/><br/>
     * Не выводить сообщения никуда
     */
    NONE,

    /**
     * Output the messages to the console <br/><br/>
     * Выводить сообщения в консоль
     */
    CONSOLE,

    /**
     * Output the messages to the log file <br/><br/>
     * Выводить сообщения в файл лога
     */
    FILE,

    /**
     * Delete the log file after the logging <br/><br/>
     * Удалить файл лога после логирования
     */
    FILE_REMOVAL,

    /**
     * Output messages using Logcat <br/><br/>
     * Выводить сообщения, используя Logcat
     */
    LOGCAT,

    /**
     * Divide the messages into chunks not exceeding the Logcat maximum by size <br/><br/>
     * Разбивать сообщения на чанки, не превышающие максимум по размеру для Logcat
     */
    CHUNK,

    /**
     * Use an external logger <br/><br/>
     * Использовать внешний логировщик
     */
    EXTERNAL;

    /**
     * The factories return mutable ArrayList instances, so each caller gets its own copy and may
     * add or remove targets without affecting others.
     */
    companion object {

        /**
         * Whether the targets contain file, chunk or Logcat output <br/><br/>
         * Содержат ли цели вывод в файл, чанками или в Logcat
         */
        fun isFileLogging(targets: List<LoggerOutputTarget>): Boolean
                = hasTarget(targets, FILE) || hasTarget(targets, CHUNK) || hasTarget(targets, LOGCAT)

        /**
         * Uses plain membership, so duplicates count once and an empty list yields false for every
         * target, making isFileLogging false too. Note that isFileLogging is true for CHUNK or
         * LOGCAT even without FILE, while FILE_REMOVAL alone does not count. NONE is not treated
         * specially here: a list holding NONE together with FILE still reports file logging. For
         * example, the release colleagues targets (CHUNK, LOGCAT, FILE_REMOVAL, EXTERNAL) report
         * true through CHUNK.
         */
        fun hasTarget(targets: List<LoggerOutputTarget>, target: LoggerOutputTarget): Boolean
                = targets.contains(target)

        /**
         * The set of default targets for the debug console <br/><br/>
         * Набор целей по умолчанию для отладочной консоли
         */
        fun makeDebugConsoleTargets(): List<LoggerOutputTarget> = arrayListOf(CONSOLE, EXTERNAL)

        /**
         * The set of default targets for a debugging purpose <br/><br/>
         * Набор целей по умолчанию для отладки
         */
        fun makeDebugTargets(): List<LoggerOutputTarget> = arrayListOf(CHUNK, CONSOLE, LOGCAT, EXTERNAL)

        /**
         * Empty targets set <br/><br/>
         * Пустой набор целей
         */
        fun makeEmptyTargets(): List<LoggerOutputTarget> = arrayListOf(NONE)

        /**
         * Targets set for the release delivered to internal testers (colleagues) <br/><br/>
         * Набор целей для релиза, выдаваемого внутренним тестировщикам (коллегам)
         */
        fun makeReleaseColleaguesTargets(): List<LoggerOutputTarget>
            = arrayListOf(CHUNK, LOGCAT, FILE_REMOVAL, EXTERNAL)

        /**
         * Targets set for the typical user release <br/><br/>
         * Набор целей для типового пользовательского релиза
         */
        fun makeReleaseTargets(): List<LoggerOutputTarget> = arrayListOf(FILE, LOGCAT, EXTERNAL)
    }
}
