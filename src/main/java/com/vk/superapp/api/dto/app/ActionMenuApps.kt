/*
 * Pairs a title with the list of web applications grouped under it.
 */
package com.vk.superapp.api.dto.app

data class ActionMenuApps(val title: String, val apps: List<WebApiApplication>)
