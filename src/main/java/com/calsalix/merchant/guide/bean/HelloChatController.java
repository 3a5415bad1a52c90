package com.calsalix.merchant.guide.bean;

/**
 * 写信给hello用的controller
 */

public class HelloChatController {
}
