package ru.pelraro.logic.usecase;

import java.util.Objects;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Counts of the current folder (unread, all, unread threads); recounted whenever folders change.
 */
public class CalculateCounterUseCase extends AccessUseCase implements UseCase<CalculateCounterUseCase.Listener>, ContentObserver {

    public interface Listener {
        void onCountersChanged(Counters counters);
    }

    public static class Counters {
        private final int unreadCount;
        private final int messagesCount;
        private final int unreadThreadsCount;

        public Counters(int unreadCount, int messagesCount, int unreadThreadsCount) {
            this.unreadCount = unreadCount;
            this.messagesCount = messagesCount;
            this.unreadThreadsCount = unreadThreadsCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public int getMessagesCount() {
            return messagesCount;
        }

        public int getUnreadThreadsCount() {
            return unreadThreadsCount;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Counters)) return false;
            Counters that = (Counters) o;
            return unreadCount == that.unreadCount && messagesCount == that.messagesCount
                    && unreadThreadsCount == that.unreadThreadsCount;
        }

        @Override
        public int hashCode() {
            return Objects.hash(unreadCount, messagesCount, unreadThreadsCount);
        }

        @Override
        public String toString() {
            return "Counters{unread=" + unreadCount + ", messages=" + messagesCount
                    + ", unreadThreads=" + unreadThreadsCount + '}';
        }
    }

    private final CommonDataManager dataManager;
    private final ObservableContent observableContent;
    private DataManager.Callback<Listener> callback;

    public CalculateCounterUseCase(CommonDataManager dataManager, ObservableContent observableContent, UseCaseAccessor accessor) {
        super(accessor);
        this.dataManager = dataManager;
        this.observableContent = observableContent;
    }

    @Override
    public void subscribe(DataManager.Callback<Listener> callback) {
        this.callback = callback;
        observableContent.observe(this);
        calculate();
    }

    @Override
    public void release() {
        observableContent.release(this);
        callback = null;
    }

    @Override
    public String[] getContentTypes() {
        return new String[]{MailBoxFolder.CONTENT_TYPE};
    }

    @Override
    public void onContentChanged() {
        calculate();
    }

    private void calculate() {
        runAccessibilityAction(holder -> {
            long folderId = dataManager.getCurrentContext().getFolderId();
            MailBoxFolder folder = dataManager.getMailCache().getFoldersCache().getFolder(folderId);
            final Counters counters = folder == null ? new Counters(0, 0, 0)
                    : new Counters(folder.getUnreadMessagesCount(), folder.getMessagesCount(), folder.getUnreadThreadsCount());
            DataManager.Callback<Listener> current = callback;
            if (current != null) {
                current.handle(listener -> listener.onCountersChanged(counters));
            }
        });
    }
}
