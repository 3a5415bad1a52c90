/*
 * Stand-in for MzPushMessage of the Meizu push SDK (not served): a type only.
 */
package com.meizu.cloud.pushsdk.handler;

/**
 * This class has no fields or getters, unlike the SDK's message.
 */
public class MzPushMessage {
}
