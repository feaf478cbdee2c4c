/*
 * Card service for the annual card flow on SerNFCBase. DoSelect starts the base class's
 * DoAnnualRecircle, and completion is reported the same way as in the circle service: status 1 is
 * sent through outbox, carrying this service's inbound messenger, while other statuses go to the
 * base class. The money-circle hook, the year after-pay hook and DoNothing are all empty.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

public class SerNfc_DF1004 extends SerNFCBase implements SerNFCBase.Handler2Service {



    @Override
    protected void moneyCircleAfterPay() {

    }
    /**
     * 年票文件选择
     */
    @Override
    public void DoSelect(String apdu) {
        LogUtils.e(SerNfc_DF1004.class.getName()," do select in annual card");
        // The apdu argument is not passed on, because DoAnnualRecircle takes no arguments.
        DoAnnualRecircle();

    }


    @Override
    protected void yearCircleAfterPay(){
    }


    @Override
    protected void ReplyCompleteStatus(int status) {
        // Status 1 becomes a message whose what is 1, carrying toSer so the receiver can reply,
        // and it needs onStartCommand to have set toSer first. Any other status falls through to
        // SerNFCBase.
        Message msg;
        Bundle data;
        if (1==status){
            //定义Message对象
            if (null == toSer) throw new NullPointerException("inbox can not be null here!");
            msg = Message.obtain(null, status);
            data = new Bundle();
            data.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.KEY_INPUT_MESSENGER", toSer);
            msg.setData(data);
            try {
                //将Message对象发送出去
                outbox.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtils.e(SerNfc_DF1004.class.getName(),"error:" + e.getMessage());
            }
        } else super.ReplyCompleteStatus(status);

    }

    /**
     * 该接口业务为年票充值，无此处理action
     */
    @Override
    public void DoNothing(String msg) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The inbound Messenger is created before the base start handling runs, so toSer is ready
        // when ReplyCompleteStatus sends status 1.
        toSer = new Messenger(new SerNFCBase.ServiceHandler(this));
        return super.onStartCommand(intent, flags, startId);
    }

}
