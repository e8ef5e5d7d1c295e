package ru.pelraro.ads.model.data

import ru.pelraro.ads.model.AdProviderType

/**
 * @property banners информация о баннерах по позициям
 */
public data class AdPlaceholder(
  private var banners: List<Info>,
) {

  /**
   * Информация о баннере
   *
   * @property position позиция встраивания
   * @property type тип провайдера рекламы
   */
  public data class Info(
    private var position: Int,
    private var type: AdProviderType,
  )
}
