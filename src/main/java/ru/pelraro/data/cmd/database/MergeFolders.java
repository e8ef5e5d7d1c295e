/*
 * Merges an account's mail folders. It first reorders the incoming list with FoldersSorter and
 * stores each folder's sorted position as its index. The merge itself is done by
 * MergeFoldersDelegate, which receives this command, the account DAO and a comparator that orders
 * folders by id.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.FoldersSorter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "MergeFolders")
public class MergeFolders extends MergeChunkToDb<MergeChunkToDb.Params<MailBoxFolder>, MailBoxFolder, Integer> {

	private static final Log LOG = Log.getLog(MergeFolders.class);
	protected static final Comparator<MailBoxFolder> FOLDER_COMPARATOR = (x, y) -> compareFolders(x, y);

	private static int compareFolders(MailBoxFolder x, MailBoxFolder y) {
		// Returns the difference of the ids cast to int. Example: ids 3 and 7 give -4, so 3 sorts
		// first.
		return (int) (x.getId() - y.getId());
	}

	/**
	 * Runs before the super constructor. It sorts a copy of the list and sets each folder's index
	 * to 0, 1, 2 and so on in sorted order, carrying the flags and chunk ids over unchanged.
	 */
	private static Params<MailBoxFolder> prepareParams(Context context, Params<MailBoxFolder> params) {
		List<MailBoxFolder> sortedFolders = new ArrayList<>(params.getItems());
		new FoldersSorter().sort(sortedFolders);
		for (int i = 0; i < sortedFolders.size(); i++) {
			MailBoxFolder destinationFolder = sortedFolders.get(i);
			destinationFolder.setIndex(i);
		}

		return new Params<>(sortedFolders, params.getAccount(), params.isDeleteTopTail(), params.isDeleteBottomTail(),
				params.getChunkTopMessageId(), params.getChunkBottomMessageId());
	}

	@Override
	protected ContentMerger.ContentMergerDelegate<Long, MailBoxFolder> createMergerDelegate(Dao<MailBoxFolder, Integer> dao) {
		Dao<MailboxProfile, String> accountsDao = MailContentProvider.getAccountDao(getContext());
		return new MergeFoldersDelegate(this, dao, accountsDao, FOLDER_COMPARATOR);
	}

	public MergeFolders(Context context, Params<MailBoxFolder> params) {
		super(context, MailBoxFolder.class, prepareParams(context, params));
	}
}
