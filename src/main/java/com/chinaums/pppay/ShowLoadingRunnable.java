package com.chinaums.pppay;

final class ShowLoadingRunnable implements Runnable {

    ShowLoadingRunnable(DialogPayActivity activity) {
        this.activity = activity;
    }

    final DialogPayActivity activity;

    @Override
    public final void run() {
        // 8 is View.GONE and 0 is View.VISIBLE. The content is hidden and the loading layout
        // shown.
        activity.contentLayout.setVisibility(8);
        this.activity.loadingLayout.setVisibility(0);
    }
}
