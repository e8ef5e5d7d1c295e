/*
 * Turns a widget API response into parsed widgets plus lookup maps of the apps, users and groups
 * those widgets refer to. The three object arrays are parsed first and indexed by id into
 * WidgetObjects. That object is then passed to every UniversalWidget.parse call so the widgets can
 * resolve their references. A missing array yields an empty list.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget

import org.json.JSONObject

internal data class UniWidgetsResponse(
    val widgets: List<UniversalWidget>,
    val objects: WidgetObjects,
) {
    companion object {
        fun parse(context: Context, json: JSONObject): UniWidgetsResponse {
            val apps = json.optJSONArray("mini_apps")?.let { array ->
                List(array.length()) {
                    // An element that is not an object gives null through return@List, and
                    // filterNotNull drops it. Exceptions from this parse are not caught, so one of
                    // them ends the whole parse.
                    WebApiApplication.CREATOR.parse(array.optJSONObject(it) ?: return@List null)
                }
            }?.filterNotNull().orEmpty()
            val profiles = json.optJSONArray("profiles")?.let { array ->
                List(array.length()) {
                    WebUserShortInfo.CREATOR.parse(array.optJSONObject(it) ?: return@List null)
                }
            }?.filterNotNull().orEmpty()
            val groups = json.optJSONArray("groups")?.let { array ->
                List(array.length()) {
                    WebGroupShortInfo.CREATOR.parse(array.optJSONObject(it) ?: return@List null)
                }
            }?.filterNotNull().orEmpty()

            // associateBy keeps the last entry for a repeated id, so duplicates collapse into one
            // map value.
            val objects = WidgetObjects(
                apps = apps.associateBy { it.id },
                users = profiles.associateBy { it.id.value },
                groups = groups.associateBy { it.info.id },
            )

            val widgets = json.optJSONArray("widgets")?.let { array ->
                List(array.length()) {
                    array.optJSONObject(it)?.let {
                        // Each widget is parsed on its own. If one throws, the error is logged
                        // with WebLogger and only that widget is skipped, so one bad entry leaves
                        // the rest of the list intact.
                        try {
                            UniversalWidget.parse(it, objects)
                        } catch (t: Throwable) {
                            WebLogger.e(t)
                            null
                        }
                    }
                }
            }?.filterNotNull().orEmpty()

            return UniWidgetsResponse(widgets, objects)
        }
    }
}
