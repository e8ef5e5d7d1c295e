package com.fly.app.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import ru.pelraro.ui.backdrop.BackDropBehavior;

/** The resources step: the hand-kept R classes in src/main/java agree with the table that aapt built. */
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

  /** The hand-kept attr ids (0x7f04....) are the layouts' attrs: the mailbox's front layout gets its behavior. */
  @Test
  public void handKeptAttrIdsReadTheLayoutsAttributes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    XmlResourceParser parser = app.getResources().getLayout(R.layout.slide_stack_leeloo);
    while (!(parser.next() == XmlPullParser.START_TAG && parser.getName().endsWith(".FrontLayout"))) { }
    AttributeSet attrs = Xml.asAttributeSet(parser);
    TypedArray a = app.obtainStyledAttributes(attrs, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
    assertEquals(BackDropBehavior.class.getName(),
        a.getString(androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout_layout_behavior));
    a.recycle();
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout(app).generateLayoutParams(attrs);
    assertTrue(params.getBehavior() instanceof BackDropBehavior);
  }

  /** Every string the code starts an activity with as the intent's action is an action of the app's form, declared. */
  @Test
  public void actionStringsResolveToDeclaredActivities() {
    Application app = RuntimeEnvironment.getApplication();
    int[] actions = {R.string.action_reply, R.string.action_forward, R.string.action_redirect, R.string.action_draft,
        R.string.action_feedback, R.string.action_confirmation, R.string.action_add_filter, R.string.action_edit_filter,
        R.string.m, R.string.action_new_mail, R.string.action_new_mail_photo, R.string.action_filled_from_shortcut,
        R.string.action_read_common_message, R.string.action_read_thread_message, R.string.action_read_first_thread_message,
        R.string.action_read_search_message, R.string.action_view_thread, R.string.action_open_messages_folder,
        R.string.action_open_meta_thread_folder};
    for (int id : actions) {
      String action = app.getString(id);
      assertTrue(action, action.matches("ru\\.pelraro\\.action\\.[A-Z_]+"));
      Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT);
      assertNotNull(action, app.getPackageManager().resolveActivity(intent, 0));
    }
  }

  /** The portal widget's layout (its module's layout b) is one a RemoteViews inflates, with the list it fills. */
  @Test
  public void portalWidgetLayoutInflatesAsRemoteViews() {
    Application app = RuntimeEnvironment.getApplication();
    RemoteViews views = new RemoteViews(app.getPackageName(), ru.pelraro.search.portalwidget.R.layout.b);
    View widget = views.apply(app, new FrameLayout(app));
    assertNotNull(widget.findViewById(ru.pelraro.search.portalwidget.R.id.c));
    assertEquals(ru.pelraro.search.portalwidget.R.id.account_list, ru.pelraro.search.portalwidget.R.id.c);
  }
}
