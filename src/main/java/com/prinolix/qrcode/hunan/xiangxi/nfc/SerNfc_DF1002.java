/*
 * Card service for the circle top-up flow, built on SerNFCBase. A selected APDU is handed, with
 * the base class's share field, to DoCircleThread. Completion is signalled through Messengers:
 * onStartCommand creates the inbound messenger toSer, and status 1 sends it through outbox so the
 * receiver has a channel to reply on. The year-ticket hook and DoNothing are empty.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

public class SerNfc_DF1002 extends SerNFCBase implements SerNFCBase.Handler2Service {

        //前置处理，处理业务报文
    @Override
    public void DoSelect(String apdu) {
        System.out.println("========>service got msg = "+apdu);
        // share is a SerNFCBase field passed along with the APDU.
        DoCircleThread(apdu,share);

    }

    //继承发送状态接口，用于发送上传状态
    @Override
    protected void ReplyCompleteStatus(int status) {
        // Status 1 is sent with toSer attached under the KEY_INPUT_MESSENGER key, and every other
        // status goes to the base implementation. toSer is only set in onStartCommand, so status 1
        // before a start throws NullPointerException.
        Message msg;
        Bundle data;
        if (1==status){
            //定义Message对象
            if (null == toSer) throw new NullPointerException("inbox can not be null here!");
            // Message.obtain with a null target sets the message's what to the status, here 1; the
            // message goes out through outbox, not toSer.
            msg = Message.obtain(null, status);
            data = new Bundle();
            data.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.KEY_INPUT_MESSENGER", toSer);
            msg.setData(data);
            try {
                //将Message对象发送出去
                outbox.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtils.e(SerNfc_DF1002.class.getName(),"error:" + e.getMessage());
            }
        } else super.ReplyCompleteStatus(status);

    }

    /**
     * 读取卡片公共信息，失败时回报错误状态
     */
    @Override
    protected void moneyCircleAfterPay() {
        // Reads the card's public info over the current IsoDep link. Only a null result is acted
        // on, by reporting status -1; a non-null result ends the method with no further step.
        String publicInfo = NFCManager.GetPublicInfo(mIsoDep);
        LogUtils.e("0005...");
        if (publicInfo == null){
            ReplyCompleteStatus(-1);
        }
    }

    /**
     * 该接口业务为圈存，无此处理action
     */
    @Override
    protected void yearCircleAfterPay() {}

    /**
     * 该接口业务为圈存，无此处理action
     */
    @Override
    public void DoNothing(String apdu) {}

    /**
     * 服务初始化回调函数，消息接收器“toSer”初始化
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new inbound Messenger wrapping a ServiceHandler for this service replaces any earlier
        // one on every start, before the base class's start handling runs.
        toSer = new Messenger(new SerNFCBase.ServiceHandler(this));
        return super.onStartCommand(intent, flags, startId);
    }
}
