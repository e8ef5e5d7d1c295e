package com.vk.stat.model

/**
 * Ключи событий метрик
 */
enum class DevNullEventKey(val eventName: String) {
    /**
     * The quoted string is the key kept in eventName and does not always follow the constant's
     * name. Renaming a constant keeps the key; editing the string changes it.
     */
    SMALL_NET_STAT("small_net_stat_key"),

    /** Информация о действии с InAppReview */
    IN_APP_REVIEW("in_app_review_action"),

    /** Репорт статистики Hit Rate ImageCache */
    IMAGE_CACHE_HIT_RATE("image_cache_hit_rate"),

    /** Репорт распределения Hit Rate ImageCache */
    IMAGE_CACHE_HIT_DISTR("image_cache_hit_distr"),

    /**
     * All four APP_START_PERF keys use the "app_starts_perf_" prefix, with "starts" in the plural
     * unlike the constant names.
     */
    APP_START_PERF_COMMON("app_starts_perf_common"),

    /** Репорт сетевого взаимодействия приложения во время его запуска */
    APP_START_PERF_NET("app_starts_perf_net"),

    APP_START_PERF_FTR("app_starts_perf_ftr"),

    APP_START_PERF_TIMES("app_starts_perf_times"),

    /** Метрики SSE */
    SSE_METRICS("android_sse_metrics"),

    /**
     * Some keys add an "android_" prefix the constant lacks, as here and in SSE_METRICS and
     * LONG_POLL_LITE_SYNC_METRICS.
     */
    LARGE_TRANSACTION("android_large_transaction"),

    PRIVATE_FILE_MIGRATOR("private_file_migrator"),

    /** Метрики декодирования контента */
    CONTENT_DECODE_METRICS("content_decode_metrics"),

    /** Ошибка декодирования контента */
    CONTENT_DECODE_ERROR("content_decode_error"),

    /** Информация об источнике серверного времени */
    UTILS_SERVER_TIME_SOURCE_INFO("utils_server_time_source_info"),

    /** Показатели потребления энергии */
    ENERGY_CONSUMPTION("energy_consumption"),

    /** Статистика утечек памяти */
    MEMORY_LEAKS("memory_leaks"),

    DISABLED_TOGGLE("disabled_toggle"),

    /** Восстановление покупок */
    BILLING_PURCHASE_RESTORATION("billing_purchase_restoration"),

    /** Данные о размерах загрузок видео */
    VIDEO_DOWNLOADS_SIZE("video_downloads_size"),

    /** Данные о размерах загрузок аудио */
    OFFLINE_MUSIC_SIZE("offline_music_size"),

    VALIDATE_API_SCHEME("validate_api_scheme"),

    /** Метрики синхронизации long poll lite */
    LONG_POLL_LITE_SYNC_METRICS("android_lp_lite_sync"),

    /** Ошибки проигрывателя */
    OVPLAYER_ERROR("ovplayer_error"),

    ON_LOW_MEMORY("on_low_memory"),

    INFLATE_ON_APP_START("inflate_on_app_start"),

    APPLICATION_EXIT_INFO("application_exit_info"),

    /** OOM информация об ошибках */
    OUT_OF_MEMORY("out_of_memory"),

    XOWNER_STAT_INFO("xowner_stat_info"),

    /** Счётчик на кэширование данных из API */
    API_ENTITY_CACHE_HIT_RATE("api_entity_cache"),

    /** Какие разметки не удалось использовать для предварительного рендеринга */
    LAYOUT_BLACKLISTED_FOR_PRE_INFLATE("layout_blacklisted_for_pre_inflate"),

    /** Репорт о предварительном рендеринге */
    PRE_INFLATE_REPORT("pre_inflate_report"),

    /** Изменение иконки приложения */
    LAUNCHER_ICONS_CHANGE("launcher_icon_change"),

    /** Источник загрузки групп */
    GROUPS_LOAD_SOURCE("groups_load_source"),

    MAP_STAT("map_stat"),

    /**
     * The key "pushes_fallback" drops "engine" and differs from the constant's wording.
     */
    PUSH_FALLBACK_ENGINE("pushes_fallback"),

    /** Информация об ошибках Safety Net */
    SAFETY_NET_ERRORS("safety_net_errors"),

    /** Результат попытки удаления загруженной музыки */
    MUSIC_DOWNLOAD_REMOVAL("music_download_removal"),

    APP_STANDBY_BUCKET("app_standby_bucket"),

    REEF_WATCHER("reef_watcher"),

    /** Статистика мониторинга статуса температуры */
    THERMAL_STATUS("thermal_status"),

    SPLIT_RAM_USAGE("split_ram_usage"),

    /** Статистика автозапуска клипов после скролла */
    CLIPS_AUTO_PLAY_AFTER_SCROLL("clips_auto_play_after_scroll"),

    THREAD_COUNT("thread_count"),

    /** Время инициализации SDK */
    MARUSIA_SDK_INIT_TIME("marusia_sdk_init_time"),

    /** Время бэкенда на обработку команды */
    MARUSIA_BACKEND_COMMAND_PROCESSING_TIME("marusia_backend_command_processing_time"),

    MSG_NOTIFY_REPLY_ERROR("msg_notify_reply_error"),

    IM_HISTORY_LOAD("im_history_load")
}
