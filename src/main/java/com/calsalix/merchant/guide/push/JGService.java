package com.calsalix.merchant.guide.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */

public class JGService extends JCommonService {

}
