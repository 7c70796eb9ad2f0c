/*
 * Event telling a list that the video at the given position was changed on the detail page,
 * carrying the updated bean; both values are fixed at construction.
 */
package com.qz.jiecao.event;

import com.qz.jiecao.response.VideoResponse;

/**
 * 视频详情页修改了列表中的某个视频
 */
public class VideoListEvent {
    private VideoResponse.ReturnDataBean bean;
    private int position;

    public VideoListEvent(VideoResponse.ReturnDataBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }

    public VideoResponse.ReturnDataBean getBean() {
        return bean;
    }

    public int getPosition() {
        return position;
    }
}
