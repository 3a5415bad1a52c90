/*
 * Stand-in for JPushMessage of the JPush SDK (not served): the result of a tag/alias/mobile operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
