/*
 * Carries the parts of a new outgoing mail: recipients, cc, bcc, message id, body, subject,
 * attachments, header info, a smart-reply flag and any error met while reading the source. Callers
 * fill a Builder, whose setters copy arrays and ignore null text, then call build(), which passes
 * the Builder to the protected constructor. CREATOR rebuilds an instance from a Parcel through the
 * Parcel constructor, which must read fields in exactly the order writeToParcel writes them. The
 * array getters hand out copies, while the attachment list is returned as the same object.
 */
package ru.pelraro.logic.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.header.HeaderInfo;

public class NewMailParameters implements Serializable, Parcelable {

	private final String[] recipients;
	private final String[] cc;
	private final String[] bcc;
	private final String messageId;
	private final String body;
	private final String subject;
	private final ArrayList<MailAttacheEntry> attachments;
	private final HeaderInfo headerInfo;
	private final boolean isSmartReplyChanged;
	/**
	 * writeToParcel does not write this field, so an instance rebuilt from a Parcel holds null
	 * here.
	 */
	private Exception parsingException;

	private static final long serialVersionUID = -6757447816877191413L;

	/**
	 * Android looks up this public static field by the name CREATOR to unparcel the type.
	 */
	public static final Creator<NewMailParameters> CREATOR = new Creator<NewMailParameters>() {
		@Override
		public NewMailParameters createFromParcel(Parcel in) {
			return new NewMailParameters(in);
		}

		@Override
		public NewMailParameters[] newArray(int size) {
			return new NewMailParameters[size];
		}
	};

	/**
	 * Returns a copy so callers cannot change the stored array; a null array stays null rather
	 * than becoming empty.
	 */
	public String[] getBcc() {
		if (bcc != null) {
			return Arrays.copyOf(bcc, bcc.length);
		}
		return null;
	}

	public String[] getCc() {
		if (cc != null){
			return Arrays.copyOf(cc, cc.length);
		}
		return null;
	}

	/**
	 * Exposes the recipients field under the name "to", copied like cc and bcc.
	 */
	public String[] getTo() {
		if (recipients != null){
			return Arrays.copyOf(recipients, recipients.length);
		}
		return null;
	}

	@Override
	public String toString() {
		// Only id, body, subject, attachments and recipients are listed; cc, bcc, header info and
		// the flags are left out.
		return "NewMailParameters [messageId=" + messageId + ", "
				+ "body=" + body + ", subject=" + subject + ", "
				+ "attachments=" + attachments + ", to=" + Arrays.toString(recipients) + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is three strings, the attachment list, then for each address array a presence
		// byte, its length and its items, then header info and the flag byte. Example: recipients
		// {"a","b"} with null cc writes 1, 2, "a", "b" for recipients, then only 0 for cc.
		dest.writeString(messageId);
		dest.writeString(body);
		dest.writeString(subject);
		dest.writeList(attachments);
		dest.writeByte((byte) (recipients == null ? 0 : 1));
		if (recipients != null) {
			dest.writeInt(recipients.length);
			dest.writeStringArray(recipients);
		}
		dest.writeByte((byte) (cc == null ? 0 : 1));
		if (cc != null) {
			dest.writeInt(cc.length);
			dest.writeStringArray(cc);
		}
		dest.writeByte((byte) (bcc == null ? 0 : 1));
		if (bcc != null) {
			dest.writeInt(bcc.length);
			dest.writeStringArray(bcc);
		}
		dest.writeParcelable(headerInfo, flags);
		dest.writeByte((byte) (isSmartReplyChanged ? 1 : 0));
	}

	protected NewMailParameters(NewMailParameters.Builder builder) {
		this.messageId = builder.messageId;
		this.body = builder.body;
		this.subject = builder.subject;
		// The list is not copied, so later changes made through the Builder's list show up in this
		// instance.
		this.attachments = builder.attachments;
		this.recipients = builder.recipients;
		this.cc = builder.cc;
		this.bcc = builder.bcc;
		this.headerInfo = builder.headerInfo;
		this.parsingException = builder.parsingException;
		this.isSmartReplyChanged = builder.isSmartReplyChanged;
	}

