package com.vk.core.util

import com.google.gson.stream.JsonReader
import java.io.StringReader
import org.json.JSONObject

/** Reads an org.json object with Gson's streaming reader. */
class JSONObjectGsonReader(json: JSONObject) : JsonReader(StringReader(json.toString()))
