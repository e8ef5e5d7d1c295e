package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so every clips event payload must be declared in this file; each one implements a
 * SchemeStat payload interface, which decides the event type it is sent under.
 */
sealed interface MobileOfficialAppsClipsStat {

    /**
     * Публикация клипа
     *
     * @param eventType - используемый тип публикации
     * @param filters   - используемые фильтры
     */
    data class TypeClipPublishItem(
        /**
         * [event_type] - тип события:
         *
         * 1. 'cancel_timer_settings' - отмена настроек таймера
         * 2. 'deepfake_templates_apply' - применения deepfake
         * 3. 'draft_from_video2clips' - сохранить клип в черновик после свайпа с видеотрансляции
         * 4. 'edit_clip' - редактирование клипа
         * 5. 'open_timer' - перейти в настройки по таймер
         * 6. 'publish_from_video2clips' - публикация клипа после свайпа с видеотрансляции
         * 7. 'publish_with_timer' - публикация клипа с таймером
         * 8. 'start_timer' - запуск таймера
         * 9. 'video_publish_as_clips' - публикация видео как клипа
         * 10. 'video_publish_as_video' - публикация видео как видео
         * 11. 'video_publish' - публикация видео
         */
        @SerializedName("event_type")
        val eventType: EventType,

        /**
         * filters - массив из значений используемых фильтров
         */
        @SerializedName("filters")
        val filters: List<String>? = null,

        ) : SchemeStat.TypeAction.Payload {

        enum class EventType {
            /**
             * A wire value with no matching constant deserializes to null, even though eventType
             * is declared non-null.
             */
            @SerializedName("cancel_timer_settings")
            CANCEL_TIMER_SETTINGS,

            @SerializedName("deepfake_templates_apply")
            DEEPFAKE_TEMPLATES_APPLY,

            @SerializedName("draft_from_video2clips")
            DRAFT_FROM_VIDEO2CLIPS,

            @SerializedName("edit_clip")
            EDIT_CLIP,

            @SerializedName("open_timer")
            OPEN_TIMER,

            @SerializedName("publish_from_video2clips")
            PUBLISH_FROM_VIDEO2CLIPS,

            @SerializedName("publish_with_timer")
            PUBLISH_WITH_TIMER,

            @SerializedName("start_timer")
            START_TIMER,

            @SerializedName("video_publish_as_clips")
            VIDEO_PUBLISH_AS_CLIPS,

            @SerializedName("video_publish_as_video")
            VIDEO_PUBLISH_AS_VIDEO,

            /**
             * VIDEO_PUBLISH is a separate value from VIDEO_PUBLISH_AS_VIDEO, and the two are
             * serialized differently.
             */
            @SerializedName("video_publish")
            VIDEO_PUBLISH
        }

    }

    /**
     * Просмотр шаблонов deepfake
     */
    data class TypeClipsDeepfakeTemplatesView(
        /**
         * [celebrity_name] - имя celebrity
         */
        @SerializedName("celebrity_name")
        val celebrityName: String,

        ) : SchemeStat.TypeView.Payload

}
