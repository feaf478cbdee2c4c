/*
 * Turns the date chosen in a CustomDatePicker into the card expiry when the dialog button is
 * pressed, storing a compact form in cardExpire and a readable form in expireDateText.
 */
package com.chinaums.pppay;

import android.content.DialogInterface;

import com.chinaums.pppay.util.CustomDatePicker;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
	final InputCardInfoActivity activity;
	final CustomDatePicker picker;

	DatePickerConfirmListener(InputCardInfoActivity activity,
							  CustomDatePicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public final void onClick(DialogInterface localDialogInterface,
							  int paramInt) {
		String str1 = picker.getYear() + "";
		// One is added to the picker month, and a single digit gets a leading zero, so picker
		// month 8 becomes "09".
		String str2 = picker.getMonth() + 1 + "";
		if (str2.length() < 2)
			str2 = "0" + str2;
		// expiry stored as two-digit year followed by two-digit month
		activity.cardExpire = str1.substring(-2 + str1
				.length(), str1.length())
				+ str2;
		// The label shows the padded month, a slash and the full year, while cardExpire keeps only
		// the year's last two digits.
		activity.expireDateText.setText(str2 + " / "
				+ picker.getYear());
		localDialogInterface.dismiss();
	}
}
