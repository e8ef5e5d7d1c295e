/*
 * Defines Gson-mapped payload classes for market and rating statistics events, where
 * SerializedName annotations fix the JSON keys and enum strings. TypeRatingView and
 * TypeRatingClick are wrappers built through their create factories. Each factory checks the
 * concrete payload class, sets the matching Type tag and fills only the field that belongs to that
 * payload. The three rating item classes are the payloads these factories accept, while the
 * edit-item and orders classes serve as payloads of a market click type declared elsewhere.
 * TypeRatingSendReviewItem holds its review text both as a transient raw field and as a
 * FilteredString written under review_text, and it has its own JSON adapter.
 */
package com.vk.stat.scheme

import strings.StringTable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

interface CommonMarketStat {

    /**
     * Every field is a nullable Int that defaults to null, so a caller sets only the parameters it
     * reports; with default settings, Gson leaves null fields out of the output.
     */
    data class MarketEndEditItemChangedParameters(
        @SerializedName("category_1")
        val category1: Int? = null,
        @SerializedName("category_2")
        val category2: Int? = null,
        @SerializedName("item_name")
        val itemName: Int? = null,
        @SerializedName("sku")
        val sku: Int? = null,
        @SerializedName("description")
        val description: Int? = null,
        @SerializedName("photo")
        val photo: Int? = null,
        @SerializedName("price")
        val price: Int? = null,
        @SerializedName("old_price")
        val oldPrice: Int? = null,
        @SerializedName("item_weight")
        val itemWeight: Int? = null,
        @SerializedName("item_height")
        val itemHeight: Int? = null,
        @SerializedName("item_width")
        val itemWidth: Int? = null,
        @SerializedName("item_length")
        val itemLength: Int? = null,
        @SerializedName("in_stock_cnt")
        val inStockCnt: Int? = null,
        @SerializedName("album")
        val album: Int? = null,
        @SerializedName("has_attendant_items")
        val hasAttendantItems: Int? = null
    )

    /**
     * Tagged wrapper in which type says which payload field is filled; the constructor is private,
     * so instances are meant to come from create, which keeps the tag and the field consistent.
     */
    data class TypeRatingView private constructor(
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("type_rating_show_review")
        val typeRatingShowReview: TypeRatingShowReviewItem? = null
    ) : SchemeStat.TypeView.Payload {

        /**
         * Inside this class the nested enum shadows the imported java.lang.reflect.Type, so the
         * type property above is this enum.
         */
        enum class Type {
            @SerializedName("type_rating_show_review")
            TYPE_RATING_SHOW_REVIEW
        }

        interface Payload

        companion object {
            /**
             * A null payload yields a wrapper whose type and payload are both null; a
             * TypeRatingShowReviewItem is stored under TYPE_RATING_SHOW_REVIEW.
             */
            fun create(payload: Payload? = null): TypeRatingView {
                return if (payload == null) {
                    TypeRatingView()
                } else {
                    // Payload is an open interface, so another implementation compiles but is
                    // rejected here at run time with IllegalArgumentException.
                    when (payload) {
                        is TypeRatingShowReviewItem -> {
                            TypeRatingView(
                                Type.TYPE_RATING_SHOW_REVIEW,
                                payload
                            )
                        }
                        else -> throw IllegalArgumentException("payload must be one of (TypeRatingShowReviewItem)")
                    }
                }
            }
        }
    }

    /**
     * status is required, while changedParameters is optional and can be omitted when nothing is
     * reported.
     */
    data class TypeMarketEndEditItem(
        @SerializedName("status")
        val status: Status,
        @SerializedName("changed_parameters")
        val changedParameters: MarketEndEditItemChangedParameters? = null
    ) : MobileOfficialAppsMarketStat.TypeMarketClick.Payload {

        /**
         * Gson writes each constant as its SerializedName string, so SAVE_CREATED_ITEM becomes
         * "save_created_item" in JSON and is read back the same way.
         */
        enum class Status {
            @SerializedName("cancel_edit_item")
            CANCEL_EDIT_ITEM,
            @SerializedName("cancel_create_item")
            CANCEL_CREATE_ITEM,
            @SerializedName("save_edited_item")
            SAVE_EDITED_ITEM,
            @SerializedName("save_created_item")
            SAVE_CREATED_ITEM,
            @SerializedName("fail_save_item")
            FAIL_SAVE_ITEM
        }
    }

