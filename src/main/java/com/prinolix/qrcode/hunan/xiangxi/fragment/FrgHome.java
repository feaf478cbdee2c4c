/*
 * Home tab that wires service shortcuts, a top banner and a news list, then loads the banner and
 * news over the network. onViewCreated binds the views, attaches the click, banner, list and
 * pull-to-refresh handlers, and only then sends the two requests; their results come back through
 * the two callback interfaces this class implements. The news callback rebuilds trueNewsBeans, the
 * same list the adapter shows and the item click reads, while the banner callback chooses between
 * a fixed image and the banner. Shortcuts that need an account send logged-out users to login, and
 * the card supplement shortcut also checks NFC first.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityMain;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.ShowTopCardContentListAction;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.IntentUtils;
import com.prinolix.qrcode.hunan.xiangxi.view.CustomRoundAngleImageView;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.TrueNewsRlAdapter;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.holder.TrueNewsRlHolder;
import com.prinolix.qrcode.hunan.xiangxi.web.WebActivity;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * Implementing both callback interfaces lets the two request actions report their results straight
 * to this fragment, which they receive as the second constructor argument.
 */
public class FrgHome extends Fragment implements View.OnClickListener, ShowNewsContentListAction.Inter_ShowNewsContentList, ShowTopCardContentListAction.Inter_ShowCardContentList {

    /**
     * Root view kept from onViewCreated; bindView looks up every child through it, so it must be
     * set before bindView runs.
     */
    private View content;
    /**
     * Host activity cast to ParentActivity; requestForNewsList and requestForTopCardList further
     * cast it to ActivityMain, so the host must be an ActivityMain for those calls to succeed.
     */
    private ParentActivity activity;

    private TrueNewsRlAdapter trueNewsRlAdapter;

    private TextView tvTitle;

    private LinearLayout ll_tabservicelocation;//服务网点
    private LinearLayout llBusCardSupplement;
    private LinearLayout ll_tabrecharge;//充值
    private LinearLayout ll_tabcardcharge;//零售购卡充值
    private LinearLayout ll_tabshebaocloudrechargecard;//社保卡云充卡
    private LinearLayout ll_tablost;//失物招领
    private LinearLayout ll_kefu;//客服
    private LinearLayout ll_help;//使用帮助


    private RecyclerView rl_news;//新闻列表

    private ImageView iv_topcard;
    private XBanner vp_top;//重磅卡片列表
    private ViewPagerIndicator indicator_line;

    private SwipeRefreshLayout srl_refresh;

    /**
     * One list instance shared with the adapter and with the item click handler; it is cleared and
     * refilled in place, never replaced, so all three keep seeing the same contents.
     */
    private ArrayList<TrueNewsBean> trueNewsBeans = new ArrayList<>();

    /**
     * Order matters: content and activity must be set before bindView, bindView before initView
     * because initView uses the bound fields, and the requests come last so the adapter and banner
     * exist before any result arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        activity = (ParentActivity) getActivity();
        bindView();
        initView();
        manageNewsAndTopCard();
    }

    /**
     * When offline, only a toast is shown and nothing is sent, so the news and banner keep
     * whatever they last displayed.
     */
    private void manageNewsAndTopCard() {

        if (activity.isNetworkAvailable(activity)) {
            requestForTopCardList();
            requestForNewsList();
        } else {
            ToastUtils.showToast(activity, getString(R.string.app_notnet));
        }
    }

    private void bindView() {
        tvTitle = (TextView) content.findViewById(R.id.tv_title);

        ll_tabservicelocation = (LinearLayout) content.findViewById(R.id.ll_service_location);
        llBusCardSupplement = (LinearLayout) content.findViewById(R.id.ll_bus_card_supplement);
        ll_tabrecharge = (LinearLayout) content.findViewById(R.id.ll_qb_charge);
        ll_tabcardcharge = (LinearLayout) content.findViewById(R.id.ll_tabcloudrechargecard);
        ll_tabshebaocloudrechargecard = (LinearLayout) content.findViewById(R.id.ll_tabshebaocloudrechargecard);
        ll_tablost = (LinearLayout) content.findViewById(R.id.ll_tab_lost);
        ll_kefu = (LinearLayout) content.findViewById(R.id.ll_kefu);
        ll_help = (LinearLayout) content.findViewById(R.id.ll_help);

        rl_news = (RecyclerView) content.findViewById(R.id.rl_news);

        iv_topcard = (ImageView) content.findViewById(R.id.iv_topcard);
        vp_top = (XBanner) content.findViewById(R.id.vp_top);
        srl_refresh = (SwipeRefreshLayout) content.findViewById(R.id.srl_refresh);
        indicator_line = (ViewPagerIndicator) content.findViewById(R.id.indicator_line);
        // Top padding becomes the dimen plus the status bar height, for example 10 px plus 24 px
        // gives 34 px, so the title sits below the status bar; left, right and bottom padding are
        // kept.
        tvTitle.setPadding(tvTitle.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.frg_home_title_paddingTop)
                + StatusBarUtil.getStatusBarHeight(getActivity()), tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
    }

