/*
 * Settings screen whose logout button shows only while sharePreferenceLogin reports a login;
 * pressing it clears the stored login and closes the screen.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.view.View;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

/**
 * 系统设置: signing out forgets the login, so the login gates ask again.
 */
public class ActivitySettings extends NormalTitleActivity {

    private View btn_logout;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        btn_logout = findViewById(R.id.btn_logout);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.settings_title));
        // Visibility is set once when the view is built and is not refreshed on later starts.
        btn_logout.setVisibility(sharePreferenceLogin.getLoginStatus() ? View.VISIBLE : View.GONE);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePreferenceLogin.clear();
                finish();
            }
        });
    }
}
