/*
 * Base activity for screens that read an NFC card. On each resume it builds the NFC manager, if
 * permissions are granted, and wraps a callback in an NFCHandler behind the toAty Messenger. When
 * a new intent carries a tag, it hands the intent, the action type and that Messenger to
 * NfcServiceFactory. Results come back through NFCHandler, whose callback vibrates on success and
 * calls one of four abstract hooks. Subclasses must call setsNfc_actiontype before onResume, or
 * initAction throws. Static helpers read and update order rows through DBManager and
 * DBManagerThird, each opening and closing its own connection.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tomyang.whpe.qrcode.utils.DateUtils;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManager;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManagerThird;
import com.prinolix.qrcode.hunan.xiangxi.db.DBPayItemHolder;
import com.prinolix.qrcode.hunan.xiangxi.db.DBTypeException;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;
import com.prinolix.qrcode.hunan.xiangxi.utils.PermissionUtil;
import com.prinolix.qrcode.hunan.xiangxi.utils.SysUtil;

public abstract class AtyNfcBase extends NormalTitleActivity {

    /**
     * Reply Messenger passed to the NFC service. It is rebuilt on every resume where the manager
     * exists and stays null before that; onNewIntent throws if it is still null.
     */
    protected Messenger toAty = null;
    /**
     * Null when permissions were missing at the last resume or when construction failed.
     * onNewIntent and onPause check for that.
     */
    protected NFCManager mNFCManager = null;
    protected Vibrator mVibrator = null;
    protected Context mContext = null;

    /**
     * Set only through initAction, which refuses null. Once onResume has passed that point, the
     * handler built from it always has a callback.
     */
    private NFCHandler.DoNFC_callback mCallBack;
    private String sNfc_actiontype;

    /**
     * Stores the action type and callback for this resume. If setsNfc_actiontype was never called,
     * the null action aborts onResume with a NullPointerException.
     */
    private void initAction(String action, NFCHandler.DoNFC_callback callback) {
        System.out.println("---> nfc action = " + action + ", callback = " + callback + "," + (callback == null));
        if (action == null || callback == null)
            throw new NullPointerException("初始化AtyNFCBase错误！");
        sNfc_actiontype = action;
        mCallBack = callback;
    }

    /**
     * For each third-party row with this order number, it writes the given pay status and the
     * circle flag as 1 or 0. It keeps the row's completion status, then logs the row. A failed
     * update is logged and the loop goes on. The cursor and database are closed after the loop.
     */
    public static void UpdateDBCircleStatusThird(Context context, String orderNO,
                                                 String paystatus, boolean flag, String publishCardNO) {
        DBManagerThird mThird = new DBManagerThird(context);
        Cursor cursor = mThird.QueryByOrderNO(orderNO);
        System.out.println("--> update third count = " + cursor.getCount());
        while (cursor.moveToNext()) {
            int completeStatus = cursor.getInt(cursor.getColumnIndex("OrderCompleteStatus"));
            try {
                mThird.UpdateStatusByOrderNO(orderNO,paystatus, flag?1:0, completeStatus, publishCardNO);
            } catch (DBTypeException e) {
                LogUtils.e(context.getClass().getName(), "error in update report CompleteStatus : " + e.getMessage());
                e.printStackTrace();
            }
            LogUtils.e(context.getClass().getName(), "update third \n" +
                    "----> OrderTime =  " + cursor.getString(cursor.getColumnIndex("order_time")) + "\n" +
                    "----> OrderNO =  " + cursor.getString(cursor.getColumnIndex("orderNO")) + "\n" +
                    "----> OrderSeq =  " + cursor.getString(cursor.getColumnIndex("orderseq")) + "\n" +
                    "----> OrderAmount = " + cursor.getString(cursor.getColumnIndex("orderamount")) + "\n" +
                    "----> PublishCardNO = " + cursor.getString(cursor.getColumnIndex("publishcardNO")) + "\n" +
                    "----> CircleStatus = " + cursor.getString(cursor.getColumnIndex("OrderCircleStatus")) + "\n" +
                    "----> ReportStatus = " + cursor.getString(cursor.getColumnIndex("OrderCompleteStatus")) + "\n" +
                    "----> TAC = " + cursor.getString(cursor.getColumnIndex("tac")) + "\n" +
                    "same nuber: " + cursor.getCount());

        }

        cursor.close();
        mThird.CloseDB();
    }

    /**
     * Returns true when the failed-circle query for this card and order finds at least one row,
     * and false when it finds none.
     */
    public static boolean QueryUnCircle_OrderNOAndCardID(Context context, String cardID, String pyid) {
        DBManager m = new DBManager(context.getApplicationContext());

        Cursor cursor = m.QueryCircleFailByPublishCardIDAndOrderNO(cardID, pyid);
        boolean b = cursor.getCount() != 0;
        cursor.close();
        m.CloseDB();

        return b;
    }

    /**
     * Parses the amount as base 10 and turns it back into text, so "0100" is stored as "100". A
     * non-numeric amount only logs and skips the update, but the database is still closed.
     */
    public static void UpdateOrderCircleFail_FromBack(Context context, String orderseq, String cardNO, String amount, String tac) {
        DBManager m = new DBManager(context.getApplicationContext());
        try {
            m.UpdateOrderStatus_FromBack(orderseq, cardNO, Integer.parseInt(amount,10) + "", tac);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtils.e(context.getClass().getName(), "OrderAmount from back type error :" + e.getMessage());
        }
        m.CloseDB();
    }

    /**
     * Does the same per-row update as the third-party version, but reads the pay status back from
     * each row instead of taking it as an argument. Only the circle flag and the card number
     * change.
     */
    public static void UpdateDBCircleStatus(Context context, String orderNO, boolean flag, String publishCardNO) {
        DBManager m = new DBManager(context.getApplicationContext());

        Cursor cursor = m.QueryByOrderNO(orderNO);

        while (cursor.moveToNext()) {
            int PayStatus = cursor.getInt(cursor.getColumnIndex("OrderPayStatus"));
            int completeStatus = cursor.getInt(cursor.getColumnIndex("OrderCompleteStatus"));
            try {
                m.UpdateStatusByOrderNO(orderNO, PayStatus, flag?1:0, completeStatus, publishCardNO);
            } catch (DBTypeException e) {
                LogUtils.e(context.getClass().getName(), "error in update cirlce CompleteStatus : " + e.getMessage());
                e.printStackTrace();
            }

        }

        cursor.close();
        m.CloseDB();
    }

    /**
     * Inserts one order row built from a server-side record. The order number doubles as the
     * sequence, the time is now, the pay status is set true, the bank TN is null and the from-back
     * flag is set.
     */
    public static void InsertOrder_Servive(Context context, String orderNO, String payMethod, String OrderAmount, String PublishCard) {
        DBPayItemHolder mHolder = new DBPayItemHolder();
        mHolder.setsOrderTime(DateUtils.getYYYYMMddHHmmss());
        mHolder.setsOrderNO(orderNO);

        mHolder.setsOrderSeq(orderNO);
        mHolder.setsOrderAmount(NFC_Util.to8String(OrderAmount));
        mHolder.setsPayMethod(payMethod);
        mHolder.setsPublishCardId(PublishCard);
        mHolder.setiOrderPayStatus(true);
        mHolder.setsBankTN(null);
        mHolder.setsFromBack(true);
        DBManager m = new DBManager(context.getApplicationContext());
        m.InsertItem(mHolder);
        m.CloseDB();
    }

    /**
     * Plays the pattern once, because a repeat index of -1 means no repeat. Without a vibrator
     * service nothing happens.
     */
    protected void DoVibrator() {
        final long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
        if (mVibrator != null)
            mVibrator.vibrate(pattern, -1);
    }

    /**
     * Both the NFC check and the external-storage write check must pass. Otherwise initNFC does
     * not create the manager.
     */
    protected boolean checkPermission() {
        return PermissionUtil.checkNfc(this)
                && PermissionUtil.CheckWriteExternal(this);
    }

    /**
     * If the NFCManager constructor throws a NullPointerException, it is caught, mNFCManager stays
     * null and onResume shows the NFC notice toast.
     */
    private void initNFC() {
        if (!checkPermission()) return;
        try {
            mNFCManager = new NFCManager(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices fall back to isFinishing alone.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isAtyExist() {
        boolean b = true;
        if (SysUtil.GetSDKCode() >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            b = !isDestroyed() && !isFinishing();
        else b = !isFinishing();
        LogUtils.e(getClass().getName(), "=================> is aty exist ? " + b);
        return b;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Clears the references so that later lifecycle calls find no manager or vibrator.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNFCManager = null;
        mVibrator = null;
    }


    /**
     * The guards run in order. A missing manager only logs and NFC switched off shows a toast, but
     * a missing action type or Messenger throws. Only intents that carry a Tag start the NFC
     * service, with toAty as the reply channel.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("YC", "nfc");
        if (mNFCManager == null) {
            LogUtils.e(getClass().getName(), "mNFCManager is null!");
            return;
        }
        if (!mNFCManager.isEnable()) {
            ToastUtils.showToast(getBaseContext(), "无NFC或未开启NFC");
            return;
        }
        if (getsNfc_actiontype() == null)
            throw new NullPointerException("NFC_ACTION_TYPE can not be null!");
        if (toAty == null)
            throw new NullPointerException("toAty must be init!");
        Tag t = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (t != null)
            NfcServiceFactory.startServer(getBaseContext(), intent, getsNfc_actiontype(), toAty);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        if (mNFCManager != null) mNFCManager.OnPause();
    }

    /**
     * Permissions are requested as a chain. A passing NFC result leads to the storage check, and a
     * passing storage result leads to the phone-state check. Any other result that the phone-state
     * check does not accept shows a no-permission toast and finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionUtil.nfcRequestResult(requestCode, permissions, grantResults)) {
            PermissionUtil.CheckWriteExternal(this);
        } else if (PermissionUtil.WriteExternalRequestResult(requestCode, permissions, grantResults)) {
            PermissionUtil.CheckReadPhoneStatus(this);
        } else if (!PermissionUtil.ReadPhoneStatusRequestResult(requestCode, permissions, grantResults)) {
            ToastUtils.showToast(this, getResources().getString(R.string.NOPermission));
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        initNFC();
        if (mNFCManager != null) {
            mNFCManager.OnResume();

            mNFCManager.checkNfc();

            // Success vibrates before DoNfcSuccess runs. The other three outcomes go straight to
            // their hooks.
            initAction(getsNfc_actiontype(), new NFCHandler.DoNFC_callback() {
                @Override
                public void DoFail() {
                    LogUtils.e("---> DoFail");
                    DoNfcFail();
                }

                @Override
                public void DoNotSupport() {
                    LogUtils.e("---> DoNotSupport");
                    DoBFCNotSupport();
                }

                @Override
                public void DoPause(Messenger toAty) {
                    LogUtils.e("---> DoPause");
                    DoNfcPause(toAty);
                }

                @Override
                public void DoSuccess() {
                    LogUtils.e("---> DoSuccess");
                    DoVibrator();
                    DoNfcSuccess();
                }
            });
            if (mCallBack == null)
                throw new NullPointerException("需要实现NFCHandler.DoNFC_callback接口");
            // NFCHandler is built here on the main thread with no explicit Looper, so every hook
            // runs on the UI thread.
            toAty = new Messenger(new NFCHandler(mCallBack));
        } else {
            // Reached when permissions were missing or the manager could not be built. No
            // Messenger is created, so a later tag intent stops at the manager check.
            ToastUtils.showToast(mContext, getString(R.string.nfc_notice));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private String getsNfc_actiontype() {
        return sNfc_actiontype;
    }

    /**
     * Must be set before onResume. The value is passed unchanged to NfcServiceFactory for each
     * tag.
     */
    protected void setsNfc_actiontype(String sNfc_actiontype) {
        this.sNfc_actiontype = sNfc_actiontype;
    }

    /**
     * Called with the service's Messenger when NFCHandler receives a pause message.
     */
    protected abstract void DoNfcPause(Messenger toAty);

    protected abstract void DoNfcFail();

    protected abstract void DoNfcSuccess();

    protected abstract void DoBFCNotSupport();
}
