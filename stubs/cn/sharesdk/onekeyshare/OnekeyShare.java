/*
 * Stand-in for the share SDK's one-key share menu, which no reachable registry serves: show hands
 * the title, text and image to Android's share sheet.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {

    private String title;
    private String text;
    private String imagePath;

    /** Single sign-on belongs to the SDK's own platforms; the share sheet has none. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    // The links, comment and site are for the SDK's own platforms; the share sheet has no place
    // for them.
    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(imagePath == null ? "text/plain" : "image/png");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (imagePath != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        context.startActivity(Intent.createChooser(send, title));
    }
}
