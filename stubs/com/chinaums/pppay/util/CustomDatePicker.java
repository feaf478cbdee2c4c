// Stand-in for the payment SDK's missing part (not served): the year and month picker of a card's expiry.
package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.DatePicker;

public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
    }
}
