/*
 * Attaches the file streams of a share Intent to the mail being built. accepts inspects the extras
 * and records in isSingleStream whether EXTRA_STREAM holds one Uri or a list, and process reads
 * that flag. Each Uri passes checkAndAddUri, which drops relative URIs and files from the app's
 * DirectoryRepository. It grants read access to content URIs, then turns vCards into entries by a
 * provider query and all other types through an AttachEntryExtractor. Any entries found replace
 * the Builder's attachments, and a SecurityException is stored in the Builder instead of being
 * thrown.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryRemote;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.UriUtils;

class DefaultAttachHandler extends BaseIntentHandler {

	private static final Log LOG = Log.getLog(DefaultAttachHandler.class);
	/**
	 * Set by accepts and read by process, so it only holds a meaningful value after accepts
	 * returned true.
	 */
	private boolean isSingleStream;
	protected DefaultAttachHandler(NewMailParameters.Builder builder, Context context) {
		super(builder, context);
	}

	private void grantUriPermission(Uri attachUri) {
		if (!UriUtils.isContentUri(attachUri)) {
			return;
		}
		// The grant is made only for content URIs, and only when SdkUtils.needsUriPermissionGrant
		// says so.
		if (SdkUtils.needsUriPermissionGrant()) {
			context.grantUriPermission(context.getPackageName(), attachUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
	}

	private void checkAndAddUri(ArrayList<MailAttacheEntry> list, Uri uri, String dataType) {
		LOG.d("checkUriAndGetAbsolutePath: uri=" + uri);
		DirectoryRepository repository = Locator.from(context).locate(DirectoryRepository.class);
		// Relative URIs and files inside the repository are skipped without adding anything to the
		// list.
		if (!uri.isRelative() && !isRepositoryFile(repository, uri.getPath())) {
			grantUriPermission(uri);
			if ("text/x-vcard".equals(dataType)) {
				extractVcards(list, uri);
			}
			else addFromUri(list, uri);
		}
	}

	private static boolean isRepositoryFile(DirectoryRepository repository, String path) {
		if (path == null) {
			return repository.hasFile(path);
		}
		// The canonical path is compared, so a path with ".." segments that resolves into the
		// repository still matches; if resolving fails, the path counts as a repository file and
		// the Uri is skipped.
		try {
			return repository.hasFile(new File(path).getCanonicalPath());
		} catch (IOException e) {
			LOG.d(e.getMessage(), e);
			return true;
		}
	}

	private void extractVcards(ArrayList<MailAttacheEntry> list, Uri uri){
		LOG.d("extractVcards");
		Cursor c = null;
		try {
			c = context.getContentResolver().query(uri, null, null, null, null);
			// Only the first row is used; a null or empty cursor adds nothing, and the finally
			// block still closes any cursor opened.
			if(c == null || !c.moveToFirst()){
				return;
			}else{
				c.getColumnNames();
				// A provider without a size column still gets its vCard attached, with size 0.
				long size = CursorUtils.getFileSize(c);
				String fullName = CursorUtils.getFileName(uri, c);
				String uriStr = uri == null ? "" : uri.toString();
				MailAttacheEntryRemote mailAttacheEntry = new MailAttacheEntryRemote(size, fullName, uriStr);
				list.add(mailAttacheEntry);
				LOG.d("extractVcards: vcard added");
			}
		} finally {
			if(c!=null){
				c.close();
			}
		}
	}
    private boolean handleSingleStream(Bundle extras, String dataType){
        Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
        ArrayList<MailAttacheEntry> list = new ArrayList<>();
        checkAndAddUri(list, uri, dataType);
        LOG.d("handleAttachmentsFromSend: result size is " + list.size());
        // The Builder's attachments are replaced only when at least one entry was made; otherwise
        // its earlier list stays.
        if (!list.isEmpty()) {
            builder.setAttachments(list);
            return true;
        } else {
            return false;
        }
    }

    private boolean handleMultipleStreams(Intent inIntent, String dataType){
        ArrayList<Parcelable> uriList = inIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	    ArrayList<MailAttacheEntry> list = new ArrayList<>();
        for (Parcelable parc : uriList) {
            Uri uri = (Uri) parc;
            checkAndAddUri(list, uri, dataType);
        }
        if (!list.isEmpty()) {
            builder.setAttachments(list);
            return true;
        } else {
            return false;
        }
    }

    private boolean hasContentExtras(Bundle bundle){
        // Subject or text in the extras makes this handler refuse the Intent, unless a subclass
        // overrides isContentIgnored to return true.
        return !isContentIgnored() && (bundle.containsKey(Intent.EXTRA_SUBJECT) || bundle.containsKey(Intent.EXTRA_TEXT));
    }

    @Override
	void process() {
        String dataType = getIntent().getType();
        try {
            if (isSingleStream) {
                handleSingleStream(getIntent().getExtras(), dataType);
            }
            else handleMultipleStreams(getIntent(), dataType);
        }
        catch (SecurityException ex){
            LOG.d(ex.getMessage(), ex);
            builder.setParsingException(ex);
        }
	}

	@Override
	boolean accepts(Intent inputIntent) {
		Bundle extras = inputIntent.getExtras();
		if (extras == null) {
            return false;
        }
        if (hasContentExtras(extras)) {
            return false;
        }
        if (!(extras.containsKey(Intent.EXTRA_STREAM) && extras.get(Intent.EXTRA_STREAM) != null)) {
            return false;
        }
        // Example: ACTION_SEND_MULTIPLE with a list gives multiple streams, and ACTION_SEND is
        // always single, even when its stream is a list. Any other action with a list is refused,
        // while any other action with a single value is treated as single.
        if (!Intent.ACTION_SEND.equals(inputIntent.getAction()) && extras.get(Intent.EXTRA_STREAM) instanceof ArrayList) {
            if (Intent.ACTION_SEND_MULTIPLE.equals(inputIntent.getAction())) {
                isSingleStream = false;
                return true;
            }
            else return false;
        }
        isSingleStream = true;
        return true;
	}

	private void addFromUri(ArrayList<MailAttacheEntry> list, Uri uri) {
		createExtractor(context, list, uri).extract();
	}

	/**
	 * Package-private so a subclass can override it to supply another extractor.
	 */
	AttachEntryExtractor createExtractor(Context context, ArrayList<MailAttacheEntry> list, Uri uri) {
		return new AttachEntryExtractor(context, list, uri);
	}

	protected boolean isContentIgnored() {
		return false;
	}
}
