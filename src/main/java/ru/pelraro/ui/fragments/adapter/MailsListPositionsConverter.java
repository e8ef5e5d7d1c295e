/*
 * Extends StrategyPositionConverter with a stored current position and a span count that callers
 * set from outside. Position and ViewType are empty subclasses of one private abstract base, so
 * two kinds of adapter int values can be told apart by type rather than by a raw int.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailsListPositionsConverter", logLevel = Level.D)
public class MailsListPositionsConverter extends StrategyPositionConverter {

    private static final Log log = Log.getLog(MailsListPositionsConverter.class);

    /**
     * Kept only as last set through setCurrentPosition; 0 until then.
     */
    private int currentPosition;
    /**
     * 0 until setSpanCount is first called.
     */
    private int spanCount;

    public MailsListPositionsConverter(StrategyPositionConverter.AdapterCustomIdDecorator<? extends RelativePositionViewHolder, String> adapter,
            PositionInfoFactory infoFactory) {
        super(adapter, infoFactory);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The number of columns the list is laid out in, as last set by the banners wrapper.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public static class Position extends AdapterIntValue{}

    public static class ViewType extends AdapterIntValue{}

    /**
     * Private and abstract, so Position and ViewType are the only subclasses.
     */
    private static abstract class AdapterIntValue {}
}
