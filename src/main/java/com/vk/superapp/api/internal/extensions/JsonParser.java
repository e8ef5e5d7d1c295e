/*
 * Declares one method that turns a JSONObject into a T.
 */
package com.vk.superapp.api.internal.extensions;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

interface JsonParser<T> {
    T parse(@NotNull JSONObject jsonObject);
}
