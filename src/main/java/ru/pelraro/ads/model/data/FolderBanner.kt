package ru.pelraro.ads.model.data

import java.util.UUID
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdProviderEntity.SourceType
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity.ActionType
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity

public data class FolderBanner(
  val segment: String,
  override val providers: List<AdProviderEntity>,
  override val statistics: List<AdStatisticEntity>,
  val settings: FolderBannerSettingsEntity,
  val filter: FolderBannerFilter?,
  val closedTime: Long?,
  val position: Int,
  val isExpired: Boolean = false,
) : Banner {

  /**
   * The iterator is created once, so provider selection only moves forward.
   */
  private val providerIterator: Iterator<AdProviderEntity> = providers.iterator()

  /**
   * next() throws when providers is empty, so a FolderBanner needs at least one provider.
   */
  var currentProvider: AdProviderEntity = providerIterator.next()
    private set

  /**
   * Идентификатор рекламной выдачи
   */
  var requestId: UUID = UUID.randomUUID()
    private set

  // Returns the first equal entry, so with duplicate providers it may be an earlier index than
  // the one in use.
  val currentProviderIndex: Int
    get() = providers.indexOf(currentProvider)

  private fun Iterable<AdStatisticEntity>.filterStatistics(type: ActionType): List<AdStatisticEntity> {
    return this.filter {
      !it.reported && it.actionType == type &&
        (it.extrasProviderId?.equals(currentProvider.id) ?: true)
    }
  }

  /**
   * @return список событий о клике на рекламу
   */
  fun getClickStatistics(): List<AdStatisticEntity> {
    return (statistics + currentProvider.statistics).filterStatistics(ActionType.CLICK)
  }

  /**
   * @return список событий об убирании рекламы пользователем
   */
  fun getClosedByUserStatistics(): List<AdStatisticEntity> {
    return (statistics + currentProvider.statistics).filterStatistics(ActionType.CLOSEDBYUSER)
  }

  /**
   * @return список событий о просмотре рекламы
   *  (пустой для провайдеров из очереди баннеров)
   */
  fun getShownOnScrollStatistics(): List<AdStatisticEntity> {
    return when (currentProvider.sourceType) {
      SourceType.BANNER_QUEUE -> emptyList()
      else -> (statistics + currentProvider.statistics).filterStatistics(ActionType.SHOWNONSCROLL)
    }
  }

  /**
   * @param isExpired устарел ли баннер
   * @return копия с обновленным временным флагом
   */
  fun withExpired(isExpired: Boolean): FolderBanner {
    // copy() builds a fresh iterator and requestId, so the copy starts again from the first
    // provider.
    return copy(isExpired = isExpired)
  }

  /**
   * @return true, если есть следующий провайдер в списке и он может быть использован
   */
  fun moveToNextProvider(): Boolean {
    if (!providerIterator.hasNext()) return false
    currentProvider = providerIterator.next()
    // The switch always happens; false here means an RB_SERVER provider on an expired banner.
    return currentProvider.type != AdProviderType.RB_SERVER || !isExpired
  }

  /**
   * Генерит новый идентификатор рекламной выдачи
   */
  fun regenerateRequestId() {
    requestId = UUID.randomUUID()
  }

  override fun toString(): String {
    return "FolderBanner(position:$position, isExpired:$isExpired, providers:$providers)"
  }
}
