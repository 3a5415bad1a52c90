/*
 * Stand-in for CustomMessage of the JPush SDK (not served): a custom (non-notification) message.
 */
package cn.jpush.android.api;

/**
 * No fields, unlike JPush's CustomMessage, which carries the message and its extras.
 */
public class CustomMessage {
}
