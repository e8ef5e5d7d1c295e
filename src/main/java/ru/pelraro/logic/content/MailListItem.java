/*
 * Base type for mail list entries, each identifiable, groupable and open to a MailListItemVisitor.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.RawId;

public interface MailListItem<ID extends Comparable<ID>> extends Identifier<ID>, RawId<Integer>, GroupingInfoHolder {

    <T> T acceptVisitor(MailListItemVisitor<T> visitor);

}
