/*
 * Factory returning an ArticlesService that relies only on the interface's method bodies.
 */
package com.vk.superapp.api.generated.articles

fun ArticlesService(): ArticlesService = object : ArticlesService {}
