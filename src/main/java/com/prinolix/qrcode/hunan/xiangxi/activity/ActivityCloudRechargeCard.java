package com.prinolix.qrcode.hunan.xiangxi.activity;

import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

/** Not written yet: started by other screens; its own issue fills it. */
public class ActivityCloudRechargeCard extends NormalTitleActivity {
}
