/*
 * An interface in this package that declares no members.
 */
package ru.pelraro.ui.dialogs;

public interface DialogConstants {
}
