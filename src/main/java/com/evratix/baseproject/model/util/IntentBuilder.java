package com.evratix.baseproject.model.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Builds the intent that opens the chat service's support chat: the visitor, the agent to talk
 * to, the title and whether agents' nicknames show.
 */
public class IntentBuilder {
    /** The chat screen of the chat service's UI kit. */
    public static final String CHAT_ACTIVITY = "com.hyphenate.helpdesk.easeui.ui.ChatActivity";

    private final Context context;
    private VisitorInfo visitorInfo;
    private String serviceIMNumber;
    private String titleName;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        return new Intent().setClassName(context, CHAT_ACTIVITY)
                .putExtra("visitor_info", visitorInfo)
                .putExtra("im_service_number", serviceIMNumber)
                .putExtra("title", titleName)
                .putExtra("show_user_nick", showUserNick);
    }
}
