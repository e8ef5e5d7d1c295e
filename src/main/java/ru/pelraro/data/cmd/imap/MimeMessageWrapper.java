/*
 * Wraps an existing MimeMessage so it can be passed anywhere a MimeMessage subclass is expected.
 * Every overridden method forwards its arguments to the delegate and returns the delegate's result
 * or exception unchanged. The superclass constructor builds the wrapper's own state from the
 * delegate's Session, as an empty message that none of these overrides read or write. Headers,
 * content, recipients, flags, folder and message number all live in the delegate, so changes made
 * through the wrapper show up in the delegate and the other way round. Inherited methods not
 * overridden here, such as the protected updateHeaders, still act on the wrapper's own fields.
 */
package ru.pelraro.data.cmd.imap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

/**
 * Package-private, so only code in this package can create a wrapper.
 */
class MimeMessageWrapper extends MimeMessage {
	/**
	 * Set once in the constructor and never replaced, so a wrapper stays bound to one message for
	 * its whole life.
	 */
	private final MimeMessage delegate;

	/**
	 * The delegate must be non-null: its session is read in the super call before the field is
	 * assigned, so a null delegate fails there with NullPointerException.
	 */
	public MimeMessageWrapper(MimeMessage delegate) {
		super(delegate.getSession());
		this.delegate = delegate;
	}

	@Override
	public void addRecipients(Message.RecipientType type, Address[] addresses) throws MessagingException {
		delegate.addRecipients(type, addresses);
	}

	@Override
	public String[] getHeader(String s) throws MessagingException {
		// Returns the delegate's values for that header name, or null when the delegate has none;
		// the wrapper's own empty headers are never consulted.
		return delegate.getHeader( s);
	}

	@Override
	public Message reply(boolean b) throws MessagingException {
		// The reply is returned as the delegate built it and is not wrapped in a
		// MimeMessageWrapper.
		return delegate.reply(b);
	}

	@Override
	public void setContent(Object o, String s) throws MessagingException {
		delegate.setContent(o, s);
	}

	@Override
	public void setDescription(String s) throws MessagingException {
		delegate.setDescription(s);
	}

	@Override
	public void setFrom(Address address) throws MessagingException {
		delegate.setFrom(address);
	}

	@Override
	public void setRecipients(Message.RecipientType type, Address[] addresses) throws MessagingException {
		delegate.setRecipients(type, addresses);
	}

	@Override
	public void setSubject(String s) throws MessagingException {
		delegate.setSubject(s);
	}

	@Override
	public void setText(String s) throws MessagingException {
		delegate.setText(s);
	}

	@Override
	public void writeTo(OutputStream outputStream) throws IOException, MessagingException {
		// Serialises the delegate's headers and body, so the bytes written are those of the
		// wrapped message and not of the wrapper's empty inherited state.
		delegate.writeTo(outputStream);
	}

	@Override
	public void addRecipients(Message.RecipientType type, String s) throws MessagingException {
		delegate.addRecipients(type, s);
	}

	@Override
	public String getHeader(String s, String s1) throws MessagingException {
		return delegate.getHeader(s, s1);
	}

	@Override
	public Message reply(boolean b, boolean b1) throws MessagingException {
		return delegate.reply(b, b1);
	}

	@Override
	public void setContent(Multipart multipart) throws MessagingException {
		delegate.setContent(multipart);
	}

	@Override
	public void setDescription(String s, String s1) throws MessagingException {
		delegate.setDescription(s, s1);
	}

	@Override
	public void setFrom(String s) throws MessagingException {
		delegate.setFrom(s);
	}

	@Override
	public void setRecipients(Message.RecipientType type, String s) throws MessagingException {
		delegate.setRecipients(type, s);
	}

	@Override
	public void setSubject(String s, String s1) throws MessagingException {
		delegate.setSubject(s, s1);
	}

	@Override
	public void setText(String s, String s1) throws MessagingException {
		delegate.setText(s, s1);
	}

	@Override
	public void writeTo(OutputStream outputStream, String[] strings) throws IOException, MessagingException {
		// Headers named in the array are left out of the output, as MimeMessage.writeTo with an
		// ignore list does.
		delegate.writeTo(outputStream, strings);
	}

	@Override
	public void setFrom() throws MessagingException {
		delegate.setFrom();
	}

	@Override
	public void setText(String s, String s1, String s2) throws MessagingException {
		delegate.setText(s, s1, s2);
	}

	@Override
	public void addFrom(Address[] addresses) throws MessagingException {
		delegate.addFrom(addresses);
	}

	@Override
	public void addHeader(String s, String s1) throws MessagingException {
		delegate.addHeader(s, s1);
	}

	@Override
	public void addHeaderLine(String s) throws MessagingException {
		delegate.addHeaderLine(s);
	}

	@Override
	public void addRecipient(Message.RecipientType type, Address address) throws MessagingException {
		delegate.addRecipient(type, address);
	}

	@Override
	public Enumeration getAllHeaderLines() throws MessagingException {
		return delegate.getAllHeaderLines();
	}

	@Override
	public Enumeration getAllHeaders() throws MessagingException {
		return delegate.getAllHeaders();
	}

	@Override
	public Address[] getAllRecipients() throws MessagingException {
		return delegate.getAllRecipients();
	}

	@Override
	public Object getContent() throws IOException, MessagingException {
		return delegate.getContent();
	}

	@Override
	public String getContentID() throws MessagingException {
		return delegate.getContentID();
	}

	@Override
	public String[] getContentLanguage() throws MessagingException {
		return delegate.getContentLanguage();
	}

	@Override
	public String getContentMD5() throws MessagingException {
		return delegate.getContentMD5();
	}

