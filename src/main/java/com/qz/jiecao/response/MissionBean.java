/*
 * Plain holder for one task-centre row: an image resource id, a title, a description and a button
 * label, each with its own getter and setter.
 */
package com.qz.jiecao.response;

/**
 * 任务中心的一条任务
 */
public class MissionBean {
    /**
     * An Android resource id rather than a URL; it stays 0 until set.
     */
    private int imgResouece;
    private String title;
    private String info;
    private String btnText;

    public int getImgResouece() {
        return imgResouece;
    }

    public void setImgResouece(int imgResouece) {
        this.imgResouece = imgResouece;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
