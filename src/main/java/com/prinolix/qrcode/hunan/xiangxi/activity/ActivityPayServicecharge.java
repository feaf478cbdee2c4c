/*
 * Shows the service fee owed for the e-card and lets the user pay it through a pay way chosen in a
 * grid. Stored QR parameters are parsed before layout to build the list of "prepay" pay ways. Each
 * time the screen starts, and after any payment callback, the user's QR status is queried again.
 * That response fills in the fee and tips, closes the screen, or goes to checkAllUpadate.
 * Submitting sends a unified pay request with the current fee; a "01" reply launches the UnionPay,
 * Alipay or WeChat SDK matching the selected pay way code.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.PayServicechargePaytypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务费充值(电子卡)
 *
 */

public class ActivityPayServicecharge extends NormalTitleActivity implements PayUnifyAction.Inter_queryqruserinfo, QueryQrUserInfoAction.Inter_queryqruserinfo {

	private TextView tv_month;
	private TextView tv_money;
	private GridView gv_paytype;
	private Button btn_submit;
	/**
	 * Replaced in beforeLayout by the parsed stored parameters; its city config supplies both the
	 * pay way list and the QR pay type sent by requestQrUserInfo.
	 */
	public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
	private PayServicechargePaytypeAdapter payServicechargePaytypeAdapter;
	/**
	 * The adapter is built on this same list instance, so what initPrePaytype puts here is exactly
	 * what the grid shows.
	 */
	private java.util.ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
	/**
	 * Replaced on each "55" status reply; its fee and card number are what requestForPayUnity
	 * sends.
	 */
	private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();