	protected NewMailParameters(Parcel in) {
		messageId = in.readString();
		body = in.readString();
		subject = in.readString();
		attachments = new ArrayList<>();
		in.readList(attachments, MailAttacheEntry.class.getClassLoader());
		// Each presence byte decides whether a length and an array follow; when it is 0 the field
		// stays null, matching the null case in writeToParcel.
		if (in.readByte() == 1) {
			int length;
			length = in.readInt();
			// readStringArray fills an existing array, so it is sized from the length written just
			// before it.
			recipients = new String[length];
			in.readStringArray(recipients);
		} else {
			recipients = null;
		}
		if (in.readByte() == 1) {
			int length;
			length = in.readInt();
			cc = new String[length];
			in.readStringArray(cc);
		} else {
			cc = null;
		}
		if (in.readByte() == 1) {
			int length;
			length = in.readInt();
			bcc = new String[length];
			in.readStringArray(bcc);
		} else {
			bcc = null;
		}
		headerInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
		isSmartReplyChanged = in.readByte() != 0;
	}

	public ArrayList<MailAttacheEntry> getAttachments() {
		return attachments;
	}

	public CharSequence getBody() {
		return body;
	}

	public HeaderInfo getHeaderInfo() {
		return headerInfo;
	}

	public String getMessageId() {
		return messageId;
	}

	public Exception getParsingException() {
		return parsingException;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isSmartReplyChanged() {
		return isSmartReplyChanged;
	}

	/**
	 * Text fields start as empty strings and attachments as an empty list, so a Builder with no
	 * setters called builds no null text or attachment list; header info, the address arrays and
	 * the exception start null.
	 */
	public static class Builder {
		private String messageId = "";
		private String body = "";
		private String subject = "";
		private ArrayList<MailAttacheEntry> attachments = new ArrayList<>();
		private HeaderInfo headerInfo;
		private String[] recipients;
		private String[] cc;
		private String[] bcc;
		private Exception parsingException;
		private boolean isSmartReplyChanged;

		public NewMailParameters build() {
			return new NewMailParameters(this);
		}

		ArrayList<MailAttacheEntry> getAttachments() {
			return attachments;
		}

		public NewMailParameters.Builder setAttachments(ArrayList<MailAttacheEntry> attachments) {
			this.attachments = attachments;
			return this;
		}

		/**
		 * A null argument is ignored and keeps the earlier value, so these setters cannot clear a
		 * field; non-null arrays are copied so later changes by the caller do not reach the
		 * Builder.
		 */
		public NewMailParameters.Builder setBcc(String[] bcc) {
			if (bcc != null){
				this.bcc = Arrays.copyOf(bcc, bcc.length);
			}
			return this;
		}

		/**
		 * Any CharSequence, including styled text, is flattened to a plain String; null keeps the
		 * current value, which starts as an empty string.
		 */
		public NewMailParameters.Builder setBody(CharSequence body) {
			if (body != null) {
				this.body = body.toString();
			}
			return this;
		}

		public NewMailParameters.Builder setCc(String[] cc) {
			if (cc != null){
				this.cc = Arrays.copyOf(cc, cc.length);
			}
			return this;
		}

		public NewMailParameters.Builder setHeaderInfo(HeaderInfo headerInfo) {
			this.headerInfo = headerInfo;
			return this;
		}

		public Builder setSmartReplyChanged(boolean smartReplyChanged) {
			isSmartReplyChanged = smartReplyChanged;
			return this;
		}

		public NewMailParameters.Builder setParsingException(Exception parsingException) {
			this.parsingException = parsingException;
			return this;
		}

		String getSubject() {
			return subject;
		}

		public NewMailParameters.Builder setSubject(CharSequence subject) {
			if (subject != null) {
				this.subject = subject.toString();
			}
			return this;
		}

		/**
		 * The list must not be null; it becomes an array of the same size, which setRecipients
		 * copies again.
		 */
		public NewMailParameters.Builder setRecipientList(@NotNull List<String> recipientList) {
			return setRecipients(recipientList.toArray(new String[recipientList.size()]));
		}

		public NewMailParameters.Builder setRecipients(String[] recipients) {
			if (recipients != null){
				this.recipients = Arrays.copyOf(recipients, recipients.length);
			}
			return this;
		}
	}
}
