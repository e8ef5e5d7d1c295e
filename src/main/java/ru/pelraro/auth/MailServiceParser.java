/*
 * Builds the list of mail services named in an XML resource. It walks the pull-parser events from
 * start to end, and for every "service" start tag it turns the "name" attribute into the
 * MailServiceResources constant of that exact name, keeping document order and duplicates.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.XmlRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MailServiceParser {
    private Context context;

    public MailServiceParser(Context context) {
        this.context = context;
    }

    public List<EmailServiceResources.MailServiceResources> parseServices(@XmlRes int xmlMailSide) {
        List<EmailServiceResources.MailServiceResources> mailResources = new ArrayList<>();
        XmlResourceParser xmlResourceParser = context.getResources().getXml(xmlMailSide);
        try {
            while (xmlResourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG) {
                    if (xmlResourceParser.getName().equals("service")) {
                        String serviceName = xmlResourceParser.getAttributeValue(null, "name");
                        // Enum valueOf needs the exact constant name. A missing attribute or an
                        // unknown name throws, and the catch below does not handle that.
                        mailResources.add(EmailServiceResources.MailServiceResources.valueOf(serviceName));
                    }
                }

                xmlResourceParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        xmlResourceParser.close();
        return mailResources;
    }
}
