/*
 * Marker interface for direct-games handlers; adds no members to JsBaseHandlers.
 */
package com.vk.superapp.js.bridge.handlers

internal interface JsUnsupportedDirectGamesHandlers : JsBaseHandlers
