/*
 * Merges incoming attachment-link data into the links already stored on a message content. Each
 * incoming link is matched to at most one stored link; the stored link takes the new data through
 * updateAttachLink and is written with dao.update. The result carries the matched stored links and
 * the summed update count. Incoming links with no match are neither inserted nor returned.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateAttachLinksCommand")
public class UpdateAttachLinksCommand extends DatabaseCommandBase<UpdateAttachLinksCommand.Params, AttachLink, Integer> {

	private final static Log log = Log.getLog(UpdateAttachLinksCommand.class);

	private UpdateResultPair applyUpdates(Dao<AttachLink, Integer> dao) throws SQLException {
		List<AttachLink> updatedLinks = new ArrayList<>();
		// A working copy is used so that removing matched links leaves the content's own list
		// alone and each stored link is matched at most once. The break right after the remove
		// stops the inner loop before it can touch the changed list.
		List<AttachLink> copyOfOldLinks = new ArrayList<>(getParams().content.getAttachLinksList());
		int created = 0;
		for (AttachLink attachLink : getParams().links) {
			for (AttachLink oldLink : copyOfOldLinks) {
				if (isSameAttach(attachLink, oldLink)) {
					oldLink.updateAttachLink(attachLink);
					// created sums the row counts that dao.update reports for each matched link.
					created += updateLink(dao, oldLink);
					updatedLinks.add(oldLink);
					copyOfOldLinks.remove(oldLink);
					break;
				}
			}
		}
		return new UpdateResultPair(updatedLinks, created);
	}

	/**
	 * When both links have a file id, only the ids are compared; otherwise the full names must
	 * match and the sizes must round up to the same number of kilobytes.
	 */
	boolean isSameAttach(AttachLink link1, AttachLink link2) {
		boolean isSameAttach;
		if (link1.getFileId() != null && link2.getFileId() != null) {
			isSameAttach = link1.getFileId().equals(link2.getFileId());
		} else {
			// Sizes are divided as floats and rounded up: 1500 bytes gives ceil(1.46) = 2 and 2048
			// bytes gives 2, so they match, while 2049 bytes gives 3 and does not.
			isSameAttach = link1.getFullName().equals(link2.getFullName()) && Math.ceil(link1.getFileSizeInBytes() / 1024.0F) == Math.ceil(link2.getFileSizeInBytes() / 1024.0F);
		}
		return isSameAttach;
	}

	private int updateLink(Dao<AttachLink, Integer> dao, AttachLink link) throws SQLException {
		return dao.update(link);
	}

	@Override
	public AsyncDbHandler.CommonResponse<AttachLink, Integer> execute3(Dao<AttachLink, Integer> dao) throws SQLException {
		UpdateResultPair updateResult = applyUpdates(dao);
		return new AsyncDbHandler.CommonResponse<>(updateResult.updatedLinks, updateResult.updateCount, null);
	}

	public UpdateAttachLinksCommand(Context context, Params params) {
		super(context, AttachLink.class, params);
	}

	private static class UpdateResultPair {
		private final List<AttachLink> updatedLinks;
		private final int updateCount;

		public UpdateResultPair(List<AttachLink> updatedLinks, int updateCount) {
			this.updatedLinks = updatedLinks;
			this.updateCount = updateCount;
		}
	}

	public static class Params {
		private final MailMessageContent content;
		private final List<AttachLink> links;

		public Params(MailMessageContent content, List<AttachLink> links) {
			this.content = content;
			this.links = links;
		}

		@SuppressWarnings("SimplifiableIfStatement")
		@Override
		public boolean equals(final Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			final Params params = (Params) o;

			if (content != null ? !content.equals(params.content) : params.content != null) return false;
			return !(links != null ? !links.equals(params.links) : params.links != null);

		}

		@Override
		public int hashCode() {
			int result = content.hashCode();
			result = 31 * result + links.hashCode();
			return result;
		}
	}
}
