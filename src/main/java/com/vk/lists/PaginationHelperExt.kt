package com.vk.lists

/** Builds the helper and binds it to [view], whose list it pages. */
fun PaginationHelper.Builder.buildAndBind(view: RecyclerPaginatedView): PaginationHelper = build(view)
