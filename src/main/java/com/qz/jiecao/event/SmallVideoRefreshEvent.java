package com.qz.jiecao.event;

/**
 * 刷新小视频列表
 */
public class SmallVideoRefreshEvent {
}
