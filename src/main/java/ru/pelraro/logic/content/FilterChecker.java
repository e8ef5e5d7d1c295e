/*
 * Answers whether a folder id belongs to a fixed set made of one account's folder push filters
 * plus several system folder ids. The set is filled once in the constructor, so filters that
 * change later are not reflected.
 */
package ru.pelraro.logic.content;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;

public class FilterChecker {
    private final Set<Long> folderIds;

    public FilterChecker(FilterAccessor accessor, String accountName) {
        folderIds = new HashSet<>();
        folderIds.addAll(CollectionUtils.collect(ListUtils.select(accessor.get(PushFilter.Type.FOLDER), new FilterAccessor.PushFilterByParams(accountName, false)), FilterAccessor.CONVERTER_FILTERS_TO_ITEM_ID));
        addSystemFolderIds();
    }

    /**
     * Added after the filter ids; any overlap with them collapses in the set.
     */
    private void addSystemFolderIds() {
        folderIds.add(500001L);
        folderIds.add(500000L);
        folderIds.add(950L);
        folderIds.add(MailBoxFolder.trashFolderId());
        folderIds.add(500006L);
    }

    public boolean containsFolder(long folderId) {
        return folderIds.contains(folderId);
    }
}
