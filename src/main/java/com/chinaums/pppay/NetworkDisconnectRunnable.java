/*
 * When run, calls WelcomeActivity.access$4000 with the disconnect-network dialog title string.
 */
package com.chinaums.pppay;

final class NetworkDisconnectRunnable implements Runnable {
  final WelcomeActivity activity;

  NetworkDisconnectRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    WelcomeActivity.access$4000(this.activity, this.activity.getResources().getString(StringRes.title_dialog_disconnect_network));
  }
}
