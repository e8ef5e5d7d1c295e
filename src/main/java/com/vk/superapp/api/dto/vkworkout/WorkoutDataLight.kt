/*
 * Converts lightweight workout records to and from org.json structures, and builds them from full
 * WorkoutData. workoutsToJson writes the same keys that parseJson reads, so each element of its
 * array can be passed back to parseJson.
 */
package com.vk.superapp.api.dto.vkworkout

import com.vk.core.extensions.getStringOrNull
import org.json.JSONArray
import org.json.JSONObject

data class WorkoutDataLight(
    val id: String,
    val timeStamp: Long,
    val title: String?,
    val calories: Int
) {
    companion object {
        fun workoutsToJson(workouts: List<WorkoutDataLight>): JSONArray {
            val arr = JSONArray()
            workouts.forEach { workout ->
                arr.put(JSONObject().apply {
                    put("id", workout.id)
                    put("timestamp", workout.timeStamp)
                    // A null title removes the "title" key instead of storing a value.
                    put("title", workout.title)
                    put("calories", workout.calories)
                })
            }
            return arr
        }

        fun parseJson(json: JSONObject): WorkoutDataLight {
            // getString and getLong throw JSONException when "id" or "timestamp" is missing, so
            // those two fields are required.
            val id = json.getString("id")
            val timeStamp = json.getLong("timestamp")
            val title = json.getStringOrNull("title")
            // Missing or non-numeric calories become 0.
            val calories = json.optInt("calories", 0)
            return WorkoutDataLight(id, timeStamp, title, calories)
        }

        /**
         * A workout with no endTime gets the current wall-clock time in milliseconds, so repeated
         * calls give different timestamps.
         */
        fun parseWorkoutData(workoutData: WorkoutData): WorkoutDataLight =
            WorkoutDataLight(
                id = workoutData.id,
                timeStamp = workoutData.endTime ?: System.currentTimeMillis(),
                title = workoutData.title,
                calories = workoutData.details.calories,
            )
    }
}
