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

   /**
    * Extra space the host keeps above the mail content; hosts without a toolbar over the content
    * keep none.
    */
   default int getTopOffset(boolean inMultiWindowMode) {
      return 0;
   }
}
