/*
 * Shows a static success page after an annual-inspection payment. It inflates
 * frg_cardcareful_success without attaching it to container, because the fragment manager adds the
 * returned view itself.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * 年审缴费成功
 */
public class FrgCardCarefulSuccess extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_cardcareful_success, container, false);
    }
}
