/*
 * Provides three helpers: recursive deletion, a hex digest of a stream, and unpacking a zip stream
 * into a directory. unzip resolves each entry name against the canonical target directory. Through
 * isInsideDirectory it rejects any entry that lands outside the target before writing it. Both
 * stream helpers close the stream they are given.
 */
package ru.pelraro.offlinebundle.updatesdelivery.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipInputStream

internal object FileUtils {
    /**
     * Deletes a file or a whole tree, discarding both the Boolean result of Kotlin's
     * deleteRecursively and any exception, so the caller cannot tell whether anything remained.
     */
    fun deleteRecursively(path: String) {
        try {
            File(path).deleteRecursively()
        } catch (e: Exception) { }
    }

    /**
     * Reads the source in 4096-byte chunks into MessageDigest and returns lowercase hex. use
     * closes the source even when a read throws.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeHash(source: InputStream, algorithm: HashAlgorithm): String {
        val digest = MessageDigest.getInstance(algorithm.javaMessageDigestName)
        val buffer = ByteArray(4096)
        source.use {
            var read = source.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = source.read(buffer)
            }
        }
        // Signum 1 keeps the value non-negative, so no minus sign appears, but leading zero
        // nibbles are dropped: a SHA-256 digest starting 0x00 0x0a gives 61 hex chars instead of
        // 64.
        val md5sumHex = BigInteger(1, digest.digest()).toString(16)

        // Pads back to two hex chars per digest byte. Output already that long is left as is.
        return md5sumHex.padStart(digest.digestLength * 2, '0')
    }

    @Throws(IOException::class)
    fun unzip(source: InputStream, target: String) {
        ZipInputStream(source).use {
            val targetDir = File("$target/").canonicalFile
            var entry = it.nextEntry
            var droppedBytes: ByteArray
            var bytesCount: Int
            var outputStream: BufferedOutputStream
            var zipFile: File
            while (entry != null) {
                zipFile = File("$target/${entry.name}")
                // Entries such as ../x stop the whole unzip here, and entries already written stay
                // on disk.
                if (!isInsideDirectory(targetDir, zipFile)) {
                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                }
                if (entry.isDirectory) {
                    if (!zipFile.isDirectory) zipFile.mkdirs()
                } else {
                    // A file entry may come without its directory entry, so its parent is created
                    // here. mkdirs results are not checked, and a failure shows up when the
                    // FileOutputStream is opened.
                    zipFile.parentFile?.run {
                        if (!this.isDirectory) zipFile.parentFile?.mkdirs()
                    }
                    outputStream = BufferedOutputStream(
                        FileOutputStream("$target/${entry.name}"),
                        4096
                    )
                    outputStream.use { output ->
                        droppedBytes = ByteArray(4096)
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the whole archive.
                        bytesCount = it.read(droppedBytes)
                        while (bytesCount != -1) {
                            output.write(droppedBytes, 0, bytesCount)
                            bytesCount = it.read(droppedBytes)
                        }
                        it.closeEntry()
                    }
                }
                entry = it.nextEntry
            }
        }
    }

    @Throws(IOException::class)
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val directoryPath = directory.canonicalPath
        val filePath = file.canonicalPath
        // The target itself counts as inside, as for an entry named ./.
        if (filePath == directoryPath) return true
        // Adding the separator keeps /data/out2/a from matching the directory /data/out.
        val prefix = if (directoryPath.endsWith(File.separator)) directoryPath else directoryPath + File.separator
        return filePath.startsWith(prefix)
    }

    /**
     * Each constant holds the standard algorithm name passed to MessageDigest.getInstance.
     */
    internal enum class HashAlgorithm(val javaMessageDigestName: String) {
        MD5("MD5"),
        SHA_1("SHA-1"),
        SHA_224("SHA-224"),
        SHA_256("SHA-256"),
        SHA_384("SHA-384"),
        SHA_512("SHA-512");
    }
}
