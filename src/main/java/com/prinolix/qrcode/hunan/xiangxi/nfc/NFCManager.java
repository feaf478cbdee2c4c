/*
 * Wraps one activity's NFC adapter and sends hex-encoded APDU commands to an IsoDep card. An
 * instance handles the adapter checks, the no-NFC dialog and foreground dispatch, which OnResume
 * and OnPause switch on and off. Every card operation is static and takes the IsoDep that
 * attachCard pulls from a tag intent. Commands are built as hex strings, converted by
 * NFC_Util.hexStringToBytes and sent through transceiveApdu, which connects on demand.
 * AckCheckRemoveTail then returns hex only for replies ending in 90 00, so null means any failure;
 * callers end with disconnect.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.support.v7.app.AlertDialog;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.apduAckBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NFCManager {
	public static final String TAG = "NFCManager";
	
	/**
	 * Stays null on a device without NFC, since getDefaultAdapter returns null there; isEnable,
	 * OnPause and OnResume all check for that.
	 */
	private NfcAdapter mNfcAdapter = null; 
	/**
	 * Reopens the same activity class with SINGLE_TOP, so a tag found while that activity is on
	 * top goes to the running instance instead of a new one.
	 */
	private PendingIntent mPendingIntent = null; // NFC意图
	private Activity mActivity = null;
	
	public static final String VERIFY_PIN = "123456";
	public static final String VERIFY = "0020000003";
	
	public static final String ROOT_APPLET_CMD = "00A40000023F00"; 
	public static final String MONEY_APPLET_CMD = "00A4040008A000000632010105";
	public static final String NUMBER_APPLET_CMD = "00A40000021003";
	public static final String YEAR_APPLET_CMD = "00A40000021004";
	
	public static final String CIRCLE_INITMSG_CMD_HEAD = "805000020B01";
	public static final String PURCHASE_INITMSG_CMD_HEAD = "805001020B01";
	public static final String UPDATEBINARY_CMD_HEAD = "04D6";
	public static final String READ_BASE_FILE_CMD = "00B0910000";
	public static final String READ_APP_FILE_CMD = "00B0950000";
	public static final String MONEY_CMD = "805C000204";
	/**
	 * GetRecord asks for records 1 through this number, one command each.
	 */
	private static final int MAX_RECORD = 10;
	public static final String READ_RECORD_HEAD = "00B2";
	public static final String READ_RECORD_TAIL = "C400";
	
	
	/**
	 * The adapter and pending intent are fixed here, so each activity needs its own instance.
	 */
	public NFCManager(Activity aty) throws NullPointerException {
		if(aty == null) {
			throw new NullPointerException("NFCManager param aty can not be null ");
		}
		mActivity = aty;
		LogUtils.e(TAG, "===> nfcadatpter ====== "+NfcAdapter.getDefaultAdapter(mActivity));
		mNfcAdapter = NfcAdapter.getDefaultAdapter(mActivity);
		mPendingIntent = PendingIntent.getActivity(mActivity, 0, new Intent(
				mActivity, mActivity.getClass())
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
	}
	
	public void checkNfc(){
		// Any status other than 0 or -1 does nothing, leaving NFC use to the caller.
		int status = NFC_Util.getNFCStatus(mActivity); 
		// 0：NFC已关闭，-1：设备不支持NFC
		if (0 == status) {
			ToastUtils.showToast(mActivity, mActivity.getString(R.string.notice_Nfc_close));
			NFC_Util.StartNFCSetting(mActivity);
		}else if(-1 == status){
			showNotice();
		}
	}
	
	public boolean isEnable(){
		return (mNfcAdapter != null && mNfcAdapter.isEnabled());
	}
	
	public void showNotice(){
		// The dialog can't be cancelled and its only button finishes the activity, so a device
		// without NFC can't go past this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(R.string.notice_havenoNfc).
				setIcon(android.R.drawable.stat_notify_error)
				.setCancelable(false)
				.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mActivity.finish();
					}
				}).setTitle(R.string.notice_title);
		builder.show();
	}
	
	/**
	 * 在Activity中重写onPause()方法 把事件处理权归还给前台的Activity。
	 * 同时停止这个应用接收扫描到的Tags
	 */
	public void OnPause(){
		// Must pair with OnResume in the activity's own lifecycle; the adapter allows foreground
		// dispatch only while the activity is resumed.
		if(null != mNfcAdapter) {
			mNfcAdapter.disableForegroundDispatch(mActivity);
		}
	}
	/**
	 * 在Activity中重写onResume()方法， 以处理映射到id标签发现动作
	 */
	public void OnResume(){
		if (null != mNfcAdapter) {
			// Null filters and tech lists send every discovered tag to this activity while it is
			// in front.
			mNfcAdapter.enableForegroundDispatch(mActivity, mPendingIntent, null, null);
		}
	}
	
	/**
	 * 卡片未连接时进行连接
	 * @param tag
	 */
	private static void DoConnect(IsoDep tag) {
		// An IOException is only logged, so callers carry on; transceiveApdu will try to connect
		// again and return null if it still fails.
		if(tag.isConnected()){
			return;
		}
		try {
			tag.connect();
			tag.setTimeout(30000);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "NFC DoConnect tag error! error message = "+e.getMessage());
		}
	}
	
	/**
	 * 选择应用
	 * @param tag
	 * @param appletCmd
	 * @return
	 */
	public static String SelectApplet(IsoDep tag, String appletCmd) throws NullPointerException,IllegalArgumentException{
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		// These literals equal the four *_APPLET_CMD constants; any other command is rejected
		// before the card is touched.
		if("00A40000023F00".equals(appletCmd) || "00A4040008A000000632010105".equals(appletCmd)
				 || "00A40000021003".equals(appletCmd)|| "00A40000021004".equals(appletCmd)){
			DoConnect(tag);
			return Transceive(tag, NFC_Util.hexStringToBytes(appletCmd));
		}else {
			throw new IllegalArgumentException("当前仅支持1002，1003, 1004区！");
		}
	}
	
	/**
	 * 校验pin,
	 * @param tag
	 */
	public static boolean Verify(IsoDep tag) {
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		// Unlike the send path, this does not connect, so the card must already be connected, for
		// example by SelectApplet.
		if(!tag.isConnected()){
			LogUtils.e(TAG, "卡片出现中断，请重试！");
			return false;
		}
		String cmdVerify = VERIFY + VERIFY_PIN;
		byte[] ack = transceiveApdu(tag, NFC_Util.hexStringToBytes(cmdVerify));
		return AckCheck(ack);
	}
	
	/**
	 * 读取卡片记录
	 */
	public static List<String> GetRecord(IsoDep tag){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		List<String> records = new ArrayList<>();
		// The result of Verify is ignored; records are read whether or not the PIN check passed.
		Verify(tag);
		if(!tag.isConnected()){
			LogUtils.e(TAG, "卡片出现中断，请重试！");
			return records;
		}
		for (int i = 1; i <= MAX_RECORD; i++) {
			// For i = 3 the command is "00B2" + "03" + "C400" = "00B203C400". A failed read is
			// skipped, so a list position need not match a record number.
			String hexString = Transceive(tag, NFC_Util.hexStringToBytes(READ_RECORD_HEAD+"0"+Integer.toHexString(i)+READ_RECORD_TAIL));
			if(hexString != null){
				records.add(hexString);
			}
		}
		LogUtils.e(TAG, "===> list size ===  "+records.size());
		return records;
	}
	
	public static String GetPublicInfo(IsoDep tag){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		// The reply keeps its 90 00 tail, unlike GetBalance and the other Transceive calls.
		return TransceiveUnRemove9000(tag, NFC_Util.hexStringToBytes(READ_APP_FILE_CMD));
	}
	
	public static String GetBaseInfo(IsoDep tag){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		return TransceiveUnRemove9000(tag, NFC_Util.hexStringToBytes(READ_BASE_FILE_CMD));
	}
	
	/**
	 * 获取余额
	 * @param tag
	 * @return
	 */
	public static String GetBalance(IsoDep tag){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		return Transceive(tag, NFC_Util.hexStringToBytes(MONEY_CMD));
	}
	
	/**
	 *圈存 
	 * @param tag
	 * @param cosVerBytes
	 * @param limitBalanceBytes
	 * @return
	 */
	public static String GetCircleInitMsg(IsoDep tag, String cosVerBytes, String limitBalanceBytes){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		// The two arguments are pasted in as hex text, so the caller must give them at the lengths
		// the card expects.
		return Transceive(tag, NFC_Util.hexStringToBytes(CIRCLE_INITMSG_CMD_HEAD + cosVerBytes + limitBalanceBytes));
	}
	
	/**
	 *消费初始化指令 
	 * @param tag
	 * @param cosVerBytes
	 * @param limitBalanceBytes
	 * @return
	 */
	public static String GetPurchaseInitMsg(IsoDep tag, String cosVerBytes, String limitBalanceBytes){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		return Transceive(tag, NFC_Util.hexStringToBytes(PURCHASE_INITMSG_CMD_HEAD + cosVerBytes + limitBalanceBytes));
	}
	
	/**
	 * UPDATE BINARY
	 * 
	 * @param tag
	 * @param head
	 * @param sfi
	 * @param offset
	 * @param length
	 * @param data
	 * @return
	 */
	public static String updateBinary(IsoDep tag, String head, String sfi, String offset, String length, String data){
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		// head goes between "04D6" and sfi; updateFile15Date passes an empty head.
		return Transceive(tag, NFC_Util.hexStringToBytes(UPDATEBINARY_CMD_HEAD + head + sfi + offset + length + data));
	}
	
	public static String updateFile15Date(IsoDep tag, String starttime, String endtime){
		if(starttime == null) {
			throw new NullPointerException("data can not be null!");
		}
		// The length is the hex of the combined character count: two 8-character strings give 16,
		// which becomes "10", and a count of 14 gives "e", padded below to "0e".
		String len = ""+Integer.toHexString((starttime + endtime).length());
		if(len.length() < 2){
			for(int i = 0; i < 2 - len.length(); i++){
				len = "0" + len;
			}
		}else if(len.length()> 15){
			len = len.substring(0, 15);
		}
		// Writes the concatenated dates with sfi "95", offset "21" and no head.
		return NFCManager.updateBinary(tag, "", "95", "21", len, starttime + endtime);
	}
	
	/**
	 * 获取nfc卡唯一序列号
	 * @param tag
	 * @return
	 */
	public static String getCardId(IsoDep tag){
		if(tag != null){
			// Returns the tag's hardware ID as hex, or null when tag is null or the ID is empty.
			byte[] id = tag.getTag().getId();
			if(null != id && id.length > 0){
				return NFC_Util.toHexString(id, 0, id.length);
			}
		}
		return null;
	}
	
	/**
	 * 传输数据
	 * @param isodep
	 * @param dataByteArray
	 * @return
	 */
	private static byte[] transceiveApdu(IsoDep isodep, byte[] dataByteArray) {
		byte[] ack = null;
		try {
			if(isodep != null) {
				// Connects with a 30-second timeout only when needed, so repeated calls reuse one
				// connection.
				if(!isodep.isConnected())
				{
					isodep.connect();
					isodep.setTimeout(30000);
				}
				LogUtils.e(TAG, NFC_Util.toHexString(dataByteArray, 0, dataByteArray.length));
				ack = isodep.transceive(dataByteArray);
			}
		} catch (Exception ex) {
			LogUtils.e(TAG, "error: " + ex.getMessage());
		}
		return ack;
	}
	
	/**
	 * 检测回复数据，有错误返回false
	 * 
	 * @param ack
	 * @return
	 */
	public static boolean AckCheck(byte[] ack) {
		if (ack == null) {
			LogUtils.e(TAG, "ack is null, can not check!");
			return false;
		}
		// Success only when the last two bytes are 90 00; the reply must hold at least those two
		// bytes.
		boolean result = ((byte) 0x90 == ack[ack.length - 2])
				&& (ack[ack.length - 1] == 0x00);
		LogUtils.e("AckCheck: " + result);
		return result;
	}


	public static String AckCheckRemoveTail(byte[] ack, boolean removeSuffix) {
		String removetail = null;
		if (ack != null) {
			LogUtils.e(TAG, "ack ="
					+ NFC_Util.toHexString(ack, 0, ack.length));
		} else {
			LogUtils.e(TAG, "ack is null");
		}
		// For a reply 01 02 90 00, removeSuffix true gives the hex of the first two bytes and
		// false gives the hex of all four; any other status gives null.
		if (AckCheck(ack)) {
			if (removeSuffix) {
				removetail = NFC_Util.toHexString(ack, 0, ack.length - 2);
			} else {
				removetail = NFC_Util.toHexString(ack, 0, ack.length);
			}
			LogUtils.e(TAG, "ack removetail ="
					+ removetail);
		}
		return removetail;
	}
	
	/**
	 * 获取卡片随机数（8字节或4字节）
	 * @param tag
	 * @param isget8byte
	 * @return
	 */
	public static final String getRandom(IsoDep tag, boolean isget8byte) throws NullPointerException{
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		String cmdLength = "08";
		// The length byte "08" or "04" is appended to the fixed command head.
		if(!isget8byte){
			cmdLength = "04";
		}
		return Transceive(tag, NFC_Util.hexStringToBytes("00840000"+cmdLength));
	}
	
	public static final apduAckBean sendApdu(IsoDep tag, String apdu) throws NullPointerException{
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		apduAckBean apduack = new apduAckBean();
		String ack = Transceive(tag, NFC_Util.hexStringToBytes(apdu));
		LogUtils.e(TAG, "--> send apdu = " + apdu+", ack = "+ack);
		// A reply with a status other than 90 00 also arrives here as null, so success means both
		// that the send worked and that the status was 90 00.
		if(ack == null){
			apduack.setSucces(false);
		}else{
			apduack.setSucces(true);
			apduack.setsAck(ack);
		}
		return apduack;
	}

	public static final apduAckBean sendApduUnRemove9000(IsoDep tag, String apdu) throws NullPointerException{
		if (tag == null) {
			throw new NullPointerException("tag can not be null!");
		}
		apduAckBean apduack = new apduAckBean();
		// Same as sendApdu except the stored reply keeps its 90 00 tail.
		String ack = TransceiveUnRemove9000(tag, NFC_Util.hexStringToBytes(apdu));
		LogUtils.e(TAG, "--> send apdu = " + apdu+", ack = "+ack);
		if(ack == null){
			apduack.setSucces(false);
		}else{
			apduack.setSucces(true);
			apduack.setsAck(ack);
		}
		return apduack;
	}
	
	/**
	 * 传输数据
	 * @param tag
	 * @param req
	 * @return 
	 */
	public static String Transceive(IsoDep tag, byte[] req){
		byte[] ack = transceiveApdu(tag, req);
		// Returns the reply data without its 90 00 tail, or null on any failure.
		return AckCheckRemoveTail(ack, true);
	}
	
	/**
	 * 读取数据，不移除9000；
	 * @param tag
	 * @param resquest
	 * @return
	 */
	public static String TransceiveUnRemove9000(IsoDep tag, byte[] resquest){
		byte[] resp = transceiveApdu(tag, resquest);
		// Returns the whole reply including 90 00, or null on any failure.
		return AckCheckRemoveTail(resp, false);
	}
	
	/**
	 * @desc 从意图中获取IsoDep
	 * @return
	 */
	public static IsoDep attachCard(Intent intent) {
		IsoDep mIsoDep = null;
		// IsoDep.get returns null for a tag without IsoDep support, so the result may be null even
		// when the intent holds a tag.
		Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tagFromIntent != null) {                
             mIsoDep = IsoDep.get(tagFromIntent); // 设置IsoDep支持ISO14443-4寻址协议
		}
		return mIsoDep;
	}
	
	/**
	 * 关闭连接（遵循nfc标准，不需要时，应主动关闭）
	 */
	public static void disconnect(IsoDep tag) {
		try {
			if (tag != null) {
				// Exceptions from close are only logged, and the completion line is logged even
				// when tag is null.
				tag.close();
			}
			LogUtils.e(TAG, "读写完成，主动断开卡片！");
		} catch (Exception e) {
			LogUtils.e(TAG, "error: " + e.getMessage());
		}
	}
}
