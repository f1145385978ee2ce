// Zalo SDK stand-in (no network, no screens): a feed to share.
package com.zing.zalo.zalosdk.oauth;

public class FeedData {
    String appName;
    String msg;
    String link;
    String[] linkThumb;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkThumb(String[] linkThumb) {
        this.linkThumb = linkThumb;
    }
}
