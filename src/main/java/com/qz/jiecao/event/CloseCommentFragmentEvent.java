package com.qz.jiecao.event;

/**
 * 关闭回复列表
 */
public class CloseCommentFragmentEvent {
}
