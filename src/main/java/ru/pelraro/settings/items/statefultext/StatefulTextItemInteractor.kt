/*
 * Exposes a boolean status as a data channel that presenters can observe for changes.
 */
package ru.pelraro.settings.items.statefultext

import ru.pelraro.march.channel.DataChannel

public interface StatefulTextItemInteractor {

    public val statusChannel: DataChannel<Boolean>
}
