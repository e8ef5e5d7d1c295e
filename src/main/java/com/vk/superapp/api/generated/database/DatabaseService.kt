package com.vk.superapp.api.generated.database

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.database.dto.DatabaseGetCitiesResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method here has a body in the interface itself, so an implementation needs to override
 * nothing.
 */
interface DatabaseService {
  /**
   * Returns a list of cities.
   *
   * @param countryId identifier of the country
   * @param regionId identifier of the region
   * @param q search query
   * @param needAll whether to return all cities of the country
   * @param offset offset необходимый для выборки определенного подмножества городов
   * @param count количество городов, которое необходимо вернуть
   * @return [DatabaseGetCitiesResponseDto]
   */
  public fun databaseGetCities(
    countryId: Int,
    regionId: Int? = null,
    q: String? = null,
    needAll: Boolean? = null,
    offset: Int? = null,
    count: Int? = null,
  ): ApiMethodCall<DatabaseGetCitiesResponseDto> {
    val methodCall = InternalApiMethodCall<DatabaseGetCitiesResponseDto>(
        methodName = "database.getCities",
        parser = this::parseDatabaseGetCitiesResponse
      )
    // country_id is the only parameter always sent; the bound 0 matches COUNTRY_ID_MIN.
    methodCall.addParam("country_id", countryId, 0)
    // Optional parameters are added only when non-null, so passing null leaves the key out of the
    // request instead of sending an empty value.
    if (regionId != null) {
      methodCall.addParam("region_id", regionId, 0)
    }
    if (q != null) {
      methodCall.addParam("q", q)
    }
    if (needAll != null) {
      methodCall.addParam("need_all", needAll)
    }
    if (offset != null) {
      methodCall.addParam("offset", offset, 0)
    }
    if (count != null) {
      // These limits repeat COUNT_MIN and COUNT_MAX as literals, so a change to one must be made
      // to the other.
      methodCall.addParam("count", count, 0, 1000)
    }
    return methodCall
  }

  private fun parseDatabaseGetCitiesResponse(reader: JsonReader): DatabaseGetCitiesResponseDto {
    // The type is built at runtime because generic type arguments are erased on the JVM. Only the
    // inner response field is returned.
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        DatabaseGetCitiesResponseDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<DatabaseGetCitiesResponseDto>>(reader,
        rootDtoType)
    return result.response
  }

  /**
   * These limits are Long, while the matching parameters are Int.
   */
  public object DatabaseGetCitiesRestrictions {
    public const val COUNTRY_ID_MIN: Long = 0

    public const val REGION_ID_MIN: Long = 0

    public const val OFFSET_MIN: Long = 0

    public const val COUNT_MIN: Long = 0

    public const val COUNT_MAX: Long = 1000
  }
}
