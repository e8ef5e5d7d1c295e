package com.vk.superapp.api.dto.app

/** What a game's leaderboard screen shows: the game, its players in order, and the user's own result. */
data class WebLeaderboardData(
    val apiApplication: WebApiApplication,
    val leaderboard: List<WebGameLeaderboard>,
    val userResult: Int
)
