/*
 * A page of comments or replies, parsed by Gson into ReturnDataBean items. Each item is
 * Serializable so HuifuListFragment can put one in its arguments Bundle. The like state and like
 * count have setters because that fragment toggles them locally before telling the server.
 */
package com.qz.jiecao.response;

import java.io.Serializable;
import java.util.List;

/**
 * 评论或回复列表
 */
public class SmallCommentResponse {
    private int returnCode;
    private String returnMsg;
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
        /**
         * Sent as pid when loading the replies to this comment or adding one.
         */
        private String id;
        private String nickname;
        private String info;
        private String ctime;
        /**
         * Read with Integer.parseInt, where 1 means liked, so it must hold a number.
         */
        private String iszan;
        private String head_pic;
        private int zancount;
        private int huifucount;
        /**
         * Sent with pid so reply requests name the right video.
         */
        private String video_id;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getInfo() {
            return info;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIszan() {
            return iszan;
        }

        public void setIszan(String iszan) {
            this.iszan = iszan;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        public int getHuifucount() {
            return huifucount;
        }

        public String getVideo_id() {
            return video_id;
        }
    }
}
