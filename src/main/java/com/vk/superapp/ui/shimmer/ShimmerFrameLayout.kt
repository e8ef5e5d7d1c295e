package com.vk.superapp.ui.shimmer

/** The SDK's shimmer layout is the shimmer library's (com.facebook.shimmer). */
typealias ShimmerFrameLayout = com.facebook.shimmer.ShimmerFrameLayout
