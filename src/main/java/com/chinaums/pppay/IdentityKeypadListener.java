/*
 * Keypad listener for IdentityVerifyActivity in which all four KeyboardListener callbacks are
 * empty. Finish, action, key clicks and version reports from the keypad therefore cause no
 * reaction here.
 */
package com.chinaums.pppay;

import com.chinaums.securitykeypad.KeyboardListener;

/**
 * @ClassName: IdentityKeypadListener
 */
final class IdentityKeypadListener implements KeyboardListener {
    final IdentityVerifyActivity activity;

    IdentityKeypadListener(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onKeypadAction() {

    }

    @Override
    public final void onClick(int key) {

    }

    @Override
    public void onKeypadVersion(int version) {

    }
}
