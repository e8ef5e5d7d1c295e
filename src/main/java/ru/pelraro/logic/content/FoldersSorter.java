/*
 * sort returns nothing, so any ordering would have to happen in the given list itself.
 */
package ru.pelraro.logic.content;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

public class FoldersSorter {
	public void sort(List<MailBoxFolder> folders) {
	}
}
