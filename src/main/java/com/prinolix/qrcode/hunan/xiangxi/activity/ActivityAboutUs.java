/*
 * Shows the about screen: a title, the version label, a privacy-policy link and a phone row, and
 * the link and the row both react to clicks. onCreateInitView uses the views found in
 * onCreatebindView, so it depends on the base class running that hook first.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

public class ActivityAboutUs extends NormalTitleActivity implements View.OnClickListener {


    private TextView tv_version;
    private RelativeLayout rl_phone;
    private TextView tv_rule;


    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        tv_version = (TextView) findViewById(R.id.tv_version);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aboutus_title));

        // With app_name set to X, the link text reads 《X隐私政策》.
        tv_rule.setText(String.format("《%s隐私政策》", getResources().getString(R.string.app_name)));
        // A version name of 1.2 shows as V1.2.
        tv_version.setText("V" + getVersionCustomName());
        rl_phone.setOnClickListener(this);
        tv_rule.setOnClickListener(this);

    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent phIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getString(R.string.aboutus_phone)));
                startActivity(phIntent);
                break;

            case R.id.tv_rule:
                // Opens ActivityNewsWeb with the page title and address passed as the webtitle and
                // weburl extras.
                Intent intentru = new Intent(this, ActivityNewsWeb.class);
                intentru.putExtra("webtitle", "隐私政策");
                intentru.putExtra("weburl", "http://qrcode-manager.example:8080/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID");
                startActivity(intentru);
                break;
        }
    }
}
