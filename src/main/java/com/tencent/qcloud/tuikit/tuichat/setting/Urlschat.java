/*
 * Holds the server base address and the scene list endpoint built on it.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

public class Urlschat {
    public static final String urls ="https://merchant.example";
    //首页
    public static final String scenhome =urls+"/merchant-app/classScene/list";
}
