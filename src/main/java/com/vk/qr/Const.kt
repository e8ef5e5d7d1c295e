/*
 * Holds a single shared float constant, 0.7, for package-wide use.
 */
package com.vk.qr

object Const {
	const val SUBTENDED_SIZE_FACTOR = 0.7f
}
