/*
 * Encrypts and decrypts strings with a DES cipher, using a secret key fetched from a
 * KeyStoreInterface under the alias given to the constructor, and stores ciphertext as Base64
 * text. When fetching the key throws, encrypt switches to KeyStore.LEGACY and keeps that store for
 * later calls. Callers can read the current store through keyStore. fromStrategy turns a stored
 * strategy string back into a key store. For the cipher exceptions they catch, both methods log
 * the error and return null instead of throwing.
 */
package ru.pelraro.pin

import android.content.Context
import android.text.TextUtils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Base64Coder

@LogConfig(logLevel = Level.D, logTag = "DataEncrypt")
class DataEncrypt(private val mContext: Context, private val mAlias: String, keyStore: KeyStoreInterface) {

    /**
     * Anyone can read it, but only the fallback in encrypt changes it.
     */
    var keyStore: KeyStoreInterface = keyStore
        private set

    fun decrypt(message: String?): String? {
        // A missing key gives null before any cipher work. Unlike in encrypt, an exception from
        // getSecretKey is not caught here and reaches the caller.
        val key = keyStore.getSecretKey(mAlias, mContext) ?: return null
        return try {
            val desCipher: Cipher = Cipher.getInstance("DES")
            desCipher.init(Cipher.DECRYPT_MODE, key)

            // Reverses encrypt: the Base64 text is decoded to bytes, decrypted, and read as UTF-8.
            String(
                    desCipher.doFinal(
                            Base64Coder.decodeString(
                                    message
                            )
                    ),
                    Charsets.UTF_8
            )
        } catch (e: IllegalBlockSizeException) {
            log.e("decrypt error ", e)
            null
        } catch (e: InvalidKeyException) {
            log.e("decrypt error ", e)
            null
        } catch (e: BadPaddingException) {
            log.e("decrypt error ", e)
            null
        } catch (e: NoSuchAlgorithmException) {
            log.e("decrypt error ", e)
            null
        } catch (e: NoSuchPaddingException) {
            log.e("decrypt error ", e)
            null
        } catch (e: IllegalArgumentException) {
            log.e("decrypt error ", e)
            null
        }
    }

    fun encrypt(message: String): String? {
        // If fetching the key throws IllegalArgumentException, IllegalStateException or
        // NullPointerException, the store is replaced with KeyStore.LEGACY and the key is fetched
        // again. An exception from that second fetch is not caught.
        val key: SecretKey? = try {
            keyStore.getSecretKey(mAlias, mContext)
        } catch (ignored: IllegalArgumentException) {
            keyStore = KeyStore.LEGACY
            keyStore.getSecretKey(mAlias, mContext)
        } catch (ignored: IllegalStateException) {
            keyStore = KeyStore.LEGACY
            keyStore.getSecretKey(mAlias, mContext)
        } catch (ignored: NullPointerException) {
            keyStore = KeyStore.LEGACY
            keyStore.getSecretKey(mAlias, mContext)
        }

        // A null key from either store gives null, which callers treat as a failed encryption.
        if (key == null) {
            return null
        }
        try {

            val desCipher = Cipher.getInstance("DES")

            desCipher.init(Cipher.ENCRYPT_MODE, key)

            val bytes = message.toByteArray(Charsets.UTF_8)
            // The ciphertext bytes are Base64-encoded so they can be stored as account user data
            // strings.
            return String(
                    Base64Coder.encodeBytes(
                            desCipher.doFinal(
                                    bytes
                            )
                    )
            )

        } catch (e: NoSuchAlgorithmException) {
            log.e("encrypt error ", e)
            return null
        } catch (e: NoSuchPaddingException) {
            log.e("encrypt error ", e)
            return null
        } catch (e: IllegalBlockSizeException) {
            log.e("encrypt error ", e)
            return null
        } catch (e: BadPaddingException) {
            log.e("encrypt error ", e)
            return null
        } catch (e: InvalidKeyException) {
            log.e("encrypt error ", e)
            return null
        }

    }

    companion object {
        private val log = Log.getLog(DataEncrypt::class.java)

        fun fromStrategy(encryptStrategy: String?): KeyStoreInterface {
            val keyStore: KeyStoreInterface
            // A null or empty strategy gives KeyStore.PIN. Otherwise the string is passed to
            // KeyStore.valueOf, so it must be a name that valueOf accepts.
            keyStore = if (!TextUtils.isEmpty(encryptStrategy)) {
                KeyStore.valueOf(encryptStrategy!!)
            } else {
                KeyStore.PIN
            }
            return keyStore
        }
    }
}
