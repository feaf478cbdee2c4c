/*
 * Shows a bottom sheet of map apps; when the user taps one, it launches that app, if installed,
 * with a route to the destination sent by the web page. exec wires children 0, 2 and 4 of the
 * sheet's list to openMap with those same type codes. openMap halves the code to index MAP_APP, so
 * 0, 2 and 4 select its first, second and third entry. A missing package produces a toast asking
 * the user to install it. Otherwise an ACTION_VIEW intent bound to that package carries an
 * app-specific route URI. exec never sends a bridge callback.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.utils.map.CoordinateConverter;
import com.prinolix.qrcode.hunan.xiangxi.utils.map.LatLng;
import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.ToastUtils;

/**
 * 路线规划线路列表
 */

public class OpenMapHandler extends BaseHandler {

    /**
     * Pairs of package name and display name, indexed by type / 2; the entry order must match the
     * order of the clickable children in the dialog layout.
     */
    private static final Pair[] MAP_APP = {
            new Pair<>("com.baidu.BaiduMap", "百度"),
            new Pair<>("com.autonavi.minimap", "高德"),
            new Pair<>("com.tencent.map", "腾讯")
    };

    public OpenMapHandler(@NonNull ISuperWebHost iSuperWebHost) {
        super(iSuperWebHost);
    }

    /**
     * For an uninstalled package, getPackageInfo throws NameNotFoundException, which is logged and
     * leaves packageInfo null, so the result is false. Null or empty names return false without a
     * lookup.
     */
    private boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns an empty string when the app is installed, else the toast text naming the app. Type
     * 4 maps to index 2; a type of 6 or more would index past the three entries and throw
     * ArrayIndexOutOfBoundsException.
     */
    private String isAppInstall(int type) {
        type = type / 2;
        if (!checkAppInstalled(getActivity(), MAP_APP[type].first.toString())) {
            return "您尚未安装" + MAP_APP[type].second.toString() + "地图,请安装后重试";
        } else {
            return "";
        }
    }

    private void openMap(int type, String dname, String dlat, String dlon) {
        final String installStr = isAppInstall(type);
        if (!TextUtils.isEmpty(installStr)) {
            ToastUtils.showToast(getActivity(), installStr);
            return;
        }

        Intent intent = new Intent();
        // Binding the intent to the package means only that app can handle it;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an activity.
        intent.setPackage(MAP_APP[type / 2].first.toString());
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // pkgName holds the app_name string resource, not a package name; only the type-4 URI uses
        // it, as the referer.
        String pkgName = context.getResources().getString(R.string.app_name);
        // Only the destination name is URI-encoded, so spaces or non-ASCII text survive inside
        // each query string; dlat and dlon are inserted exactly as the page sent them.
        dname = Uri.encode(dname);
        // For type 0, Double.parseDouble throws NumberFormatException on an empty or non-numeric
        // coordinate, for example when the page omitted "latitude" and optString returned "". The
        // exception then leaves the click handler before the dialog is dismissed.
        if (type == 0) {
            // 转换为百度坐标系
            LatLng latLng = new LatLng();
            latLng.setLantitude(Double.parseDouble(dlat));
            latLng.setLongitude(Double.parseDouble(dlon));
            LatLng newBD = CoordinateConverter.bd_encrypt(latLng);

            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                    + newBD.getLantitude() + "," + newBD.getLongitude()
                    + "|name:" + dname + "&coord_type=bd09ll&mode=driving"));

            context.startActivity(intent);
        } else if (type == 2) {
            //路线
            intent.setData(Uri.parse("amapuri://route/plan/?sid="
                    + ""
                    + "&did=" + "" + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=0" + "&t=0"));

            // The type-2 route URI takes the raw coordinates without conversion, with empty sid
            // and did values.
            context.startActivity(intent);
        } else if (type == 4) {//腾讯
            // The type-4 request uses a walking route and sends the coordinates as "lat,lon" in
            // tocoord.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=walk" + "&to=" + dname + "&tocoord=" + dlat
                    + "," + dlon + "&policy=1&referer=" + pkgName));
            context.startActivity(intent);
        }
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        // The sheet is shown before the arguments are read; nothing here validates them.
        final View view = View.inflate(getActivity(), R.layout.dialog_map_list, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        try {
            // The container is only available after setContentView; if the cast or call fails, the
            // error is logged and the sheet is still shown.
            ViewGroup parent = (ViewGroup) view.getParent();
            //设置图层为透明状态，这样view的mBackground就为空
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();

        final ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.ll_body);

        // optString returns "" for missing keys, so an absent name or coordinate reaches openMap
        // as an empty string.
        final String dname = bridgeTransferData.argsJson.optString("name");
        final String dlat = bridgeTransferData.argsJson.optString("latitude");
        final String dlon = bridgeTransferData.argsJson.optString("longitude");

        // Child indices 0, 2 and 4 double as the type codes for openMap; the other children of
        // ll_body get no listener here.
        viewGroup.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMap(0, dname, dlat, dlon);
                // The dialog is dismissed even when the app was missing and only the toast was
                // shown.
                dialog.dismiss();
            }
        });

        viewGroup.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMap(2, dname, dlat, dlon);
                dialog.dismiss();
            }
        });

        viewGroup.getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMap(4, dname, dlat, dlon);
                dialog.dismiss();
            }
        });
    }
}
