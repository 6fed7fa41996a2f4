package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the feed: its author, title and text, pictures or video, the paid part, its likes and
 * whether the signed-in user has collected it.
 */
public class DynamicDetailBean implements Serializable {
    private long id;
    private long user_id;
    private UserInfoBean user;
    private String feed_title;
    private String feed_content;
    private List<ImageBean> images;
    private Object video;
    private PaidNote paid_node;
    private int like_count;
    private boolean has_collect;

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUserInfoBean() {
        return user;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public String getFeed_content() {
        return feed_content;
    }

    /** The text as a one-line preview: its first line, at most 50 characters. */
    public String getFriendlyContent() {
        String content = feed_content == null ? "" : feed_content.trim().split("\n")[0];
        return content.length() > 50 ? content.substring(0, 50) + "…" : content;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public Object getVideo() {
        return video;
    }

    public PaidNote getPaid_node() {
        return paid_node;
    }

    public int getLike_count() {
        return like_count;
    }

    public boolean isHas_collect() {
        return has_collect;
    }

    public void setHas_collect(boolean has_collect) {
        this.has_collect = has_collect;
    }

    /** A picture of the post: the stored file's id. */
    public static class ImageBean implements Serializable {
        private long file;

        public long getFile() {
            return file;
        }
    }

    /** The paid part of a post: whether the signed-in user has paid for it. */
    public static class PaidNote implements Serializable {
        private boolean paid;

        public boolean isPaid() {
            return paid;
        }
    }
}
