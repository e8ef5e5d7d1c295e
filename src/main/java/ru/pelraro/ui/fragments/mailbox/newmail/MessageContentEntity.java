/*
 * Read-only view of one mail message's headers and bodies. MessageHeaderCreator reads it to build
 * the forward and reply header text.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

public interface MessageContentEntity {
    public String getId();

    public String getFrom();

	public String getFromFull();

    public String getTo();

    public String getCC();

    public long getFullDate();

    public String getSubject();

	public String getBodyHTML();
	
	public String getBodyPlain();
	
	public String getBcc();

    public boolean hasInlineAttaches();

    public boolean hasExternalLinkWarning();
}
