/*
 * Generic Gson serializer contract that turns geocoding response types into JSON.
 */
package com.vk.superapp.api.dto.geo.coder.serializers

import com.google.gson.JsonSerializer
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse

interface GeoCodingSerializer<T : GeoCodingResponse> : JsonSerializer<T>
