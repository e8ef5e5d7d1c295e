package com.vk.superapp.api.dto.app

/** The games catalog's main page: its sections of games and the featured games above them. */
data class GamesPage(val sections: List<AppsSection>, val featuredApps: List<WebApiApplication>)
