/*
 * Inflates the frgnfcinit layout and nothing more: findView and initView are empty, so the base
 * class flow runs without binding any views or listeners.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;

public class frgnfcinit extends frgNfcBase {

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgnfcinit, container, false);
    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected void initView(View view) {

    }
}
