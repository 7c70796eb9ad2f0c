/*
 * Video list reply parsed by Gson into ReturnDataBean items. Items are Serializable so one can
 * travel in a Bundle or Intent, and VideoListEvent and SmallVideoListEvent pass them between
 * screens. Identity and media fields are read-only. The like and collect flags and the four
 * counters have setters, so a screen can change a bean in place and share the edited object.
 */
package com.qz.jiecao.response;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表
 */
public class VideoResponse {
    private int returnCode;
    private String returnMsg;
    /**
     * Null, not an empty list, when the JSON has no returnData.
     */
    private List<ReturnDataBean> returnData;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public List<ReturnDataBean> getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean implements Serializable {
        private String id;
        private String title;
        private String path;
        private String pic_heng;
        private String pic_small;
        private String pic_shu;
        private String duration_s;
        private String type;
        private String tid;
        /**
         * Both flags stay strings and are null when the JSON omits them.
         */
        private String iszan;
        private String iscollect;
        /**
         * The counters are ints, so a missing field reads as 0 rather than null.
         */
        private int hitscount;
        private int zancount;
        private int collectcount;
        private int discusscount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        public String getPic_heng() {
            return pic_heng;
        }

        public String getPic_small() {
            return pic_small;
        }

        public String getPic_shu() {
            return pic_shu;
        }

        public String getDuration_s() {
            return duration_s;
        }

        public String getType() {
            return type;
        }

        public String getTid() {
            return tid;
        }

        public String getIszan() {
            return iszan;
        }

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public int getHitscount() {
            return hitscount;
        }

        public void setHitscount(int hitscount) {
            this.hitscount = hitscount;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getDiscusscount() {
            return discusscount;
        }

        public void setDiscusscount(int discusscount) {
            this.discusscount = discusscount;
        }
    }
}
