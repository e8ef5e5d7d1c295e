package ru.pelraro.search.metasearch.data.parser

import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Парсер ответа на запрос поиска
 *
 * @param T тип результата поиска
 */
abstract class ResultParser<T : SearchResult> {

    /**
     * Преобразование JSONObject запроса поиска в список [T]
     */
    @Throws(JSONException::class)
    abstract fun parse(result: JSONObject): List<T>?
}
