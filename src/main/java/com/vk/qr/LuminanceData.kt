/*
 * Wraps a row-major luminance byte buffer with its width and height, and produces rotated copies
 * as new objects without changing the source. The quarter-turn rotations swap width and height in
 * the result.
 */
package com.vk.qr

class LuminanceData(val data: ByteArray, val imageWidth: Int, val imageHeight: Int) {

	/**
	 * Rotate the image by 180 deg. clockwise
	 */
	fun rotate180(): LuminanceData {
		// copyOf trims or zero-pads to width*height; reversing the row-major buffer then moves (x,
		// y) to (w-1-x, h-1-y).
		val newData = data.copyOf(imageHeight * imageWidth)
		newData.reverse()
		return LuminanceData(newData, imageWidth, imageHeight)
	}

	/**
	 * Rotate the image by 270 deg. clockwise
	 */
	fun rotate270(): LuminanceData {
		val newData = ByteArray(imageWidth * imageHeight)
		for (y in 0 until imageHeight) {
			for (x in 0 until imageWidth) {
				// Source (x, y) lands at row w-1-x, column y; for w=2, h=1, x=0 goes to index 1.
				newData[(imageWidth - x - 1) * imageHeight + y] = data[y * imageWidth + x]
			}
		}
		return LuminanceData(newData, imageHeight, imageWidth)
	}

	/**
	 * Rotate the image by 90 deg. clockwise
	 */
	fun rotate90(): LuminanceData {
		val newData = ByteArray(imageWidth * imageHeight)
		for (y in 0 until imageHeight) {
			for (x in 0 until imageWidth) {
				// Source (x, y) lands at row x, column h-1-y, so the top source row becomes the
				// right column.
				newData[x * imageHeight + (imageHeight - y - 1)] = data[y * imageWidth + x]
			}
		}
		return LuminanceData(newData, imageHeight, imageWidth)
	}
}