	// 付款成功的回调处理（支付宝）
	private Handler aliHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			requestQrUserInfo();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Re-querying on every start refreshes the fee, or closes the screen, when the user comes
		// back from another app or screen.
		requestQrUserInfo();
	}

	@Override
	protected void afterLayout() {
		super.afterLayout();
	}

	@Override
	protected void beforeLayout() {
		super.beforeLayout();
		// Must run before initPrePaytype, which reads the pay way list from the parsed bean.
		loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
		initPrePaytype();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("YC", "支付回调");
		requestQrUserInfo();
	}

	@Override
	protected void onCreateInitView() {
		super.onCreateInitView();
		setTitle(getString(R.string.payservicecharge_title));
		initGridViewPaytype();
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestForPayUnity();
			}
		});
	}

	@Override
	protected void onCreatebindView() {
		super.onCreatebindView();
		gv_paytype = (GridView) findViewById(R.id.gv_paytype);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_money = (TextView) findViewById(R.id.tv_money);
	}

	@Override
	protected void setActivityLayout() {
		super.setActivityLayout();
		setContentView(R.layout.activity_payservicecharge);
	}

	/**
	 * Uses gv_paytype, so onCreatebindView has to have bound the views before this runs.
	 */
	private void initGridViewPaytype() {
		payServicechargePaytypeAdapter = new PayServicechargePaytypeAdapter(this, paytypePrepayBeans);
		gv_paytype.setAdapter(payServicechargePaytypeAdapter);
		// 选择支付方式
		gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				// The adapter keeps the selected position; getPaytypeCode later reads the code at
				// that position for both the pay request and startToPay.
				payServicechargePaytypeAdapter.setPaytypePosition(i);
				payServicechargePaytypeAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initPrePaytype() {
		// Clearing first keeps repeated calls from adding duplicate entries.
		paytypePrepayBeans.clear();
		List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> prepaytypes = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
		for (int i = 0; i < prepaytypes.size(); i++) {
			// Only pay ways whose type is "prepay" are offered; the others are skipped.
			if (prepaytypes.get(i).getPayWayType().equals("prepay")) {
				PaytypePrepayBean paytypePrepayBean = new PaytypePrepayBean();
				paytypePrepayBean.setPayWayCode(prepaytypes.get(i).getPayWayCode());
				paytypePrepayBean.setPayWayName(prepaytypes.get(i).getPayWayName());
				paytypePrepayBeans.add(paytypePrepayBean);
			}
		}
	}

	private void requestForPayUnity() {
		showProgress();
		try {
			// The fee string is parsed to an int; a non-numeric or null fee throws
			// NumberFormatException, which is caught below and shown as an error dialog.
			new PayUnifyAction(this, this).sendAction(Integer.parseInt(qrcodeStatusBean.getFee()), "20", qrcodeStatusBean.getQrCardNo(),
					payServicechargePaytypeAdapter.getPaytypeCode(), sharePreferenceLogin.getLoginPhone(), "", "", "");
		} catch (NumberFormatException e) {
			dissmissProgress();
			showExceptionAlertDialog();
		}
	}

	@Override
	public void onPayUnifySucces(ArrayList<String> returnlist) {
		dissmissProgress();
		solveGWPayCallback(returnlist);
	}

	@Override
	public void onPayUnifyFaild(String errmsg) {
		dissmissProgress();
		showExceptionAlertDialog(errmsg);
	}

	@Override
	public void onQueryqruserinfoSucces(ArrayList<String> returnlist) {
		dissmissProgress();
		try {
			String rspCod = returnlist.get(0);
			if (rspCod.equals("55")) {
				// 进入年服务费充值页面
				qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils.parseAllInfo(returnlist.get(2), qrcodeStatusBean);
				// The fee is divided by 100 for display: for example, "1250" becomes 12.5 and is
				// shown as "12.50" followed by the yuan suffix.
				String fee_yuan = new BigDecimal(qrcodeStatusBean.getFee()).divide(new BigDecimal(100)).toString();
				tv_money.setText(String.format("%.2f", Double.parseDouble(fee_yuan)) + getString(R.string.app_yuan));
				tv_month.setText(qrcodeStatusBean.getTips());
			} else if (rspCod.equals("01")) {
				// A "01" status reply closes this screen instead of showing a fee.
				finish();
			} else {
				// Any other code is handed to checkAllUpadate along with the full reply list.
				checkAllUpadate(rspCod, returnlist);
			}
		} catch (Exception e) {
			showExceptionAlertDialog();
		}
	}

	@Override
	public void onQueryqruserinfoFaild(String errmsg) {
		dissmissProgress();
		showExceptionAlertDialog(errmsg);
	}

	private void requestQrUserInfo() {
		showProgress();
		new QueryQrUserInfoAction(this, this).sendAction(
				sharePreferenceLogin.getLoginPhone(),
				loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
	}

	private void solveGWPayCallback(ArrayList<String> returnlist) {
		try {
			String rspCod = returnlist.get(0);
			if (rspCod.equals("01")) {
				startToPay(returnlist);
			} else if (rspCod.equals("31")) {
				// For "31", the message at index 1 of the reply is shown as the error.
				showExceptionAlertDialog(returnlist.get(1));
			} else {
				checkAllUpadate(rspCod, returnlist);
			}
		} catch (Exception e) {
			showExceptionAlertDialog();
		}
	}

	// 启动付款
	private void startToPay(ArrayList<String> returnlist) {
		// The pay way code chosen in the grid selects the SDK; each branch parses index 2 of the
		// reply into that channel's bean before launching it.
		if (payServicechargePaytypeAdapter.getPaytypeCode().equals("21")) {
			UnionBean unionBean = new UnionBean();
			unionBean = (UnionBean) JsonComomUtils.parseAllInfo(returnlist.get(2), unionBean);
			PayUtils.unionPay(this, unionBean.getPayParam().getTn());
		} else if (payServicechargePaytypeAdapter.getPaytypeCode().equals("22")) {
			AlipayBean alipayBean = new AlipayBean();
			alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(returnlist.get(2), alipayBean);
			PayUtils.aliPay(this, alipayBean.getPayParam().getOrderStr(), aliHandler);
		} else if (payServicechargePaytypeAdapter.getPaytypeCode().equals("20")) {
			WeichatBean weichatBean = new WeichatBean();
			weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(returnlist.get(2), weichatBean);
			PayUtils.weichatPay(this, weichatBean);
		} else {
			// A selected code that is not 20, 21 or 22 only shows the "function not open" message.
			showExceptionAlertDialog(getString(R.string.app_function_notopen));
		}
	}
}
