package ru.pelraro.libverify.requests.response

import java.io.InputStream

import ru.pelraro.libverify.content.ContentApiPayload
import ru.pelraro.verify.core.requests.response.ResponseBase

@Suppress("Unused", "PropertyName")
internal class ContentApiResponse : ResponseBase<ContentApiPayload>() {
    var content: InputStream? = null
    var eTag: String = ""
    var isLoadedFromCache: Boolean = false

    /**
     * Only the presence of a content stream decides success; an empty eTag or a cache hit does
     * not.
     */
    override fun isOk(): Boolean {
        return content != null
    }
}
