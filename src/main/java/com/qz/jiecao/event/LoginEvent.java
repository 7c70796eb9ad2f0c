package com.qz.jiecao.event;

/**
 * 登录成功
 */
public class LoginEvent {
}
