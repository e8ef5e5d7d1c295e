package com.fly.app.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import ru.pelraro.ui.backdrop.BackDropBehavior;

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
}
