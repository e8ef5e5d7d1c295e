package com.vk.api.external.anonymous

import android.content.Context

/**
 * [VkTokenSigner] предназначен для подписи токена.
 * В приложении вам необходимо реализовать [signToken] как указано ниже:
 */
interface VkTokenSigner {

    /**
     * [signToken] предназначен для получения подписи токена.
     * Пример:
     *
     *  fun signToken(context: Context): String {
     *     val signatureTokenHash = try {
     *         // получаем правильную подпись вашего приложения
     *         val signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
     *         val signature = signatures[0]
     *
     *         // Берем MD5 у подписи приложения
     *         val md = MessageDigest.getInstance("MD5")
     *         val signatureTokenBytes = md.digest(signature.toByteArray())
     *
     *         val signatureTokenHash = signatureTokenBytes.hashToString()
     *
     *         // Убираем лишние нолики в начале строки
     *         signatureTokenHash.substring(0, 1).equals("0") ? signatureTokenHash.substring(1) : signatureTokenHash
     *     } catch (e: Exception) {
     *       // не забываем про исключения
     *     }
     *     return signatureTokenHash
     *  }
     *
     * @param context контекст, можно использовать для получения сведений о своем приложении
     */
    fun signToken(context: Context): String
}
