/*
 * Fills the builder with recipients, copy lists, subject and body for send and mailto intents.
 * accepts does the parsing and stores the results in the fields, so it must run before process on
 * the same instance. process then copies the fields into the shared builder, and any field never
 * set is passed along as null.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.pelraro.logic.share.NewMailParameters;

class DefaultSendHandler extends BaseIntentHandler {
    private String[] toAddresses;

    private String[] ccAddresses;

    private String[] bccAddresses;

    private String subject;

    private String body;

    /**
     * Prefers the EXTRA_EMAIL array and falls back to the data URI only when that extra is absent;
     * with neither extras nor data it returns an empty array.
     */
    private String[] extractAddresses(Intent intent) {
        Bundle extras = intent.getExtras();
        Uri data = intent.getData();
        if (extras != null) {
            String[] to = getEmailExtras(extras);
            if (to == null && data != null) {
                return uriToAddresses(data);
            } else {
                return to;
            }
        } else if (data != null) {
            return uriToAddresses(data);
        } else {
            return new String[0];
        }
    }

    private String[] getEmailExtras(Bundle extras) {
        return (String[]) extras.get(Intent.EXTRA_EMAIL);
    }

    private String[] uriToAddresses(Uri uri) {
        String schemeSpecificPart = uri.getSchemeSpecificPart();
        return new String[] { schemeSpecificPart };
    }

    private void parseMailTo(Intent intent){
        MailToParser mailToParser = new MailToParser();
        mailToParser.parse(intent.getData());
        if(mailToParser.getTo() != null){
            // Comma lists become arrays with no trimming, so "a@x,b@y" gives {"a@x","b@y"}.
            toAddresses = mailToParser.getTo().split(",");
        }
        if(mailToParser.getCc() != null){
            ccAddresses = mailToParser.getCc().split(",");
        }
        if(mailToParser.getBcc() != null){
            bccAddresses = mailToParser.getBcc().split(",");
        }
        subject = mailToParser.getSubject();
        body = mailToParser.getBody();
    }

    @Override
    void process() {
        builder.setRecipients(toAddresses).
                setCc(ccAddresses).
                setBcc(bccAddresses).
                setSubject(subject).
                setBody(body);
    }

    @Override
    boolean accepts(Intent intent) {
        // A send action with any type other than plain/text returns false here, without trying the
        // mailto branches below.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            if ("plain/text".equals(intent.getType())) {
                toAddresses = extractAddresses(intent);
                return true;
            }
        }else {
            if ((Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_SENDTO.equals(intent.getAction()))
                    && intent.getData() != null && "mailto".equals(intent.getData().getScheme())){
                parseMailTo(intent);
                return true;
            }
            if (Intent.ACTION_SENDTO.equals(intent.getAction())){
                toAddresses = extractAddresses(intent);
                return true;
            }
        }
        return false;
    }

    protected DefaultSendHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }
}
