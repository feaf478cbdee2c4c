/*
 * Calls DisplayViewPayActivity.access$4600 on the activity held by the given BindCardCallback2
 * when it runs.
 */
package com.chinaums.pppay;

final class DisplayRefreshRunnable implements Runnable {
  final BindCardCallback2 owner;

  DisplayRefreshRunnable(BindCardCallback2 bindCardCallback2) {
    owner = bindCardCallback2;
  }

  @Override
  public final void run() {
    DisplayViewPayActivity.access$4600(this.owner.activity);
  }
}
