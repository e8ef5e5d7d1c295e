/*
 * Decodes a downloaded image attachment into a bitmap on the coroutine executor. It publishes the
 * bitmap with its EXIF rotation on bitmapChannel, or null when decoding is refused. First it reads
 * only the image bounds. It picks a sample size from the requested view size, then doubles it
 * until the decoded pixels fit a small fraction of the heap. Only then does it decode the file.
 * The executor must be bound to the scope in onCreate before loadBitmap is called.
 */
package ru.pelraro.ui.attachmentsgallery

import android.graphics.BitmapFactory
import java.io.File
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.filemanager.thumbsource.BitmapLoader
import ru.pelraro.imageloader.DecodeBitmapFileMemoryError
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.bitmapfun.upgrade.CacheSizeInfoImpl
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.resize.ImageResizeUtils

class ImageAttachInteractorImpl(
    dataManager: DataManager,
    permissionManager: PermissionManager,
    attachInfo: AttachInformation,
    from: String,
    mailId: String,
    logger: Logger,
    private val executor: CoroutineExecutor,
    directoryRepository: DirectoryRepository,
    imageLoaderRepository: ImageLoaderRepository,
    interactorAccessor: InteractorAccessor
) : ImageAttachInteractor, BaseAttachInteractor(
    dataManager,
    permissionManager,
    attachInfo,
    from,
    mailId,
    directoryRepository,
    imageLoaderRepository,
    logger,
    interactorAccessor
) {
    private val log = logger.createLogger("ImageAttachInteractorImpl")

    override fun onCreate() {
        super.onCreate()
        // Binds the executor to this interactor's scope, so the decode tasks started by loadBitmap
        // run in that scope.
        executor.attachScope(scope)
    }

    private fun decodeBitmapFile(file: File, requiredSize: ImageSize) = with(file) {
        val options = readImageBounds()
        // Bounds reading left this flag on, which makes decodeFile return no pixels, so it must be
        // cleared before the real decode.
        options.inJustDecodeBounds = false
        // Runs before the memory check, so the memory step can only raise this size-based sample
        // size, never lower it.
        options.pickSampleSizeAccordingToSize(requiredSize)
        log.debug("pickSampleSizeAccordingToSize inSampleSize=${options.inSampleSize}")
        options.pickSampleSizeAccordingToMemory()
        log.debug("pickSampleSizeAccordingToMemory inSampleSize=${options.inSampleSize}")
        val bitmap = when {
            // Decodes only when BitmapLoader accepts these options; otherwise the result is null
            // and listeners are told decoding failed.
            BitmapLoader.canLoadDirectly(options) -> {
                // These are copied before decoding because decodeFile overwrites outHeight and
                // outWidth with the decoded size, and the error must report the source size.
                val actualHeight = options.outHeight
                val actualWidth = options.outWidth
                val sampleSize = options.inSampleSize
                try {
                    BitmapFactory.decodeFile(file.absolutePath, options)
                } catch (e: OutOfMemoryError) {
                    // Turns an out-of-memory failure into a DecodeBitmapFileMemoryError. The error
                    // carries file details, source size, sample size, requested size and cache
                    // size info, and it is thrown out of the executor task.
                    throw DecodeBitmapFileMemoryError.Builder(e)
                        .appendFileInfo(this)
                        .appendBitmapOptions(
                            actualHeight, actualWidth, sampleSize,
                            requiredSize.height, requiredSize.width
                        ).build(CacheSizeInfoImpl.create(dataManager.applicationContext))
                }
            }
            else -> null
        }
        // The rotation is only read from EXIF and passed along; the bitmap pixels themselves are
        // not rotated here.
        val orientation = ImageResizeUtils.readExifOrientation(absolutePath)
        val rotation = ImageResizeUtils.orientationToDegrees(orientation)
        if (bitmap != null) {
            log.info("Bitmap was decoded successfully")
            bitmapChannel.setValue(BitmapInfo(bitmap, rotation))
        } else {
            log.info("Bitmap decoding error")
            // Null is the failure signal; the presenter shows the file save result instead of an
            // image.
            bitmapChannel.setValue(null)
        }
    }


    override fun loadBitmap(file: File, requiredSize: ImageSize) {
        // Decoding runs on the executor, so callers get the result only through bitmapChannel.
        executor.execute { _, _ -> decodeBitmapFile(file, requiredSize) }
    }

    private fun File.readImageBounds() = BitmapFactory.Options().apply {
        // With this flag set, decodeFile only fills in outWidth, outHeight and the MIME type,
        // without allocating pixels.
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(absolutePath, this)
    }

    private fun BitmapFactory.Options.pickSampleSizeAccordingToMemory() {
        val maxMemory = maxHeapSize
        // Example: a 4000x3000 image on a 256 MiB heap. Sample 1 needs 48,000,000 bytes (0.179 of
        // the heap). Sample 2 needs 12,000,000 bytes (0.045). Sample 4 needs 3,000,000 bytes
        // (0.011), which ends the loop at 4.
        while (estimateMemoryFraction(this, maxMemory) > MAX_FRACTION_OF_MEMORY_FOR_DECODE) {
            inSampleSize *= 2
        }
    }

    private fun BitmapFactory.Options.pickSampleSizeAccordingToSize(requiredSize: ImageSize) {
        val sampleSize = ImageResizeUtils.calculateSampleSizeLimit(outHeight, outWidth,
            requiredSize.height, requiredSize.width)
        inSampleSize = sampleSize
    }

    private val maxHeapSize: Long
        get() = Runtime.getRuntime().maxMemory()

    private fun estimateMemoryFraction(options: BitmapFactory.Options, heapSize: Long): Float {
        // four bytes per decoded pixel
        val requiredMemory = estimatePixelCount(options) * 4
        // Long bytes divided by the heap size as a Float gives the share of the maximum heap the
        // decode would take.
        return requiredMemory / heapSize.toFloat()
    }

    private fun estimatePixelCount(options: BitmapFactory.Options): Long {
        // Each sample step divides both sides, so the pixel count shrinks by the square of
        // inSampleSize.
        return ((options.outHeight * options.outWidth) / (options.inSampleSize * options.inSampleSize)).toLong()
    }

    override val bitmapChannel = dataChannel<BitmapInfo?>()

    companion object {
        // A decoded bitmap may take at most 4% of the maximum heap.
        private const val MAX_FRACTION_OF_MEMORY_FOR_DECODE = 0.04f
    }
}
