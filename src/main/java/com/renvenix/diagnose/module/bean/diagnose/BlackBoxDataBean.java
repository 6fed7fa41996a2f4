package com.renvenix.diagnose.module.bean.diagnose;

import java.util.List;

/**
 * A black-box recording of a diagnosis: when it was made (the report's created_at), the data
 * streams recorded, the recorded data and its length in seconds.
 */
public class BlackBoxDataBean {
    private Long id;
    private String createdAt;
    private List<String> dsLists;
    private String data;
    private String time;

    public BlackBoxDataBean(Long id, String createdAt, List<String> dsLists, String data, String time) {
        this.id = id;
        this.createdAt = createdAt;
        this.dsLists = dsLists;
        this.data = data;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getDsLists() {
        return dsLists;
    }

    public String getData() {
        return data;
    }

    public String getTime() {
        return time;
    }
}
