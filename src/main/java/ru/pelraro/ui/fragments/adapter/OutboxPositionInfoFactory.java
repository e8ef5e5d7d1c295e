/*
 * For view type 0 rows that hold a MailMessage, builds an AdapterConvertPositionScheduleInfo
 * carrying that message, and leaves every other row to the parent factory.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailListItem;

public class OutboxPositionInfoFactory extends AdapterConvertPositionInfoWithExtraDataFactory {

    @Override
    public AdapterConvertPositionInfo<?> createPositionInfo(
            StrategyPositionConverter.AdapterCustomIdDecorator customIdAdapter,
            int adapterPosition,
            int adapterViewType,
            Comparable maxId) {
        if (adapterViewType == 0) {
            // The adapter behind the decorator must be a BaseMailMessagesAdapter whenever view
            // type 0 is asked for, or this cast fails.
            MailListItem item = ((BaseMailMessagesAdapter) customIdAdapter.getAdapter()).getItemAt(adapterPosition);
            if (item instanceof MailMessage) {
                return new AdapterConvertPositionScheduleInfo<>((MailMessage) item, adapterPosition, adapterViewType, maxId);
            }
        }
        // Type 0 rows that are not messages, and all other types, fall through to the default
        // info.
        return super.createPositionInfo(customIdAdapter, adapterPosition, adapterViewType, maxId);
    }
}
