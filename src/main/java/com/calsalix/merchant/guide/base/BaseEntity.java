package com.calsalix.merchant.guide.base;

/**
 * Common server result type; only declared as a field type (TrajeActivity), no member is used.
 */
public class BaseEntity {
}
