/*
 * Base for labels that can be serialized, parcelled, sorted and identified by a generated id.
 * Equality and hashing use only the label text, and two null labels count as equal.
 */
package ru.pelraro.data.entities

import android.os.Parcelable
import java.io.Serializable

abstract class ColoredLabels : Serializable, Identifier<Int>, Parcelable, Comparable<ColoredLabels> {

	abstract var generatedId: Int

	abstract val itemId: String?

	override fun getId(): Int = generatedId

	override fun setId(value: Int) {
		generatedId = value
	}

	abstract var label: String?

	override fun hashCode(): Int {
		return label?.hashCode() ?: 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is ColoredLabels) {
			return false
		}

		if (if (label != null) label != other.label else other.label != null) {
			return false
		}
		return true
	}

	// Descending order by id
	override fun compareTo(other: ColoredLabels): Int {
		// Comparing this id 5 against other id 3 gives 3.compareTo(5) = -1, so id 5 sorts first.
		return other.getId().compareTo(getId())
	}
}
