package com.calsalix.merchant.guide.base.utils;

import java.io.IOException;

/**
 * 检查无网络的时候抛出此异常
 */

public class NoNetworkException extends IOException {
}
