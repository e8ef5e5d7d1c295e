package com.vk.superapp.api.dto.geo.staticmap

/**
 * Wraps a static map response as its raw byte array.
 */
class StaticMapResponse(val byteArray: ByteArray)
