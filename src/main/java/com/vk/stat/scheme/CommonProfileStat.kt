/*
 * Defines the JSON shape of two profile statistics events, a content-button tap and a content-tab
 * settings action, for Gson to write and parse. Every field is nullable and defaults to null. Enum
 * values are written as the snake_case strings in their SerializedName annotations. Both events
 * share the ContentType enum to name the content section involved.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * The interface acts only as a namespace, since Kotlin classes nested in an interface are static
 * and need no instance of CommonProfileStat.
 */
interface CommonProfileStat {

    /**
     * Both fields may be left at their null default, so a caller sets only the fields that apply
     * to a given tap.
     */
    data class WatchingContentEvent(
        @SerializedName("watching_content_event_type")
        val watchingContentEventType: WatchingContentEventType? = null,
        @SerializedName("content_type")
        val contentType: ContentType? = null
    ) {
        /**
         * Gson matches these constants by their SerializedName strings, not by Kotlin name or
         * position, so reordering or renaming a constant keeps the wire format, while editing a
         * string changes it.
         */
        enum class WatchingContentEventType {
            @SerializedName("click_to_photo_button")
            CLICK_TO_PHOTO_BUTTON,
            @SerializedName("click_to_narratives_button")
            CLICK_TO_NARRATIVES_BUTTON,
            @SerializedName("click_to_music_button")
            CLICK_TO_MUSIC_BUTTON,
            @SerializedName("click_to_clips_button")
            CLICK_TO_CLIPS_BUTTON,
            @SerializedName("click_to_articles_button")
            CLICK_TO_ARTICLES_BUTTON,
            @SerializedName("click_to_video_button")
            CLICK_TO_VIDEO_BUTTON,
            /**
             * Unlike most of its neighbours, this wire string has no _button suffix, so it can't
             * be derived from the constant name by a naming rule.
             */
            @SerializedName("click_to_classified")
            CLICK_TO_CLASSIFIED,
            @SerializedName("click_to_chats_button")
            CLICK_TO_CHATS_BUTTON,
            @SerializedName("click_to_addresses_button")
            CLICK_TO_ADDRESSES_BUTTON,
            @SerializedName("click_to_events_button")
            CLICK_TO_EVENTS_BUTTON,
            @SerializedName("click_to_files_button")
            CLICK_TO_FILES_BUTTON,
            @SerializedName("click_to_discussions_button")
            CLICK_TO_DISCUSSIONS_BUTTON,
            @SerializedName("click_to_market_button")
            CLICK_TO_MARKET_BUTTON,
            @SerializedName("click_to_services_button")
            CLICK_TO_SERVICES_BUTTON,
            @SerializedName("click_to_textlives_button")
            CLICK_TO_TEXTLIVES_BUTTON,
            @SerializedName("click_to_podcasts_button")
            CLICK_TO_PODCASTS_BUTTON,
            @SerializedName("click_to_nfts_button")
            CLICK_TO_NFTS_BUTTON,
            @SerializedName("click_to_first_story_for_narrative_button")
            CLICK_TO_FIRST_STORY_FOR_NARRATIVE_BUTTON,
            @SerializedName("click_to_more_content")
            CLICK_TO_MORE_CONTENT,
            @SerializedName("click_to_add_content")
            CLICK_TO_ADD_CONTENT
        }

    }

    /**
     * Uses the same content_type key and ContentType enum as WatchingContentEvent, so both events
     * report sections with identical strings.
     */
    data class ContentTabsEvent(
        @SerializedName("content_tabs_event_type")
        val contentTabsEventType: ContentTabsEventType? = null,
        @SerializedName("content_type")
        val contentType: ContentType? = null,
        @SerializedName("tab_mode")
        val tabMode: TabMode? = null
    ) {
        enum class ContentTabsEventType {
            @SerializedName("click_to_tab_settings_button")
            CLICK_TO_TAB_SETTINGS_BUTTON,
            @SerializedName("tab_change_mode")
            TAB_CHANGE_MODE,
            @SerializedName("save_tab_settings")
            SAVE_TAB_SETTINGS
        }

        /**
         * Written as enabled or disabled, and a null tabMode gives neither value.
         */
        enum class TabMode {
            @SerializedName("enabled")
            ENABLED,
            @SerializedName("disabled")
            DISABLED
        }
    }

    /**
     * When Gson parses a string that matches no SerializedName value here, the field becomes null.
     */
    enum class ContentType {
        @SerializedName("photo")
        PHOTO,
        @SerializedName("narrative")
        NARRATIVE,
        @SerializedName("music")
        MUSIC,
        @SerializedName("clips")
        CLIPS,
        @SerializedName("articles")
        ARTICLES,
        @SerializedName("video")
        VIDEO,
        @SerializedName("classified")
        CLASSIFIED,
        @SerializedName("chats")
        CHATS,
        @SerializedName("addresses")
        ADDRESSES,
        @SerializedName("events")
        EVENTS,
        @SerializedName("files")
        FILES,
        @SerializedName("discussions")
        DISCUSSIONS,
        @SerializedName("market")
        MARKET,
        @SerializedName("services")
        SERVICES,
        @SerializedName("textlives")
        TEXTLIVES,
        @SerializedName("podcasts")
        PODCASTS,
        @SerializedName("first_story_for_narrative")
        FIRST_STORY_FOR_NARRATIVE,
        @SerializedName("nfts")
        NFTS
    }
}
