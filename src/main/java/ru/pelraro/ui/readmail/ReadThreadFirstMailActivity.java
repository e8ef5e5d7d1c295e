/*
 * Thread reading screen that opens on the first mail of the thread and keeps the reader on the
 * opened page. The first time the messages adapter holds any item, syncPagerWithHeaders makes item
 * 0 the current header before the base sync runs. configureViewPager turns off swiping between
 * pages.
 */
package ru.pelraro.ui.readmail;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.fragments.view.ScrollableViewPager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(
   logLevel = Level.D,
   logTag = "ReadThreadFirstMailActivity"
)
@AndroidEntryPoint
public class ReadThreadFirstMailActivity extends Hilt_ReadThreadFirstMailActivity {
   private boolean firstMailOpened = false;

   @Override
   protected void syncPagerWithHeaders() {
      // The adapter must exist before its item count is read below.
      this.ensureAdapterInitialized();
      // firstMailOpened makes this happen once, so later syncs keep whatever header is current.
      // With an empty adapter nothing is chosen and a later sync tries again.
      if (!this.firstMailOpened && this.getPagerAdapter().getEndlessAdapter().getMessagesAdapter().getItemCount() > 0) {
         this.firstMailOpened = true;
         this.setCurrentHeader(HeaderInfoBuilder.fromMessage((MailMessage)this.getPagerAdapter().getEndlessAdapter().getMessagesAdapter().getItemAt(0)));
      }

      super.syncPagerWithHeaders();
   }

   @Override
   protected void configureViewPager(ScrollableViewPager pager) {
      super.configureViewPager(pager);
      pager.disableSwiping();
   }
}
