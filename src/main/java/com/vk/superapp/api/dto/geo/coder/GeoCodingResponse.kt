package com.vk.superapp.api.dto.geo.coder

/**
 * Answer of the geo coder; each API version has its own subclass and Gson adapters.
 */
abstract class GeoCodingResponse