    /**
     * Only eventName is required; source and ownerId default to null.
     */
    data class TypeMarketOrdersItem(
        @SerializedName("event_name")
        val eventName: EventName,
        @SerializedName("source")
        val source: Source? = null,
        @SerializedName("owner_id")
        val ownerId: Long? = null
    ) : MobileOfficialAppsMarketStat.TypeMarketClick.Payload {

        enum class EventName {
            @SerializedName("make_order")
            MAKE_ORDER,
            @SerializedName("cancel_order")
            CANCEL_ORDER,
            @SerializedName("expand_order_info")
            EXPAND_ORDER_INFO,
            @SerializedName("transition_to_orders")
            TRANSITION_TO_ORDERS,
            @SerializedName("open_market_group_orders")
            OPEN_MARKET_GROUP_ORDERS,
            @SerializedName("open_market_group_items")
            OPEN_MARKET_GROUP_ITEMS,
            @SerializedName("open_market_group_settings")
            OPEN_MARKET_GROUP_SETTINGS,
            @SerializedName("open_market_group_delivery")
            OPEN_MARKET_GROUP_DELIVERY,
            @SerializedName("open_market_payment_settings")
            OPEN_MARKET_PAYMENT_SETTINGS,
            @SerializedName("open_vkpay_form")
            OPEN_VKPAY_FORM,
            @SerializedName("transition_to_market_support")
            TRANSITION_TO_MARKET_SUPPORT,
            @SerializedName("open_order_info")
            OPEN_ORDER_INFO,
            @SerializedName("add_track_code")
            ADD_TRACK_CODE,
            @SerializedName("add_internal_comment")
            ADD_INTERNAL_COMMENT,
            @SerializedName("change_order_status")
            CHANGE_ORDER_STATUS,
            @SerializedName("open_chat_with_customer")
            OPEN_CHAT_WITH_CUSTOMER,
            @SerializedName("send_message_to_customer")
            SEND_MESSAGE_TO_CUSTOMER,
            @SerializedName("open_order_history")
            OPEN_ORDER_HISTORY,
            @SerializedName("filter_orders_by_status")
            FILTER_ORDERS_BY_STATUS,
            @SerializedName("export_orders_data")
            EXPORT_ORDERS_DATA,
            @SerializedName("remove_track_code")
            REMOVE_TRACK_CODE,
            @SerializedName("change_track_code")
            CHANGE_TRACK_CODE,
            @SerializedName("create_color_tag")
            CREATE_COLOR_TAG,
            @SerializedName("delete_color_tag")
            DELETE_COLOR_TAG,
            @SerializedName("attach_color_tag")
            ATTACH_COLOR_TAG,
            @SerializedName("detach_color_tag")
            DETACH_COLOR_TAG,
            @SerializedName("open_delivery_point_info")
            OPEN_DELIVERY_POINT_INFO,
            @SerializedName("open_track_code_link")
            OPEN_TRACK_CODE_LINK,
            @SerializedName("open_payment")
            OPEN_PAYMENT,
            @SerializedName("cancel_payment")
            CANCEL_PAYMENT,
            @SerializedName("open_receipt_link")
            OPEN_RECEIPT_LINK
        }

        enum class Source {
            @SerializedName("cart")
            CART,
            @SerializedName("order_list_link")
            ORDER_LIST_LINK,
            @SerializedName("order_link")
            ORDER_LINK,
            @SerializedName("order_button")
            ORDER_BUTTON,
            @SerializedName("im_reminder")
            IM_REMINDER
        }
    }

