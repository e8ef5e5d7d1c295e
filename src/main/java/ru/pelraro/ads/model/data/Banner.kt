/*
 * Shared contract of banner kinds, exposing their statistics events and ad providers.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity

public sealed interface Banner {
  public val statistics: List<AdStatisticEntity>

  public val providers: List<AdProviderEntity>
}
