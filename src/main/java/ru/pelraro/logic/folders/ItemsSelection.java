/*
 * Reports how many items one selection holds, summed by MailListSelectionGrouper.
 */
package ru.pelraro.logic.folders;

public interface ItemsSelection {
    int getItemCount2();
}
