package github.ankushsachdeva.emojicon;

import java.util.List;

/**
 * Provides all the {@link StickersGroup}s.
 */
public interface StickersProvider {

    /**
     * @return a list of sticker groups, which provides the actual stickers
     */
    List<StickersGroup> getGroups();
}
