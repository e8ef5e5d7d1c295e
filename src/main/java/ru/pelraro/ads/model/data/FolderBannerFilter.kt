/*
 * Holds a list of IDs to include and a list to exclude. The lists are built from comma-separated
 * strings or given directly, and can be turned back into strings.
 */
package ru.pelraro.ads.model.data

public class FolderBannerFilter private constructor(
  private val filterIds: List<Long>?,
  private val excludeIds: List<Long>?,
) {

  public companion object {
    private fun parseIds(str: String?): List<Long> {
      // A null or empty string gives an empty list.
      if (str == null || str.isEmpty()) return emptyList()
      return try {
        str.split(',').map { it.toLong() }
      } catch (e: NumberFormatException) {
        emptyList()
      }
    }

    /**
     * A null list gives null, while an empty list gives "".
     */
    private fun List<Long>?.joinIds(): String? {
      return this?.joinToString(",")
    }

    public fun create(filter: String?, exclude: String?): FolderBannerFilter {
      return FolderBannerFilter(
        parseIds(filter),
        parseIds(exclude)
      )
    }

    /**
     * The lists are stored as passed and may be null, unlike create, which never stores null.
     */
    public fun createFromIds(filter: List<Long>?, exclude: List<Long>?): FolderBannerFilter {
      return FolderBannerFilter(
        filter,
        exclude
      )
    }
  }

  public fun getFilterString(): String? {
    return filterIds.joinIds()
  }

  public fun getExcludeString(): String? {
    return excludeIds.joinIds()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderBannerFilter) return false
    // Lists are compared by content, and a null list is not equal to an empty one.
    return filterIds == other.filterIds && excludeIds == other.excludeIds
  }

  override fun hashCode(): Int = 31 * (filterIds?.hashCode() ?: 0) + (excludeIds?.hashCode() ?: 0)
}