    private void initView() {

        ll_tabrecharge.setOnClickListener(this);
        ll_tabcardcharge.setOnClickListener(this);
        ll_tabshebaocloudrechargecard.setOnClickListener(this);
        llBusCardSupplement.setOnClickListener(this);
        ll_tablost.setOnClickListener(this);
        ll_tabservicelocation.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);

        initTop();
        initNews();
        initRefresh();
    }

    private void initTop() {
        // The page callback casts each banner item o to QueryNewsListItem, so the items handed
        // over in onShowCardContentListSucces must be of that type.
        vp_top.a(new XBanner.c_2() {
            @Override
            public void loadBanner(XBanner banner, Object o, View view, int position) {
                CustomRoundAngleImageView iv_top = (CustomRoundAngleImageView) view.findViewById(R.id.iv_top);

                String resl = ((QueryNewsListItem) o).getContentImage();
                // A null or empty image address uses the bundled drawable directly; otherwise
                // Picasso loads the address and shows the same drawable while loading and on
                // failure.
                if (TextUtils.isEmpty(resl)) {
                    iv_top.setImageResource(R.drawable.frg_home_topcard);
                } else {
                    // RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888, halving
                    // bitmap memory at the cost of transparency.
                    Picasso.with(getActivity())
                            .load(resl)
                            .placeholder(R.drawable.frg_home_topcard)//加载过程中显示的view
                            .error(R.drawable.frg_home_topcard)//加载失败显示view
                            .config(Bitmap.Config.RGB_565)
                            .into(iv_top);
                }
            }
        });
    }


    private void initNews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        rl_news.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stops the list from dispatching nested scrolling, so it scrolls together with the
        // surrounding layout instead of on its own.
        rl_news.setNestedScrollingEnabled(false);
        trueNewsRlAdapter = new TrueNewsRlAdapter(activity);

        // Must come before setAdapter, because RecyclerView throws if stable ids are changed once
        // the adapter has observers.
        trueNewsRlAdapter.setHasStableIds(true);
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        rl_news.setAdapter(trueNewsRlAdapter);

        //设置点击事件
        trueNewsRlAdapter.setItemClickListener(new TrueNewsRlHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes trueNewsBeans, which lines up with the rows only because
                // the adapter was given this very list.
                Bundle bundle = new Bundle();
                bundle.putString("contentid", trueNewsBeans.get(position).getContentid());
                bundle.putString("title", "新闻");
                activity.transAty(ActivityNewsAndAdvertiseWeb.class, bundle);
            }
        });
    }

    //是否支持并已开启NFC
    private boolean isHaveNFCOrOpenNFC() {
        //先判断手机是否有NFC硬件
        NfcAdapter nfcAdapter;
        // A null adapter means the device has no NFC hardware; the method returns true only when
        // the hardware exists and NFC is switched on, showing a dialog in each failing case.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        if (nfcAdapter == null) {
            activity.showExceptionAlertDialog("当前设备不支持nfc功能");
            return false;
        }

        // 判断NFC是否已开启
        if (!nfcAdapter.isEnabled()) {
            activity.showExceptionAlertDialog("请在系统设置中先启用NFC功能");
            return false;
        }
        return true;
    }

    private void initRefresh() {
        //添加滑动刷新
        srl_refresh.setFocusable(true);
        //设置是否可以获取焦点
        srl_refresh.setFocusableInTouchMode(true);
        //单独请求焦点
        srl_refresh.requestFocus();
        srl_refresh.setColorSchemeResources(R.color.app_theme);//设置颜色
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the requests finish, and then
                // both lists are requested again.
                srl_refresh.setRefreshing(false);//隐藏刷新进度条
                manageNewsAndTopCard();

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Wallet, cloud card, social security card and card supplement need an account and
        // otherwise go to login; the remaining shortcuts need none, and any other id does nothing.
        switch (v.getId()) {
            //根据点击id,填入要跳转的Activity

            //充值
            case R.id.ll_qb_charge:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    activity.transAty(ActivityMypurse.class);
                } else {
                    activity.transAty(ActivityLogin.class);
                }
                break;
            //失物招领
            case R.id.ll_tab_lost:
                Intent intent21 = new Intent(getContext(), WebActivity.class);
                intent21.putExtra("url", "http://h5.example/quic/ymdx-h5/lost-property.html?cityCode=04015690");
                startActivity(intent21);
                break;
            //服务网点
            case R.id.ll_service_location:
                Intent intent3 = new Intent(getContext(), WebActivity.class);
                intent3.putExtra("url", "http://h5.example/quic/ymdx-h5/service-map.html?cityCode=04015690");
                startActivity(intent3);
                break;
            //客服
            case R.id.ll_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone)));
                startActivity(intent2);
                break;
            //使用帮助
            case R.id.ll_help:
                Bundle bundle = new Bundle();

                // weburl carries the token REQUEST_HELP here rather than a web address.
                bundle.putString("weburl", "REQUEST_HELP");
                bundle.putString("webtitle", getString(R.string.usehelp_title));
                ((ParentActivity) getActivity()).transAty(ActivityTitleWeb.class, bundle);
                break;

            case R.id.ll_tabcloudrechargecard://零售
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCloudRechargeCard(getContext());
                } else {
                    IntentUtils.toActivityLogin(getContext());
                }
                break;

            case R.id.ll_tabshebaocloudrechargecard:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCloudRechargeCardForSheBao(getContext());
                } else {
                    IntentUtils.toActivityLogin(getContext());
                }
                break;
            // Checks run in order: logged in, then NFC present and enabled, then the NFC
            // permission held; only when all three pass does it move to the supplement screen.
            case R.id.ll_bus_card_supplement:
                if (activity.sharePreferenceLogin.getLoginStatus()) {

                    if (!isHaveNFCOrOpenNFC()) {
                        // Returning here has the same effect as break, since nothing follows the
                        // switch; the NFC check has already shown its own dialog.
                        return;
                    }

                    if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.NFC)
                            == PackageManager.PERMISSION_GRANTED) {
                        IntentUtils.toAtyCardSupplement(getContext());
                    } else {
                        activity.showExceptionAlertDialog(getString(R.string.nfc_permission_notice));
                    }
                } else {
                    IntentUtils.toActivityLogin(getContext());
                }
                break;

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_home, container, false);
    }

    /**
     * Same as requestForTopCardList except for the action class and the last argument, "2" here
     * against "1" there; a logged-out user sends an empty phone string.
     */
    public void requestForNewsList() {
        ShowNewsContentListAction showNewsContentListAction = new ShowNewsContentListAction(activity, this);
        String loginphone = "";
        if (((ActivityMain) activity).sharePreferenceLogin.getLoginStatus()) {
            loginphone = ((ActivityMain) activity).sharePreferenceLogin.getLoginPhone();
        }
        showNewsContentListAction.sendAction("homePage", loginphone, "2");

    }

    public void requestForTopCardList() {
        ShowTopCardContentListAction showNewsContentListAction = new ShowTopCardContentListAction(activity, this);
        String loginphone = "";
        if (((ActivityMain) activity).sharePreferenceLogin.getLoginStatus()) {
            loginphone = ((ActivityMain) activity).sharePreferenceLogin.getLoginPhone();
        }
        showNewsContentListAction.sendAction("homePage", loginphone, "1");

    }

    @Override
    public void onShowNewsContentListSucces(QueryNewsListAckBody body) {
        // Clearing first keeps repeated refreshes from piling up duplicates; a null contentList
        // leaves the list empty, and for example three items give three beans in the same order.
        trueNewsBeans.clear();
        ArrayList<QueryNewsListItem> l = body.getContentList();
        for (int i = 0; l != null && i < l.size(); i++) {
            TrueNewsBean trueNewsBean = new TrueNewsBean();
            trueNewsBean.setContentid(l.get(i).getContentId());
            trueNewsBean.setTitle(l.get(i).getContentName());
            trueNewsBean.setInfo(l.get(i).getContentDesc());
            trueNewsBean.setImg(l.get(i).getContentImage());

            trueNewsBeans.add(trueNewsBean);
        }

        // The adapter receives the same list it already holds, and notifyDataSetChanged redraws
        // every row because the whole list was rebuilt.
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        trueNewsRlAdapter.notifyDataSetChanged();
    }

    /**
     * Failure is ignored, so the rows from the last success stay on screen.
     */
    @Override
    public void onShowNewsContentListFaild(String errormsg) {

    }

    @Override
    public void onShowCardContentListSucces(QueryNewsListAckBody body) {
        ArrayList<QueryNewsListItem> l = body.getContentList();
        // A null or empty list shows the fixed image and hides the banner; otherwise the banner is
        // shown, the image hidden, and the items passed along with the page layout.
        if (l == null || l.size() == 0) {
            iv_topcard.setVisibility(View.VISIBLE);
            vp_top.setVisibility(View.GONE);

        } else {
            iv_topcard.setVisibility(View.GONE);
            vp_top.setVisibility(View.VISIBLE);
            vp_top.a(R.layout.item_home_vptop, l);
        }
    }

    /**
     * Failure is ignored, leaving the image and banner as they were.
     */
    @Override
    public void onShowCardContentListFaild(String errormsg) {

    }
}