	@Override
	public String getContentType() throws MessagingException {
		return delegate.getContentType();
	}

	@Override
	public DataHandler getDataHandler() throws MessagingException {
		return delegate.getDataHandler();
	}

	@Override
	public String getDescription() throws MessagingException {
		return delegate.getDescription();
	}

	@Override
	public String getDisposition() throws MessagingException {
		return delegate.getDisposition();
	}

	@Override
	public String getEncoding() throws MessagingException {
		return delegate.getEncoding();
	}

	@Override
	public String getFileName() throws MessagingException {
		return delegate.getFileName();
	}

	@Override
	public Flags getFlags() throws MessagingException {
		// Flags are read from the delegate, and setFlag and setFlags below write to it, so all
		// three see one flag state.
		return delegate.getFlags();
	}

	@Override
	public Folder getFolder() {
		// Folder, message number and expunged state come from the delegate, so a wrapper around a
		// message fetched from a folder reports that message's position.
		return delegate.getFolder();
	}

	@Override
	public Address[] getFrom() throws MessagingException {
		return delegate.getFrom();
	}

	@Override
	public InputStream getInputStream() throws IOException, MessagingException {
		return delegate.getInputStream();
	}

	@Override
	public int getLineCount() throws MessagingException {
		return delegate.getLineCount();
	}

	@Override
	public Enumeration getMatchingHeaderLines(String[] strings) throws MessagingException {
		return delegate.getMatchingHeaderLines(strings);
	}

	@Override
	public Enumeration getMatchingHeaders(String[] strings) throws MessagingException {
		return delegate.getMatchingHeaders(strings);
	}

	@Override
	public String getMessageID() throws MessagingException {
		return delegate.getMessageID();
	}

	@Override
	public int getMessageNumber() {
		return delegate.getMessageNumber();
	}

	@Override
	public Enumeration getNonMatchingHeaderLines(String[] strings) throws MessagingException {
		return delegate.getNonMatchingHeaderLines(strings);
	}

	@Override
	public Enumeration getNonMatchingHeaders(String[] strings) throws MessagingException {
		return delegate.getNonMatchingHeaders(strings);
	}

	@Override
	public InputStream getRawInputStream() throws MessagingException {
		// Gives the body bytes with the Content-Transfer-Encoding left intact; getInputStream
		// above returns them decoded.
		return delegate.getRawInputStream();
	}

	@Override
	public Date getReceivedDate() throws MessagingException {
		return delegate.getReceivedDate();
	}

	@Override
	public Address[] getRecipients(Message.RecipientType type) throws MessagingException {
		return delegate.getRecipients(type);
	}

	@Override
	public Address[] getReplyTo() throws MessagingException {
		return delegate.getReplyTo();
	}

	@Override
	public Address getSender() throws MessagingException {
		return delegate.getSender();
	}

	@Override
	public Date getSentDate() throws MessagingException {
		return delegate.getSentDate();
	}

	@Override
	public Session getSession() {
		// Returns the delegate's session, the same one handed to the superclass constructor.
		return delegate.getSession();
	}

	@Override
	public int getSize() throws MessagingException {
		// Size and line count follow MimeMessage's rule of returning -1 when the value cannot be
		// determined.
		return delegate.getSize();
	}

	@Override
	public String getSubject() throws MessagingException {
		return delegate.getSubject();
	}

	@Override
	public boolean isExpunged() {
		return delegate.isExpunged();
	}

	@Override
	public boolean isMimeType(String s) throws MessagingException {
		return delegate.isMimeType(s);
	}

	@Override
	public boolean isSet(Flags.Flag flag) throws MessagingException {
		return delegate.isSet(flag);
	}

	@Override
	public boolean match(SearchTerm searchTerm) throws MessagingException {
		// The search term is evaluated against the delegate, so header and flag terms test the
		// wrapped message's data.
		return delegate.match(searchTerm);
	}

	@Override
	public void removeHeader(String s) throws MessagingException {
		delegate.removeHeader(s);
	}

	@Override
	public void saveChanges() throws MessagingException {
		// Header updates made by saveChanges land in the delegate; the wrapper's inherited headers
		// stay as the superclass constructor left them.
		delegate.saveChanges();
	}

	@Override
	public void setContentID(String s) throws MessagingException {
		delegate.setContentID(s);
	}

	@Override
	public void setContentLanguage(String[] strings) throws MessagingException {
		delegate.setContentLanguage(strings);
	}

	@Override
	public void setContentMD5(String s) throws MessagingException {
		delegate.setContentMD5(s);
	}

	@Override
	public void setDataHandler(DataHandler dataHandler) throws MessagingException {
		delegate.setDataHandler(dataHandler);
	}

	@Override
	public void setDisposition(String s) throws MessagingException {
		delegate.setDisposition(s);
	}

	@Override
	public void setFileName(String s) throws MessagingException {
		delegate.setFileName(s);
	}

	@Override
	public void setFlag(Flags.Flag flag, boolean b) throws MessagingException {
		delegate.setFlag(flag, b);
	}

	@Override
	public void setFlags(Flags flags, boolean b) throws MessagingException {
		delegate.setFlags(flags, b);
	}

	@Override
	public void setHeader(String s, String s1) throws MessagingException {
		delegate.setHeader(s, s1);
	}

	@Override
	public void setRecipient(Message.RecipientType type, Address address) throws MessagingException {
		delegate.setRecipient(type, address);
	}

	@Override
	public void setReplyTo(Address[] addresses) throws MessagingException {
		delegate.setReplyTo(addresses);
	}

	@Override
	public void setSender(Address address) throws MessagingException {
		delegate.setSender(address);
	}

	@Override
	public void setSentDate(Date date) throws MessagingException {
		delegate.setSentDate(date);
	}
}
