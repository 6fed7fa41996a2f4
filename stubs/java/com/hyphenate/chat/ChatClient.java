// Stand-in for the Easemob helpdesk SDK (com.hyphenate, not served by any registry): the chat
// service's client. The chat service can't be reached here, so nobody is ever signed in to it.
package com.hyphenate.chat;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Whether a chat account has signed in on this phone before: never, here. */
    public boolean isLoggedInBefore() {
        return false;
    }
}
