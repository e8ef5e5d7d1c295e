/*
 * Loads the smile groups once per process from the emojicon_groups XML resource and hands out the
 * same list afterwards. Each group element supplies a tab icon through its first attribute and a
 * space-separated list of hex codes as its text.
 */
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class SmileGroupsLoader {
    private final List<SmilesGroup> groups;

    /**
     * Parsing failures become unchecked exceptions, so getInstance either returns fully loaded
     * groups or throws.
     */
    private SmileGroupsLoader(Context context) {
        try {
            groups = loadGroups(context);
        } catch (IOException | XmlPullParserException e) {
            throw new RuntimeException(e);
        }
    }

    private static SmileGroupsLoader instance;

    /**
     * Synchronized lazy singleton; only the context of the first call is used for loading.
     */
    public static synchronized SmileGroupsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SmileGroupsLoader(context);
        }
        return instance;
    }

    private List<SmilesGroup> loadGroups(Context context) throws IOException, XmlPullParserException {
        List<SmilesGroup> result = new ArrayList<>();
        XmlPullParser xmlResourceParser = context.getResources().getXml(R.xml.emojicon_groups);

        AttributeSet attrs = Xml.asAttributeSet(xmlResourceParser);

        int iconRes = 0;
        // Advances past the document start before the event loop reads the current event.
        xmlResourceParser.next();
        int eventType = xmlResourceParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("group".equals(xmlResourceParser.getName())) {
                        // Reads the first attribute as a resource id; if it is not a resource
                        // reference, 0 comes back and the group's text is ignored.
                        iconRes = attrs.getAttributeResourceValue(0, 0);
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Only the first text after a group tag with an icon is used, and resetting
                    // iconRes makes later text, such as whitespace between elements, be ignored.
                    if (iconRes != 0) {
                        result.add(new StaticSmilesGroup(xmlResourceParser.getText(), iconRes));
                        iconRes = 0;
                    }
                    break;
            }
            eventType = xmlResourceParser.next();
        }

        return result;
    }

    public List<SmilesGroup> getGroups() {
        return groups;
    }
}
