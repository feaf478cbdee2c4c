/*
 * Span that draws its text as an underlined link in the URL blue colour and, on click, opens
 * activity.protocolUrl with a VIEW intent.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class CardLinkSpan extends ClickableSpan {
    CardLinkSpan(InputCardInfoActivity activity) {
        this.activity = activity;
    }

    final InputCardInfoActivity activity;

    @Override
    public final void onClick(View widget) {
        Intent it = new Intent();
        it.setAction("android.intent.action.VIEW");
        // protocolUrl is read at click time, so the current value is used and not the one present
        // when the span was created.
        it.setData(Uri.parse(activity.protocolUrl));
        activity.startActivity(it);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base call applies the default link style first, and the colour and underline set
        // next replace it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(ColorRes.public_color_textcolor_url_blue));
        ds.setUnderlineText(true);
    }
}
