/*
 * Turns messages from the NFC service into calls on a DoNFC_callback. The message's what code
 * picks the method, and a pause message also delivers a Messenger from its data bundle.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

public class NFCHandler extends Handler {
    public static final String KEY_OUTPUT_MESSENGER = "com.prinolix.qrcode.hunan.xiangxi.nfc.KEY_OUTPUT_MESSENGER";
    private DoNFC_callback mCallBack = null;

    /**
     * Message codes. -2 has no constant here but maps to DoNotSupport, and any other code is
     * ignored.
     */
    public static final int
            NFC_DO_PAUSE = 1,
            NFC_DO_ERROR = -1,
            NFC_DO_COMPLETE = 0;

    /**
     * The callback is not checked here. A null callback throws on the first message with a
     * recognized code.
     */
    public NFCHandler(DoNFC_callback callBack) {
        mCallBack = callBack;
        System.out.println("mcallback is null = " + (mCallBack == null));
    }

    @Override
    public void handleMessage(Message msg) {
        Messenger m = null;
        switch (msg.what) {
            case NFC_DO_PAUSE:
                // Reads the service's Messenger from the bundle under this key, so the callback
                // can reply to the service. It is null if the bundle has no such entry.
                m = msg.getData().getParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.KEY_INPUT_MESSENGER");
                mCallBack.DoPause(m);
                break;
            case NFC_DO_ERROR:
                mCallBack.DoFail();
                break;
            case NFC_DO_COMPLETE:
                mCallBack.DoSuccess();
                break;
            case -2:
                mCallBack.DoNotSupport();
                break;
        }
        super.handleMessage(msg);
    }

    public interface DoNFC_callback {
        void DoPause(Messenger toService);

        void DoFail();

        void DoSuccess();

        void DoNotSupport();
    }
}
