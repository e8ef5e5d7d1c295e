/*
 * Holds the order item table name, column names and content item type; the public constants feed
 * OrderItemImpl's ORMLite annotations.
 */
@file:JvmName("OrderItemImplKt")

package ru.pelraro.data.entities

const val TABLE_NAME = "order_item"

const val COL_NAME_ACCOUNT = "account"

private const val COL_NAME_ITEM_NAME = "name"

private const val COL_NAME_HREF = "itemUrl"

private const val COL_NAME_IMG_URL = "img"

const val COL_NAME_MAIL_THREAD = "mail_thread"

private const val MAIL_THREAD_INDEX = "mail_thread_representation_thread_index"

const val ORDER_ITEM_CONTENT_ITEM_TYPE: String =
    "vnd.android.cursor.item/vnd.com.fly.app.mail.content.order_item"
