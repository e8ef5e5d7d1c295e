/*
 * Derives analytics labels from a search that the subclass supplies through getSearch. Each getter
 * reads the search afresh and maps it to a flag or a fixed string. Every getter is marked @Keep so
 * that code shrinking leaves it in place.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Keep;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailItemTransactionCategory;

public abstract class SearchAnalyticBase {

	@Keep
	protected boolean getAttach() {
		// A null attachment filter counts as false, through booleanOrFalse.
		return booleanOrFalse(getSearch().getWithAttachments());
	}

	@Keep
	protected Boolean getFolder() {
		return getSearch().getMailBoxFolder() != null;
	}

	@Keep
	protected boolean getUnread() {
		return booleanOrFalse(getSearch().getUnread());
	}

	@Keep
	protected boolean hasResult() {
		return getSearch().getServerItemsCount() > 0;
	}

	@Keep
	protected String getCategory() {
		// The transaction category wins over the search category, and with neither set the label
		// is "without". The enum name is lowercased with the default locale.
		MailItemTransactionCategory transactionCategory = getSearch().getTransactionCategory();
		if(transactionCategory !=null){
			return transactionCategory.name().toLowerCase();
		}else{
			MailItemTransactionCategory searchCategory = getSearch().getSearchCategory();
			if(searchCategory != null)
				return searchCategory.name().toLowerCase();
			else{
				return "without";
			}
		}
	}

	@Keep
	protected String getDate() {
		boolean hasStartDate = getSearch().getBeginDate() != null;
		boolean hasEndDate = getSearch().getEndDate() != null;

		if (hasStartDate && hasEndDate) {
			return "both";
		} else if (hasStartDate) {
			return "start";
		} else if (hasEndDate) {
			return "end";
		} else {
			return "none";
		}
	}

	@Keep
	protected String getTab() {
		// Only the first field that is set counts, so a search with both from and subject reports
		// "from".
		if (getSearch().getFrom() != null) {
			return "from";
		} else if (getSearch().getTo() != null) {
			return "to";
		} else if (getSearch().getSubject() != null) {
			return "subject";
		} else {
			return "everywhere";
		}
	}

	private boolean booleanOrFalse(Boolean value) {
		return value == null ? false : value;
	}

	protected abstract MailboxSearch getSearch();
}
