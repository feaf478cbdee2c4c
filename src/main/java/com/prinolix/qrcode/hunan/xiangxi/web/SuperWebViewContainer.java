/*
 * Embeds a web page as a FrameLayout, without a Fragment, by creating its own SuperWebHost and
 * forwarding each ILifecycle call to it. The constructor runs the whole creation sequence at once
 * (onCreate, onCreateView, addView, onViewCreated, onActivityCreated), so loading starts during
 * construction. The same bundle serves as page arguments and as saved state. Pause, resume, stop,
 * results and permissions still have to be forwarded by the owning screen. Detaching from the
 * window destroys the host, and visibility changes map to onHiddenChanged.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class SuperWebViewContainer extends FrameLayout implements ILifecycle {

    protected ISuperWebHost host;

    public SuperWebViewContainer(@NonNull Context context, @NonNull Bundle bundle) {
        super(context);
        init(bundle);
    }

    private void init(Bundle bundle) {
        // The NonNull annotation is not checked at runtime, so a null bundle is rejected here
        // before the host is made.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle not be null");
        }
        onCreate(getContext(), bundle);
        View view = onCreateView(LayoutInflater.from(getContext()), this);
        this.addView(view);
        onViewCreated(view);
        // Passing the argument bundle as saved state makes the host try restoreState first, and it
        // loads the URL only when nothing is restored.
        onActivityCreated(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        host.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        host.onBackPressed();
    }

    @Override
    public void onCreate(Context context, Bundle args) {
        // Each call makes a new host. The context argument is ignored in favor of the view's own
        // context.
        host = SuperWebHost.getHost();
        host.onCreate(getContext(), args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return host.onCreateView(inflater, container);
    }

    @Override
    public void onDestroy() {
        host.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any detach destroys the host, and reattaching does not recreate it.
        onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        host.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        host.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        host.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        host.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        host.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        host.onStart();
    }

    @Override
    public void onStop() {
        host.onStop();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE counts as shown, while GONE and INVISIBLE both count as hidden, which sends
        // disappear through the host.
        onHiddenChanged(visibility == View.GONE || visibility == View.INVISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        host.onViewCreated(view);
    }
}
