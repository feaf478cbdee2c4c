// Stand-in for the payment SDK's missing part (not served): the list of supported cards.
package com.chinaums.pppay.net.message;

import com.chinaums.pppay.model.SupportCardInfo;
import com.chinaums.pppay.net.base.SimpleResponse;

import java.util.ArrayList;

public class SupportCardResponse extends SimpleResponse {
    public ArrayList<SupportCardInfo> supportCardList;
    public String templateCardId;
    public String cardListRemark;
}
