/*
 * Kind of container a MailEntityReference points into: a folder or a search.
 */
package ru.pelraro.logic.content

enum class MailEntityContainerType {
    FOLDER,
    SEARCH
}
