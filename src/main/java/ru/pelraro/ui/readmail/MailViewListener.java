package ru.pelraro.ui.readmail;

/**
 * Callbacks from the mail view to its host.
 */
public interface MailViewListener {
   void onAttachmentOpened(String attachmentId);

   boolean onLinkHandled(String url);

   void onMessageClosed();

   void onMessageLoaded();

   void onReplyRequested(String messageId);

   void onHeaderUpdated(String messageId);

   /**
    * The int result is passed back to the view.
    */
   int onScrollStateChanged(boolean scrolled);
}
