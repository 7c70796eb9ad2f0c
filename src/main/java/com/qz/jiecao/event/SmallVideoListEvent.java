/*
 * Mutable event carrying the small-video player's list, the position in view and the loaded page,
 * so a receiver can bring its own list in line. All three are set through setters; until set, the
 * list is null and both ints are 0.
 */
package com.qz.jiecao.event;

import com.qz.jiecao.response.VideoResponse;

import java.util.List;

/**
 * 小视频播放页的列表变化
 */
public class SmallVideoListEvent {
    private List<VideoResponse.ReturnDataBean> dataBeans;
    private int currentPosition;
    private int currentPage;

    public List<VideoResponse.ReturnDataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<VideoResponse.ReturnDataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
