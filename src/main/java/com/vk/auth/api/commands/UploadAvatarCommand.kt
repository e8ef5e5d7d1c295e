/*
 * Uploads the file at fileUri and sets it as the owner's profile photo in three steps: get an
 * upload URL, post the file there, then save the photo using the server, photo and hash values
 * that the upload returns. onExecute runs these steps in that order, and each step needs the
 * output of the one before it. Both API requests are retried by recursion up to maxRetryCount
 * extra times. The HTTP post gets the same count as its own retryCount. additionalQueryParams is
 * added to both API requests.
 */
package com.vk.auth.api.commands

import android.net.Uri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiProgressListener
import com.vk.api.sdk.VKHttpPostCall
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.internal.WebApiRequest
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class UploadAvatarCommand(
    private val currentUserId: UserId,
    private val fileUri: String,
    private val timeout: Long = TimeUnit.SECONDS.toMillis(30),
    private val maxRetryCount: Int = 2,
    private val additionalQueryParams: Map<String, Int>? = null
) : ApiCommand<Unit>() {

    /**
     * Built once and reused on every retry of requestUploadUrl, so the retries send the same
     * parameters.
     */
    private val uploadServerRequest = GetUploadServerRequest(
        ownerId = currentUserId,
        additionalQueryParams = additionalQueryParams
    )

    private fun requestUploadUrl(manager: VKApiManager, retryNumber: Int): String {
        return try {
            uploadServerRequest.execute(manager)
        } catch (e: Throwable) {
            // Counting starts at zero. With maxRetryCount 2, attempts 0, 1 and 2 are made, and the
            // failure on attempt 2 is rethrown because 3 > 2. Any Throwable counts as a failure,
            // not only API errors.
            if (retryNumber + 1 > maxRetryCount) {
                throw e
            } else {
                requestUploadUrl(manager, retryNumber + 1)
            }
        }
    }

    override fun onExecute(manager: VKApiManager) {
        // requestUploadUrl either returns a URL or throws, so the upload and save steps only run
        // after a URL has been obtained.
        uploadPhoto(manager, requestUploadUrl(manager, 0)).let { uploadResponse ->
            saveOwnerPhotoWithRetry(
                manager,
                request = SaveOwnerPhotoRequest(
                    ownerId = currentUserId,
                    server = uploadResponse.server,
                    photo = uploadResponse.photo,
                    hash = uploadResponse.hash,
                    additionalQueryParams = additionalQueryParams
                ),
                retryNumber = 0
            )
        }
    }

    private fun uploadPhoto(manager: VKApiManager, uploadUrl: String): UploadResponse {
        val builder: VKHttpPostCall.Builder = VKHttpPostCall.Builder()
            .url(uploadUrl)
            .args("lang", manager.config.lang)
        // Sends the file as the multipart field "photo" named "image.jpg", together with the
        // client language. parseUploadResponse turns the JSON reply into an UploadResponse.
        return manager.execute(
            builder
                .args("photo", Uri.parse(fileUri), "image.jpg")
                .timeout(timeout)
                .retryCount(maxRetryCount)
                .build(),
            VKApiProgressListener.EMPTY,
            this::parseUploadResponse
        )
    }

    private fun parseUploadResponse(jo: JSONObject): UploadResponse {
        return try {
            val server = jo.getString("server")
            val photo = jo.getString("photo")
            val hash = jo.getString("hash")
            return UploadResponse(
                server = server,
                photo = photo,
                hash = hash
            )
        } catch (ex: Exception) {
            // Any missing or non-string key makes JSONObject throw. That error is wrapped so
            // callers see an illegal-response exception.
            throw VKApiIllegalResponseException(ex)
        }
    }

    private fun saveOwnerPhotoWithRetry(
        manager: VKApiManager,
        request: SaveOwnerPhotoRequest,
        retryNumber: Int
    ) {
        return try {
            request.execute(manager)
        } catch (e: Throwable) {
            // Uses the same attempt counting as requestUploadUrl: 1 + maxRetryCount calls at most
            // before the last error is rethrown.
            if (retryNumber + 1 > maxRetryCount) {
                throw e
            } else {
                saveOwnerPhotoWithRetry(manager, request, retryNumber + 1)
            }
        }
    }

    private class GetUploadServerRequest(
        ownerId: UserId,
        additionalQueryParams: Map<String, Int>?
    ) : WebApiRequest<String>("photos.getOwnerPhotoUploadServer") {
        init {
            addParam("owner_id", ownerId)
            additionalQueryParams?.forEach {
                addParam(it.key, it.value)
            }
        }

        /**
         * The URL sits inside the "response" object. If either key is missing this throws, and
         * requestUploadUrl treats that as a failed attempt.
         */
        override fun parse(responseJson: JSONObject): String {
            return responseJson
                .getJSONObject("response")
                .getString("upload_url")
        }
    }

    private class SaveOwnerPhotoRequest(
        ownerId: UserId,
        server: String,
        photo: String,
        hash: String,
        additionalQueryParams: Map<String, Int>?
    ) : WebApiRequest<Unit>("photos.saveOwnerPhoto") {
        init {
            addParam("owner_id", ownerId)
            addParam("server", server)
            addParam("photo", photo)
            addParam("hash", hash)
            additionalQueryParams?.forEach {
                addParam(it.key, it.value)
            }
        }

        /**
         * The response body is ignored, so the save counts as successful whenever execute does not
         * throw.
         */
        override fun parse(responseJson: JSONObject) = Unit
    }

    private class UploadResponse(
        val server: String,
        val photo: String,
        val hash: String
    )
}
