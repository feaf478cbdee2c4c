package com.prinolix.qrcode.hunan.xiangxi.parent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * A screen under a title bar with a back button: setContentView puts the screen's layout below
 * the bar, and setTitle writes the bar's text.
 */
public abstract class NormalTitleActivity extends ParentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_normal_title);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_title_content), true);
        findViewById(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title_text)).setText(title);
    }

    @Override
    protected void setActivityLayout() {
    }

    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void afterLayout() {
    }

    @Override
    protected void onCreatebindView() {
    }

    @Override
    protected void onCreateInitView() {
    }
}
