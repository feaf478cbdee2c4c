/*
 * On each click, flips the activity's nfcCheckBox to the opposite state. When sdkVersion is at
 * least 16, it also opens the system NFC settings screen. The android.settings.NFC_SETTINGS action
 * exists only from API level 16, so older devices just see the box flip.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

final class NfcToggleListener implements View.OnClickListener {
    final DisplayViewPayActivity activity;
    
    NfcToggleListener(DisplayViewPayActivity act) {
        activity = act;
    }
    
    @Override
    public final void onClick(View v) {
        CheckBox box = activity.nfcCheckBox;
        if(box.isChecked())
            box.setChecked(false);
        else
            box.setChecked(true);
        if (activity.sdkVersion >= 16) {
            Intent intent = new Intent("android.settings.NFC_SETTINGS");
            activity.startActivity(intent);
        }
    }
}
