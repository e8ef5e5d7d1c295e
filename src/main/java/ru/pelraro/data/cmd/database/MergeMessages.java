/*
 * Merges a chunk of messages for a container with a Long id. The delegate is built by
 * MessagesMergerDelegateCreator from the message, content, thread and label DAOs plus the account,
 * the container and the chunk's top and bottom message ids. The delegate is kept so that its
 * events become the merge events of the Result.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ContentMerger;

public class MergeMessages extends MergeMailItems<Long> {

    /**
     * Null until createMergerDelegate runs; getMergeEvents depends on it having run first.
     */
    private ObservableMessagesMergerDelegate delegate;
    /**
     * Created in createMergerDelegate, before the delegate that is given it.
     */
    private ColoredLabelsMerger labelsMerger;

    @Override
    protected ContentMerger.ContentMergerDelegate<String, MailMessage> createMergerDelegate(Dao<MailMessage, Integer> dao) {
        Dao<MailThreadRepresentation, Integer> threadDao = getDao2(MailThreadRepresentation.class);
        Dao<MailThread, Integer> threadTailDao = getDao2(MailThread.class);
        labelsMerger = new ColoredLabelsMerger(createDaoProvider());
        // The labels merger is created here, before the delegate that receives it.
        delegate = new MessagesMergerDelegateCreator().createDelegate(dao, getContentDao(), threadDao, threadTailDao, labelsMerger, getParams().getAccount(),
                getParams().getContainerId(), getParams().getChunkTopMessageId(), getParams().getChunkBottomMessageId());
        return delegate;
    }

    @Override
    protected List<MergeEvent<MailMessage>> getMergeEvents() {
        // Called from the inherited execute3 after the merge, so the events are complete.
        return delegate.getEvents();
    }

    public MergeMessages(Context context, Params<Long> cmdParams) {
        super(context, cmdParams);
    }
}
