/*
 * Thin fragment shell that forwards each lifecycle callback, result and back press to an
 * ISuperWebHost, which builds the view and does the work. The host is fetched from SuperWebHost in
 * onCreate and given the context and arguments, so later callbacks reach that same host; each
 * override calls super first, then the host.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebFragment extends Fragment {

    /**
     * Null until onCreate; reload checks for this, while the other forwarders assume onCreate has
     * already run.
     */
    private ISuperWebHost host;
    @Keep
    protected void reload() {
        if (host != null && host.getWebView() != null) {
            host.getWebView().reload();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        host.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not a Fragment callback; WebActivity calls it directly in place of its own back handling.
     */
    @Keep
    public void onBackPressed() {
        host.onBackPressed();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance; the arguments are the bundle WebActivity built from
        // its Intent.
        host = SuperWebHost.getHost();
        host.onCreate(getContext(), getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host supplies the whole view; nothing is inflated here.
        return host.onCreateView(inflater, container);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        host.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        host.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        host.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        host.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
        host.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        host.onStop();
    }
}
