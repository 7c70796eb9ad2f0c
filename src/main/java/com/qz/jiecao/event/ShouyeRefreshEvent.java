/*
 * Event asking one home-screen category, identified by its fragment tag, to refresh; the tag is
 * fixed at construction.
 */
package com.qz.jiecao.event;

/**
 * 刷新首页某个分类
 */
public class ShouyeRefreshEvent {
    private String fragmentTag;

    public ShouyeRefreshEvent(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
