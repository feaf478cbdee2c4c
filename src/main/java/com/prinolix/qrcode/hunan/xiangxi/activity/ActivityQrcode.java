/*
 * Shows the user's ride QR code and balance. Each onStart sends QueryQrUserInfoAction with the
 * login phone and the QR pay type read in beforeLayout. A "01" reply fills in the balance and
 * draws a code made of the QR card number followed by the current time, so the code changes on
 * every start. Code "55" sends the user to ActivityPayServicecharge and closes this screen, and
 * other codes go to checkAllUpadate.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 乘车码: the QR account is queried each time the screen shows; the code carries the QR card number
 * and the time. A service fee owed (code 55) sends the user to pay it first.
 */
public class ActivityQrcode extends NormalTitleActivity implements QueryQrUserInfoAction.Inter_queryqruserinfo {

    private ImageView iv_qrcode;
    private TextView tv_balance;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.qrcode_title));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A visible progress dialog means a query is still pending, so an onStart that comes
        // before the reply sends nothing new.
        if (!progressIsShow()) {
            showProgress();
            // getCityQrParamConfig comes from the parse in beforeLayout, which must have run
            // before this.
            new QueryQrUserInfoAction(this, this).sendAction(sharePreferenceLogin.getLoginPhone(),
                    loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
        }
    }

    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> list) {
        dissmissProgress();
        if (list == null) {
            showExceptionAlertDialog();
        } else if ("01".equals(list.get(0))) {
            QrcodeStatusBean qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils.parseAllInfo(list.get(2), new QrcodeStatusBean());
            // The balance arrives in fen: 1250 shows as 12.5.
            tv_balance.setText(getString(R.string.qrcode_balance_format, qrcodeStatusBean.getBalance() / 100.0));
            // The suffix has 14 digits with a 24-hour hour (HH), so the content is the card number
            // plus a timestamp to the second.
            showQrcode(qrcodeStatusBean.getQrCardNo() + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        } else if ("55".equals(list.get(0))) {
            // 年服务费未缴：先去缴费
            transAty(ActivityPayServicecharge.class);
            finish();
        } else {
            checkAllUpadate(list.get(0), list);
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    private void showQrcode(String content) {
        try {
            // 600 by 600 is requested, but the bitmap is sized from the matrix's own width and
            // height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 600, 600);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: with width 600, module (x=5, y=2) goes to index 2*600+5 =
                    // 1205; set modules are black and the rest are white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            iv_qrcode.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            showExceptionAlertDialog();
        }
    }
}
