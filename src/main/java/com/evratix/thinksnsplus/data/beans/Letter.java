package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * Something shared into a post or a private letter: whose it is, its title, and what kind of
 * thing it is ("feeds", "dynamic"), with its id and, for a post, its kind of content.
 */
public class Letter implements Serializable {
    private String name;
    private String title;
    private String type;
    private String id;
    private String dynamic_type;

    public Letter(String name, String title, String type) {
        this.name = name;
        this.title = title;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDynamic_type() {
        return dynamic_type;
    }

    public void setDynamic_type(String dynamic_type) {
        this.dynamic_type = dynamic_type;
    }
}
