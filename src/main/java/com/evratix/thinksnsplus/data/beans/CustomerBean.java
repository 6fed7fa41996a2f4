package com.evratix.thinksnsplus.data.beans;

/**
 * The support agent whom the customer chat reaches: the agent's chat id.
 */
public class CustomerBean {
    private Integer user_id;

    public Integer getUser_id() {
        return user_id;
    }
}
