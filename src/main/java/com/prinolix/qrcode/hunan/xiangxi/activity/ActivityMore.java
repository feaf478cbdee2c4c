/*
 * Shows a grid of image tabs for outside services and turns each tap into either a link request or
 * a direct web page. Views are found in onCreatebindView and wired in onCreateInitView, where each
 * one gets a ManageMoreTab pre-draw listener and this activity as its click listener. Every tap
 * first shows the progress indicator. Tabs that need a server-built link call meituanAction, whose
 * callbacks dismiss the indicator and open the returned link in ActivityTitleWeb. The remaining
 * tabs dismiss it at once and then open a fixed page or the login screen.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.meituan.MeituanAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.GetMeituanHtmlBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.ManageMoreTab;

import java.util.ArrayList;

public class ActivityMore extends NormalTitleActivity implements View.OnClickListener, MeituanAction.Inter_Meituan {

    /**
     * Created in beforeLayout and reused for every tab request.
     */
    private MeituanAction meituanAction;
    /**
     * Empty instance for parseAllInfo to fill; each successful reply replaces it.
     */
    private GetMeituanHtmlBean getMeituanHtmlBean = new GetMeituanHtmlBean();

    private ImageView iv_thirdservicetab_canyin;
    private ImageView iv_thirdservicetab_maoyan;
    private ImageView iv_thirdservicetab_xiuxianyule;
    private ImageView iv_thirdservicetab_waimai;
    private ImageView iv_thirdservicetab_jingdianmenpiao;
    private ImageView iv_thirdservicetab_jiudianzhusu;
    private ImageView iv_thirdservicetab_meifaliren;
    private ImageView iv_thirdservicetab_shenghuofuwu;
    private ImageView iv_thirdservicetab_mobai;    //摩拜单车

    //获取优惠与查询优惠
    private ImageView iv_thirdservice_getpreferen;
    private ImageView iv_thirdservice_querypreferen;





    /**
     * Must run before initTab, which dereferences every field set here. Note that the two coupon
     * fields map to ids named iv_thirdservicetab_getpreferen and iv_thirdservicetab_querypreferen.
     */
    private void bindTab() {
        iv_thirdservicetab_canyin = (ImageView) findViewById(R.id.iv_thirdservicetab_canyin);
        iv_thirdservicetab_maoyan = (ImageView) findViewById(R.id.iv_thirdservicetab_maoyan);
        iv_thirdservicetab_xiuxianyule = (ImageView) findViewById(R.id.iv_thirdservicetab_xiuxianyule);
        iv_thirdservicetab_waimai = (ImageView) findViewById(R.id.iv_thirdservicetab_waimai);
        iv_thirdservicetab_jingdianmenpiao = (ImageView) findViewById(R.id.iv_thirdservicetab_jingdianmenpiao);
        iv_thirdservicetab_jiudianzhusu = (ImageView) findViewById(R.id.iv_thirdservicetab_jiudianzhusu);
        iv_thirdservicetab_meifaliren = (ImageView) findViewById(R.id.iv_thirdservicetab_meifaliren);
        iv_thirdservicetab_shenghuofuwu = (ImageView) findViewById(R.id.iv_thirdservicetab_shenghuofuwu);
        iv_thirdservicetab_mobai = (ImageView) findViewById(R.id.iv_thirdservicetab_mobai);
        iv_thirdservice_getpreferen = (ImageView) findViewById(R.id.iv_thirdservicetab_getpreferen);
        iv_thirdservice_querypreferen = (ImageView) findViewById(R.id.iv_thirdservicetab_querypreferen);
    }

    /**
     * Attaches pre-draw listeners first and then click listeners to the eleven views bound in
     * bindTab.
     */
    private void initTab() {
        setTabTreeLayout();
        setTabListner();
    }


    private void setTabListner() {
        iv_thirdservicetab_canyin.setOnClickListener(this);
        iv_thirdservicetab_maoyan.setOnClickListener(this);
        iv_thirdservicetab_xiuxianyule.setOnClickListener(this);
        iv_thirdservicetab_waimai.setOnClickListener(this);
        iv_thirdservicetab_jingdianmenpiao.setOnClickListener(this);
        iv_thirdservicetab_jiudianzhusu.setOnClickListener(this);
        iv_thirdservicetab_meifaliren.setOnClickListener(this);
        iv_thirdservicetab_shenghuofuwu.setOnClickListener(this);
        iv_thirdservicetab_mobai.setOnClickListener(this);
        iv_thirdservice_getpreferen.setOnClickListener(this);
        iv_thirdservice_querypreferen.setOnClickListener(this);
    }


    /**
     * Each tab gets its own ManageMoreTab holding that view, registered on the view's tree
     * observer so that it is invoked before the view is drawn.
     */
    private void setTabTreeLayout() {
        iv_thirdservicetab_canyin.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_canyin));
        iv_thirdservicetab_maoyan.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_maoyan));
        iv_thirdservicetab_xiuxianyule.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_xiuxianyule));
        iv_thirdservicetab_waimai.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_waimai));
        iv_thirdservicetab_jingdianmenpiao.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_jingdianmenpiao));
        iv_thirdservicetab_jiudianzhusu.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_jiudianzhusu));
        iv_thirdservicetab_meifaliren.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_meifaliren));
        iv_thirdservicetab_shenghuofuwu.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_shenghuofuwu));
        iv_thirdservicetab_mobai.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_mobai));
        iv_thirdservice_querypreferen.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservice_querypreferen));
        iv_thirdservice_getpreferen.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservice_getpreferen));
    }


    @Override
    protected void afterLayout() {
        super.afterLayout();

    }


    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Created before the layout so it exists before any tab can be clicked. The activity is
        // passed in both positions and implements MeituanAction.Inter_Meituan, whose
        // onMeituanSucces and onMeituanFaild below handle the reply.
        meituanAction = new MeituanAction(this, this);
    }


    @Override
    public void onClick(View v) {
        // Progress is shown before the id is checked, so each branch must end it: the request
        // branches leave that to the callbacks, and the other branches call dissmissProgress
        // themselves.
        showProgress();
        switch (v.getId()) {
            case R.id.iv_thirdservicetab_canyin: //餐饮美食
                // Each request sends the stored login phone plus a service key string; the eight
                // request tabs differ only in the key passed here, for example dp_canyin for this
                // one.
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "dp_canyin");
                break;
            case R.id.iv_thirdservicetab_maoyan: //猫眼电影
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "mt_maoyan");
                break;
            case R.id.iv_thirdservicetab_xiuxianyule: //休闲娱乐
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "dp_play");
                break;
            case R.id.iv_thirdservicetab_waimai:    //外卖
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "mt_waimai");
                break;
            case R.id.iv_thirdservicetab_jingdianmenpiao:    //景点门票
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "mt_ticket");
                break;
            case R.id.iv_thirdservicetab_jiudianzhusu:    //酒店住宿
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "mt_hotel");
                break;
            case R.id.iv_thirdservicetab_meifaliren: //美发丽人
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "dp_beauty");
                break;
            case R.id.iv_thirdservicetab_shenghuofuwu:   //生活服务
                meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(), "dp_life");
                break;
            case R.id.iv_thirdservicetab_mobai:    //摩拜单车
                // This tab only clears the progress indicator and opens nothing.
                dissmissProgress();
                break;
            case R.id.iv_thirdservicetab_getpreferen:    //领取优惠
                dissmissProgress();
                // The coupon pages need the user's phone, so a logged-out user is sent to
                // ActivityLogin instead. When logged in, the phone is appended as the phoneNum
                // query parameter of a fixed page URL, which is shown in ActivityTitleWeb under
                // the more_title heading.
                if (sharePreferenceLogin.getLoginStatus()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("weburl", "https://i.meituan.com/awp/hfe/block/index.html?cube_h=128779050ceb68ee2a9b&cube_i=35956&phoneNum="+sharePreferenceLogin.getLoginPhone());
                    bundle.putString("webtitle", getString(R.string.more_title));
                    Log.e("YC", "美团链接=https://i.meituan.com/awp/hfe/block/index.html?cube_h=128779050ceb68ee2a9b&cube_i=35956&phoneNum="+sharePreferenceLogin.getLoginPhone());
                    transAty(ActivityTitleWeb.class, bundle);
                } else {
                    transAty(ActivityLogin.class);
                }
                break;
            case R.id.iv_thirdservicetab_querypreferen:    //查询优惠
                dissmissProgress();
                // Same flow as the claim tab, with a different fixed page URL.
                if (sharePreferenceLogin.getLoginStatus()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("weburl", "https://i.meituan.com/awp/hfe/block/index.html?cube_h=5c736092dfc0&cube_i=36411&phoneNum="+sharePreferenceLogin.getLoginPhone());
                    bundle.putString("webtitle", getString(R.string.more_title));
                    Log.e("YC", "美团链接=https://i.meituan.com/awp/hfe/block/index.html?cube_h=5c736092dfc0&cube_i=36411&phoneNum="+sharePreferenceLogin.getLoginPhone());
                    transAty(ActivityTitleWeb.class, bundle);
                } else {
                    transAty(ActivityLogin.class);
                }
                break;
        }
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.more_title));
        initTab();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        bindTab();
    }


    @Override
    public void onMeituanFaild(String result) {
        // Failure path: clears the progress indicator and shows the given message in the exception
        // dialog.
        dissmissProgress();
        showExceptionAlertDialog(result);
    }

    @Override
    public void onMeituanSucces(ArrayList<String> response) {
        dissmissProgress();
        try {
            // The reply is a list of strings: index 0 holds the status code and index 2 the JSON
            // body. A missing index throws and ends in the generic dialog below.
            String state = response.get(0);
            // Status 01 means success: the body is parsed for linkUrl, which is then opened in
            // ActivityTitleWeb.
            if (state.equals("01")) {
                getMeituanHtmlBean=(GetMeituanHtmlBean) JsonComomUtils.parseAllInfo(response.get(2), getMeituanHtmlBean);
                Bundle bundle=new Bundle();
                bundle.putString("weburl", getMeituanHtmlBean.getLinkUrl());
                bundle.putString("webtitle", getString(R.string.more_title));
                Log.e("YC", "美团链接="+getMeituanHtmlBean.getLinkUrl());
                transAty(ActivityTitleWeb.class, bundle);

            } else {
                // Any other status is passed, together with the full reply, to checkAllUpadate in
                // the parent class.
                checkAllUpadate(state, response);
            }

        } catch (Exception e) {
            // A parse failure, a null status and a short reply list all end here, in an error
            // dialog with no message.
            showExceptionAlertDialog();
        }
    }

    @Override
    protected void setActivityLayout() {
        // The parent's layout setup runs before this screen's own content view is set.
        super.setActivityLayout();
        setContentView(R.layout.activity_more);
    }


}
