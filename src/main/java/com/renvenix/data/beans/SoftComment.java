package com.renvenix.data.beans;

import java.util.List;

/**
 * A product's ratings: the average, how many, and a page of the comments.
 */
public class SoftComment {
    private String avg;
    private int count;
    private List<Comment> list;

    public String getAvg() {
        return avg;
    }

    public int getCount() {
        return count;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    /** One user's rating (1 to 5 stars) and text. */
    public static class Comment {
        private int id;
        private String user_id;
        private String user_name;
        private String url;
        private int point;
        private String comment;
        private long create_time;
        /** The paging cursor of the list this comment came in. */
        private Long maxId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /** The user's avatar. */
        public String getUrl() {
            return url;
        }

        public int getPoint() {
            return point;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Long getMaxId() {
            return maxId;
        }

        public void setMaxId(Long maxId) {
            this.maxId = maxId;
        }

        /** Seconds since 1970. */
        public long getCreate_time() {
            return create_time;
        }
    }
}
