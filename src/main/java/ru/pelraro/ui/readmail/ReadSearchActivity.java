/*
 * Reading screen for mails found by a search. The accessor fragment is built from the
 * MailboxSearch passed in the intent under "extra_search", and the given header is not used.
 * Slide-stack mode is turned off when the intent marks the launch as coming from the search
 * activity.
 */
package ru.pelraro.ui.readmail;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReadSearchMailsAccessorFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(
   logLevel = Level.D,
   logTag = "ReadSearchActivity"
)
@AndroidEntryPoint
public class ReadSearchActivity extends Hilt_ReadSearchActivity {
   /**
    * False when there is no intent, no extras, or the "extra_from_search_activity" flag is absent
    * or false.
    */
   private boolean isFromSearchActivity() {
      Bundle extras;
      if (this.getIntent() == null) {
         extras = null;
      } else {
         extras = this.getIntent().getExtras();
      }

      boolean fromSearch;
      if (extras != null && extras.getBoolean("extra_from_search_activity")) {
         fromSearch = true;
      } else {
         fromSearch = false;
      }

      return fromSearch;
   }

   @Override
   protected boolean isSlideStackMode() {
      // Example: if the base mode is on and the launch came from search, the result is false;
      // otherwise the base value stands.
      return super.isSlideStackMode() && !this.isFromSearchActivity();
   }

   public MailboxSearch getMailboxSearch() {
      return (MailboxSearch)this.getIntent().getSerializableExtra("extra_search");
   }

   @Override
   protected ReadMailsAccessorFragment createMailAccessorFragment(HeaderInfo headerInfo) {
      // headerInfo is ignored; the search comes from the intent, and it is null if the extra is
      // missing.
      return ReadSearchMailsAccessorFragment.newInstance(this.getMailboxSearch());
   }
}
