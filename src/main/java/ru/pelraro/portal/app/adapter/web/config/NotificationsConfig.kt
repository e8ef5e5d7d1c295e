/*
 * Marker type with no members; implementers share only this type.
 */
package ru.pelraro.portal.app.adapter.web.config

interface NotificationsConfig
