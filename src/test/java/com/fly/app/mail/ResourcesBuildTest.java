package com.fly.app.mail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources step: the hand-kept R classes of the first commit agree with the table that aapt built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesBuildTest {
  @Test
  public void handKeptLibraryIdsMatchTheResourceTable() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals(R.style.Widget_Support_CoordinatorLayout, androidx.coordinatorlayout.R.style.Widget_Support_CoordinatorLayout);
    assertEquals("Widget.Support.CoordinatorLayout",
        app.getResources().getResourceEntryName(androidx.coordinatorlayout.R.style.Widget_Support_CoordinatorLayout));
  }
}
