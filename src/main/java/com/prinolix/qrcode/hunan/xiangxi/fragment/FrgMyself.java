/*
 * Profile tab with a login header and a grid of seven shortcuts. onViewCreated stores the context
 * and host activity and binds the views, which also installs the grid adapter and its click
 * handler. onStart refreshes the header on every start, so coming back from the login screen shows
 * the new login state. Grid positions 0 to 2 need an account and otherwise open login; positions 3
 * to 6 open without one.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityAboutUs;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivitySettings;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hunan.xiangxi.activity.RefundRecordActivity;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.GridAdapter;

/**
 * 我的页面
 */
public class FrgMyself extends Fragment {
    private View content;
    private Context context;
    /**
     * Host cast to ParentActivity; its sharePreferenceLogin decides the header in onStart and
     * which screen each protected shortcut opens.
     */
    private ParentActivity activity;

    private TextView tv_phone;
    private ImageView iv_usericon;
    private GridView gridView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        context = getContext();
        activity = (ParentActivity) getActivity();

        bindView();
    }

    /**
     * Runs on every start, not just the first, which keeps the header in step with logins and
     * logouts done elsewhere; it relies on bindView having already run in onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity.sharePreferenceLogin.getLoginStatus()) {
            String loginPhone = activity.sharePreferenceLogin.getLoginPhone();
            // Keeps the first 3 characters and everything from index 7 on, so "13812345678"
            // becomes "138****5678"; the phone must have at least 7 characters, or substring
            // throws.
            loginPhone = loginPhone.substring(0, 3) + "****" + loginPhone.substring(7, loginPhone.length());
            tv_phone.setText(loginPhone);
            iv_usericon.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.default_user));
            // Turning clickable off stops taps from reaching the listener left over from an
            // earlier logged-out start.
            tv_phone.setClickable(false);
        } else {
            tv_phone.setText(getString(R.string.myself_pleaselogin));
            iv_usericon.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.nologin_userhead));
            tv_phone.setClickable(true);
            // setOnClickListener also makes the view clickable again, and a new listener is set on
            // each logged-out start.
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                //跳转到登录页面
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ActivityLogin.class));
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_myself, container, false);
    }

    private void bindView() {
        tv_phone = (TextView) content.findViewById(R.id.tv_phone);
        iv_usericon = (ImageView) content.findViewById(R.id.iv_usericon);
        gridView = (GridView) content.findViewById(R.id.gridView);

        // The switch below picks actions by position alone, so its cases must follow the order of
        // the adapter's items.
        gridView.setAdapter(new GridAdapter(getActivity()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0 to 6 do nothing.
                switch (position) {
                    case 0://我的钱包
                        if (activity.sharePreferenceLogin.getLoginStatus()) {
                            activity.transAty(ActivityMypurse.class);
                        } else {
                            activity.transAty(ActivityLogin.class);
                        }
                        break;
                    case 1://消费记录
                        if (activity.sharePreferenceLogin.getLoginStatus()) {
                            activity.transAty(ActivityConsumrecords.class);
                        } else {
                            activity.transAty(ActivityLogin.class);
                        }
                        break;
                    case 2://在线退款
                        if (activity.sharePreferenceLogin.getLoginStatus()) {
                            activity.transAty(RefundRecordActivity.class);
                        } else {
                            activity.transAty(ActivityLogin.class);
                        }
                        break;

                    case 3://联系客服
                        // ACTION_DIAL fills in the number without calling, so no call permission
                        // is needed.
                        Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone)));
                        startActivity(intent2);
                        break;

                    case 4://使用帮助
                        Bundle bundle = new Bundle();
                        // weburl carries the token REQUEST_HELP rather than a web address, the
                        // same as the help shortcut on the home tab.
                        bundle.putString("weburl", "REQUEST_HELP");
                        bundle.putString("webtitle", getString(R.string.usehelp_title));
                        ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundle);
                        break;
                    case 5://关于我们
                        activity.transAty(ActivityAboutUs.class);
                        break;

                    case 6://系统设置
                        activity.transAty(ActivitySettings.class);
                        break;
                }
            }
        });
    }

}
