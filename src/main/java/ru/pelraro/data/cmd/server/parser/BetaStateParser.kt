/*
 * Reads a BetaState from the integer "build" and long "beta_time" fields. A missing or mistyped
 * field throws JSONException.
 */
package ru.pelraro.data.cmd.server.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.logic.betastate.BetaState

class BetaStateParser : JSONParser<BetaState>() {
    @Throws(JSONException::class)
    override fun parse(jsonObject: JSONObject): BetaState {
        val version = jsonObject.getInt("build")
        val date = jsonObject.getLong("beta_time")
        return BetaState(version, date)
    }

    companion object
}
