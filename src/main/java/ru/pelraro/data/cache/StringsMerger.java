/*
 * Feeds string resource entries into a StringResourcesReplacer. With forceUpdate set, every entry
 * is added. Otherwise an entry is added only when the replacer resolves its key in the given
 * MailResources to null or an empty string, so existing non-empty strings are kept.
 */
package ru.pelraro.data.cache;

import android.text.TextUtils;

import java.util.Collection;

import ru.pelraro.logic.content.StringResEntry;

public class StringsMerger {

	private MailResources resources;

	private boolean forceUpdate;

	private StringResourcesReplacer replacer;

	public StringsMerger(MailResources resources, boolean forceUpdate, StringResourcesReplacer replacer) {
		this.resources = resources;
		this.forceUpdate = forceUpdate;
		this.replacer = replacer;
	}

	public void merge(Collection<StringResEntry> strings) {
		for (StringResEntry res : strings) {
			if (forceUpdate || isMissing(res)) {
				replacer.addEntry(res);
			}
		}
	}

	private boolean isMissing(StringResEntry key) {
		String fromTable = replacer.getStringByName(resources, key.getKey());
		return TextUtils.isEmpty(fromTable);
	}

}
