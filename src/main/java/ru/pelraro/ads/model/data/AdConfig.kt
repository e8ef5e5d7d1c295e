/*
 * Holds a segment's ad settings: version, ttl, creation time, preload flag and banners.
 */
package ru.pelraro.ads.model.data

public data class AdConfig(
  public val segment: String,
  public val version: String?,
  public val ttl: Int,
  public val dateCreated: Long,
  public val preloadEnabled: Boolean,
  public val banners: List<Banner>,
)
