/*
 * Declares a started-only service, since onBind always returns null so clients cannot bind.
 */
package com.calsalix.merchant.guide.weiht;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Brocast extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
