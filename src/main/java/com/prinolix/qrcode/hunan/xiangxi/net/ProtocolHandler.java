/*
 * An Android Handler that turns message codes into user-facing toasts on its Looper's thread. Code
 * 2 logs and shows a network error, code 3 shows a balance-out-of-range notice, code 111 is
 * consumed with no action, and any other code goes to the base Handler.
 */
package com.prinolix.qrcode.hunan.xiangxi.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

/**
 * 消息处理
 */

public class ProtocolHandler extends Handler {

    private Context mContext = null;

    /**
     * The context is kept for string lookups and toasts, so it must be non-null by the time code 2
     * or 3 arrives.
     */
    public ProtocolHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                break;
            case 2:
                LogUtils.e(ProtocolHandler.class.getName(), "-----> networkconnect error!");
                ToastUtils.showToast(mContext, mContext.getString(R.string.network_error));
                break;
            case 3: // 余额区间不对弹窗提示
                ToastUtils.showToast(mContext, mContext.getString(R.string.balance_outofrange));
                break;
            // Unlisted codes fall through to Handler's default handleMessage, which does nothing
            // for plain messages.
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
