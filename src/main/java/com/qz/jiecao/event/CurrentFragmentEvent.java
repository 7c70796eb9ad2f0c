/*
 * Event payload naming, by its tag, the category page the home screen is showing; it cannot change
 * after construction.
 */
package com.qz.jiecao.event;

/**
 * 首页当前显示的分类
 */
public class CurrentFragmentEvent {
    private String currentFragmentTag;

    public CurrentFragmentEvent(String currentFragmentTag) {
        this.currentFragmentTag = currentFragmentTag;
    }

    public String getCurrentFragmentTag() {
        return currentFragmentTag;
    }
}
