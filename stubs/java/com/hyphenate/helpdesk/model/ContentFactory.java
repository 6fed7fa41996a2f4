// Stand-in for the Easemob helpdesk SDK (com.hyphenate, not served by any registry): makes the
// extra content a chat message carries.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(Object from) {
        return new VisitorInfo();
    }
}