    /**
     * Follows the same tagged pattern as TypeRatingView but has two payload slots; create fills
     * exactly one slot, sets type to match it and leaves the other slot null.
     */
    data class TypeRatingClick private constructor(
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("type_rating_click_review")
        val typeRatingClickReview: TypeRatingClickReviewItem? = null,
        @SerializedName("type_rating_send_review")
        val typeRatingSendReview: TypeRatingSendReviewItem? = null
    ) : SchemeStat.TypeClick.Payload {

        enum class Type {
            @SerializedName("type_rating_click_review")
            TYPE_RATING_CLICK_REVIEW,
            @SerializedName("type_rating_send_review")
            TYPE_RATING_SEND_REVIEW
        }

        interface Payload

        companion object {
            /**
             * For example, create(TypeRatingSendReviewItem(ownerId = 7)) gives type
             * TYPE_RATING_SEND_REVIEW, typeRatingClickReview null and typeRatingSendReview holding
             * the item, while create() with no argument leaves all three null.
             */
            fun create(payload: Payload? = null): TypeRatingClick {
                return if (payload == null) {
                    TypeRatingClick()
                } else {
                    // The is-checks run in order and the first match wins; any Payload that is
                    // neither item class throws.
                    when (payload) {
                        is TypeRatingClickReviewItem -> {
                            TypeRatingClick(
                                Type.TYPE_RATING_CLICK_REVIEW,
                                payload,
                                null
                            )
                        }
                        is TypeRatingSendReviewItem -> {
                            TypeRatingClick(
                                Type.TYPE_RATING_SEND_REVIEW,
                                null,
                                payload
                            )
                        }
                        else -> throw IllegalArgumentException("payload must be one of (TypeRatingClickReviewItem, TypeRatingSendReviewItem)")
                    }
                }
            }
        }
    }

    /**
     * All three rating items share owner_id, rate_value and rate_count, and only ownerId is
     * required. Each item implements a different Payload interface, and that interface decides
     * which wrapper's create accepts it.
     */
    data class TypeRatingShowReviewItem(
        @SerializedName("owner_id")
        val ownerId: Long,
        @SerializedName("rate_value")
        val rateValue: Float? = null,
        @SerializedName("rate_count")
        val rateCount: Int? = null
    ) : TypeRatingView.Payload

    data class TypeRatingClickReviewItem(
        @SerializedName("owner_id")
        val ownerId: Long,
        @SerializedName("rate_value")
        val rateValue: Float? = null,
        @SerializedName("rate_count")
        val rateCount: Int? = null
    ) : TypeRatingClick.Payload

    data class TypeRatingSendReviewItem(
        @SerializedName("owner_id")
        val ownerId: Long,
        @SerializedName("rate_value")
        val rateValue: Float? = null,
        @SerializedName("rate_count")
        val rateCount: Int? = null,
        @SerializedName("review_rate")
        val reviewRate: Int? = null,
        @Transient
        val reviewText: String? = null
    ) : TypeRatingClick.Payload {

        /**
         * Declared in the class body, so it is left out of equals, hashCode, toString and the copy
         * parameters; equality still covers reviewText because that is a constructor property.
         */
        @SerializedName("review_text")
        val filteredReviewText: FilteredString = FilteredString(StringTable.getString(1050))

        /**
         * Runs after the property initializer above, so the FilteredString already exists when its
         * value is set; copy() goes through the constructor and repeats this step.
         */
        init {
            filteredReviewText.value = reviewText
        }

        /**
         * Adapter that replaces the reflection mapping for this class. It reads and writes the raw
         * reviewText instead of filteredReviewText and uses the same five keys in both directions.
         */
        class PersistenceSerializer : JsonSerializer<TypeRatingSendReviewItem>,
            JsonDeserializer<TypeRatingSendReviewItem> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TypeRatingSendReviewItem? {
                // A JSON element that is not an object fails this cast with ClassCastException.
                json as JsonObject

                // owner_id is read with getLong and the other keys with opt helpers, which matches
                // the constructor, where only ownerId is non-null. Passing the text through the
                // constructor reruns init, so filteredReviewText is rebuilt from it.
                return TypeRatingSendReviewItem(
                    json.getLong("owner_id"),
                    json.optFloat("rate_value"),
                    json.optInt("rate_count"),
                    json.optInt("review_rate"),
                    json.optString("review_text")
                )
            }

            override fun serialize(
                src: TypeRatingSendReviewItem,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                // Gson's addProperty stores a null value as JsonNull, so unset optional fields
                // appear as null members in the resulting tree.
                return JsonObject().apply {
                    addProperty("owner_id", src.ownerId)
                    addProperty("rate_value", src.rateValue)
                    addProperty("rate_count", src.rateCount)
                    addProperty("review_rate", src.reviewRate)
                    // Writes the raw reviewText, which is the value deserialize reads back and
                    // passes to the constructor.
                    addProperty("review_text", src.reviewText)
                }
            }
        }
    }
}
