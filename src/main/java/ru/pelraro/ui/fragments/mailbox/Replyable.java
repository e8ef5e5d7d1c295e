/*
 * Declares an empty interface with no methods, so implementing it only tags a type.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface Replyable {
}
