/*
 * Adapts a mail attachment entry to the JavaMail DataSource interface so its content can be read
 * for upload. Content type, name and input stream come from the entry, while getOutputStream
 * refuses writes by throwing.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import ru.pelraro.logic.content.MailAttacheEntry;

class AttachEntryDataSource implements DataSource {
	private final MailAttacheEntry entry;
	private final Context context;

	public AttachEntryDataSource(MailAttacheEntry entry, Context context) {
		this.entry = entry;
		this.context = context;
	}

	@Override
	public String getContentType() {
		String type = entry.getContentType();
		if (TextUtils.isEmpty(type)) {
			// A null or empty content type falls back to the generic binary type.
			return "application/octet-stream";
		}
		return type;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Each call asks the entry for a new stream, opened blocking with the stored Context.
		return entry.getInputStreamBlocking(context);
	}

	@Override
	public String getName() {
		return entry.getFullName();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		throw new RuntimeException("Only upload is supported");
	}

}
