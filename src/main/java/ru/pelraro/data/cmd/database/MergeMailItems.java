/*
 * Base command that merges a chunk of mail messages into the database for a container whose id
 * type is generic. Params adds the container id from LoadMailsParams to the chunk params. execute3
 * runs the inherited chunk merge, then builds a Result from its change flag, the id of the last
 * item it returned and the events from getMergeEvents, which subclasses override.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.LoadMailsParams;

public abstract class MergeMailItems<ID> extends MergeChunkToDb<MergeMailItems.Params<ID>, MailMessage, Integer> {

    public static class Params<ID> extends MergeChunkToDb.Params<MailMessage> {

        private final ID containerId;

        public Params(List<MailMessage> data, LoadMailsParams<ID> params, int mode) {
            super(data, params, mode);
            // The container id is copied once when the params are built.
            this.containerId = params.getContainerId();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Equality covers the inherited fields plus containerId, and hashCode below combines
            // them the same way.
            if (!super.equals(o)) return false;
            Params<?> params = (Params<?>) o;
            return Objects.equals(containerId, params.containerId);
        }

        @Override
        public int hashCode() {
            return 31 * super.hashCode() + (containerId != null ? containerId.hashCode() : 0);
        }

        public ID getContainerId() {
            return containerId;
        }
    }

    /**
     * equals and hashCode ignore mergeEvents, so two results that differ only in their events
     * compare equal.
     */
    public static class Result implements MergeResult<MailMessage> {
        private final boolean isChanged;
        private final String lastMessageId;
        private final boolean isFoldersChanged;
        private final List<MergeEvent<MailMessage>> mergeEvents;

        public Result(boolean isChanged, String lastMessageId, boolean isFoldersChanged, List<MergeEvent<MailMessage>> mergeEvents) {
            this.isChanged = isChanged;
            this.lastMessageId = lastMessageId;
            this.isFoldersChanged = isFoldersChanged;
            this.mergeEvents = mergeEvents;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Result result = (Result) o;
            return isChanged == result.isChanged &&
                    isFoldersChanged == result.isFoldersChanged &&
                    Objects.equals(lastMessageId, result.lastMessageId);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * (isChanged ? 1 : 0) + (lastMessageId != null ? lastMessageId.hashCode() : 0)) + (isFoldersChanged ? 1 : 0);
        }

        @Override
        public List<MergeEvent<MailMessage>> getEvents() {
            return mergeEvents;
        }

        @Override
        public boolean isChanged() {
            return isChanged;
        }

        public String getLastMessageId() {
            return lastMessageId;
        }

        public boolean isFoldersChanged() {
            return isFoldersChanged;
        }
    }

    public MergeMailItems(Context context, Params<ID> params) {
        super(context, MailMessage.class, params);
    }

    protected List<MergeEvent<MailMessage>> getMergeEvents() {
        // Default for subclasses that keep no events: an empty immutable list.
        return Collections.emptyList();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(final Dao<MailMessage, Integer> dao) {
        AsyncDbHandler.CommonResponse<MailMessage, Integer> response = super.execute3(dao);

        // The inherited response carries the change flag as its object; it is unboxed here, so a
        // null would throw NullPointerException.
        boolean isChanged = (Boolean) response.getObj();

        String lastMessageId = null;
        // Takes the id of the last returned item; for items a, b, c it is c's id, and a null or
        // empty list leaves it null.
        if (response.getItems() != null) {
            if (response.getItems().size() > 0) {
                lastMessageId = response.getItems().get(response.getItems().size() - 1).getId();
            }
        }

        // The folders-changed flag is taken from the params' isDeleteBottomTail, not from
        // comparing folders.
        return new AsyncDbHandler.CommonResponse<>(new Result(isChanged, lastMessageId, getParams().isDeleteBottomTail(), getMergeEvents()));
    }

    Dao<MailMessageContent, Integer> getContentDao() {
        // Content DAO shared by the subclasses when they build their delegates.
        return getDao2(MailMessageContent.class);
    }
}
