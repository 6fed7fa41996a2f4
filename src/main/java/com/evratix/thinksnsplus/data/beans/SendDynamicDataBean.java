package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * How the post editor opens: where the post belongs, what kind of post it is, and the topic it starts with.
 */
public class SendDynamicDataBean implements Serializable {
    private int dynamicBelong;
    private int dynamicType;
    private DailyTopicInfo topic;

    public void setDynamicBelong(int dynamicBelong) {
        this.dynamicBelong = dynamicBelong;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public DailyTopicInfo getTopic() {
        return topic;
    }

    public void setTopic(DailyTopicInfo topic) {
        this.topic = topic;
    }
}
