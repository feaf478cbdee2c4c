// Stand-in for the payment SDK's missing part (not served): the service the quick-pay results go to. The caller app it
// would hand them to is absent, so it stops once a result arrives.
package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class QuickPayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
