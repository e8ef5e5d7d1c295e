/*
 * Holds the values needed to archive mail and gives them value semantics: two instances are equal
 * only when all five fields are equal, and equal instances hash alike.
 */
package ru.pelraro.logic.content.sync

class ArchiveMailParams(
        val mailId: List<String>,
        val archiveName: String,
        val isThread: Boolean,
        val srcFolder: Long,
        val index: Int) {
    /**
     * mailId is a List, so equality depends on element order; the same ids in a different order
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ArchiveMailParams -> false
            mailId != other.mailId -> false
            archiveName != other.archiveName -> false
            isThread != other.isThread -> false
            srcFolder != other.srcFolder -> false
            index != other.index -> false
            else -> true
        }
    }

    /**
     * Combines the same five fields that equals checks with the 31 multiplier, so equal objects
     * get equal hashes; isThread adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = mailId.hashCode()
        result = 31 * result + archiveName.hashCode()
        result = 31 * result + (if (isThread) 1 else 0)
        result = 31 * result + srcFolder.hashCode()
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "ArchiveMailParams(mailId=$mailId, archiveName=$archiveName, isThread=$isThread, srcFolder=$srcFolder, index=$index)"
    }
}
