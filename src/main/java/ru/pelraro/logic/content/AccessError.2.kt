package ru.pelraro.logic.content

fun AccessError.handleAccessError(holder: AccessCallBackHolder) {
    when (this) {
        is AccessError.AuthAccessDenied -> {
            holder.onAuthAccessDenied(this.profile)
        }
        is AccessError.CannotResolveFolder -> {
            // A missing or non-numeric id is skipped silently, since toLong throws on non-numeric
            // text; the callback is never reached then.
            this.unresolvedFolderId?.toLong()?.let { holder.onCannotResolveFolder(it) }
        }
        is AccessError.FolderAccessDenied -> {
            holder.onFolderAccessDenied(this.folder)
        }
    }
}
