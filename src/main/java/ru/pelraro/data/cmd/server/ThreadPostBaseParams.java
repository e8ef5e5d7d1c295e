package ru.pelraro.data.cmd.server;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Thread representations a thread request acts on; each representation is a thread in one folder.
 */
public class ThreadPostBaseParams extends ServerCommandEmailParams {

    private final List<MailThreadRepresentation> representations;

    @Param(method = HttpMethod.POST, name = "ids")
    private final String ids;

    public ThreadPostBaseParams(@NotNull MailboxContext mailboxContext, @NotNull DataManager dataManager,
                                @NotNull Collection<MailThreadRepresentation> representations) {
        super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                MailboxContextUtil.toFolderState(mailboxContext));
        this.representations = new ArrayList<>(representations);
        JSONArray array = new JSONArray();
        for (String id : getThreadIds()) {
            array.put(id);
        }
        ids = array.toString();
    }

    public List<MailThreadRepresentation> getRepresentations() {
        return representations;
    }

    public Set<String> getThreadIds() {
        Set<String> threadIds = new LinkedHashSet<>();
        for (MailThreadRepresentation representation : representations) {
            threadIds.add(representation.getMailThreadId());
        }
        return threadIds;
    }

    public Set<Integer> getRepresentationIds() {
        Set<Integer> result = new LinkedHashSet<>();
        for (MailThreadRepresentation representation : representations) {
            result.add(representation.getGeneratedId());
        }
        return result;
    }

    public Set<Long> getFolderRepresentationIds() {
        Set<Long> result = new LinkedHashSet<>();
        for (MailThreadRepresentation representation : representations) {
            result.add(representation.getFolderId());
        }
        return result;
    }

    /**
     * Collects copies of representations placed in given folders.
     */
    public static class Builder {
        private final List<MailThreadRepresentation> representations = new ArrayList<>();

        public Builder add(MailThreadRepresentation representation, long folderId) {
            MailThreadRepresentation copy = new MailThreadRepresentation(representation);
            copy.setFolderId(folderId);
            representations.add(copy);
            return this;
        }

        public Collection<MailThreadRepresentation> build() {
            return new ArrayList<>(representations);
        }
    }
}
