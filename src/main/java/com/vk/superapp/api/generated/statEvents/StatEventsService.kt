/*
 * Builds request objects for a family of statistics-event API methods and decodes their replies.
 * Each public method creates an InternalApiMethodCall with a fixed method name and a matching
 * private parser. It adds the event list as one JSON string and, in the non-anonymous variants, an
 * optional sig. It then returns the call without sending it. Each parser reads a RootResponseDto
 * wrapper from the reply stream with the shared GsonHolder.gson instance and returns the wrapped
 * StatEventsBaseResponseDto.
 */
package com.vk.superapp.api.generated.statEvents

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.statEvents.dto.StatEventsBaseResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * The factory StatEventsService() returns an object with an empty body, so every call uses the
 * default method bodies declared here.
 */
public interface StatEventsService {
  /**
   * When sig keeps its null default, the request has no sig parameter at all rather than an empty
   * one.
   */
  public fun statEventsAdd(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    // The parser is stored as a function reference on the call object, so decoding happens only
    // when that object later processes a reply.
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.add",
      parser = ::parseAddResponse,
    )
    // The whole list becomes one JSON array string, so two events are sent as a single "events"
    // value of the form [{...},{...}]. An empty list is sent as [].
    method.addParam("events", GsonHolder.gson.toJson(events))
    // Only a non-null sig is added.
    if (sig != null) method.addParam("sig", sig)
    return method
  }

  /**
   * Unlike statEventsAdd, this variant takes no sig parameter, so its request carries only the
   * events value.
   */
  public fun statEventsAddAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addAnonymously",
      parser = ::parseAddAnonymouslyResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Has the same shape as the anonymous variant above and differs only in method name and parser.
   */
  public fun statEventsAddClipsApp(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addClipsApp",
      parser = ::parseAddClipsAppResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Like the other anonymous variants, it builds an events-only request under its own method name.
   */
  public fun statEventsAddClipsAppAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addClipsAppAnonymously",
      parser = ::parseAddClipsAppAnonymouslyResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Mirrors statEventsAdd, including the optional sig that is added only when non-null.
   */
  public fun statEventsAddSAKMobile(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addSAKMobile",
      parser = ::parseAddSAKMobileResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) method.addParam("sig", sig)
    return method
  }

  /**
   * An events-only counterpart of statEventsAddSAKMobile.
   */
  public fun statEventsAddSAKMobileAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addSAKMobileAnonymously",
      parser = ::parseAddSAKMobileAnonymouslyResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Follows the same events-plus-optional-sig pattern as statEventsAdd under its own method name.
   */
  public fun statEventsAddSAKWeb(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addSAKWeb",
      parser = ::parseAddSAKWebResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) method.addParam("sig", sig)
    return method
  }

  public fun statEventsAddSAKWebAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addSAKWebAnonymously",
      parser = ::parseAddSAKWebAnonymouslyResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Shares the events-plus-optional-sig pattern. Only the method name and parser differ from
   * statEventsAdd.
   */
  public fun statEventsAddVKID(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addVKID",
      parser = ::parseAddVKIDResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) method.addParam("sig", sig)
    return method
  }

  /**
   * An events-only counterpart of statEventsAddVKID.
   */
  public fun statEventsAddVKIDAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val method = InternalApiMethodCall<StatEventsBaseResponseDto>(
      methodName = "statEvents.addVKIDAnonymously",
      parser = ::parseAddVKIDAnonymouslyResponse,
    )
    method.addParam("events", GsonHolder.gson.toJson(events))
    return method
  }

  /**
   * Gets its result by deserializing the outer RootResponseDto envelope and returning its response
   * field.
   */
  private fun parseAddResponse(reader: JsonReader): StatEventsBaseResponseDto {
    // A parameterized Type is built at runtime because the class literal alone loses the generic
    // argument. Without the argument, Gson would not know to build the inner field as
    // StatEventsBaseResponseDto.
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    // Deserialization consumes tokens from the reader, so a reply stream can be parsed only once
    // by this call.
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    // If the response field is null, this cast to a non-null type throws instead of returning
    // null.
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * Its body matches parseAddResponse. It exists so the anonymous method has a parser of its own
   * to reference.
   */
  private fun parseAddAnonymouslyResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * Uses the same envelope-unwrapping steps as parseAddResponse.
   */
  private fun parseAddClipsAppResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  private fun parseAddClipsAppAnonymouslyResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * Identical decoding steps, paired with statEventsAddSAKMobile.
   */
  private fun parseAddSAKMobileResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  private fun parseAddSAKMobileAnonymouslyResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * Identical decoding steps, paired with statEventsAddSAKWeb.
   */
  private fun parseAddSAKWebResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  private fun parseAddSAKWebAnonymouslyResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * Identical decoding steps, paired with statEventsAddVKID.
   */
  private fun parseAddVKIDResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }

  /**
   * As with every parser here, a change to the envelope format has to be applied to each copy,
   * because none of them delegates to another.
   */
  private fun parseAddVKIDAnonymouslyResponse(reader: JsonReader): StatEventsBaseResponseDto {
    val rootType = TypeToken.getParameterized(
      RootResponseDto::class.java,
      StatEventsBaseResponseDto::class.java).type
    val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(reader,
        rootType)
    return rootResponse.response as StatEventsBaseResponseDto
  }
}
