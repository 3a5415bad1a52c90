/*
 * Stand-in for SubAliasStatus of the Meizu push SDK (not served): a type only.
 */
package com.meizu.cloud.pushsdk.platform.message;

/**
 * This class has no fields or getters, unlike the SDK's status.
 */
public class SubAliasStatus {
}
