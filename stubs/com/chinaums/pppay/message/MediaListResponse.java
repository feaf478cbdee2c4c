// Stand-in for the payment SDK's missing part (not served): the list of bound payment media.
package com.chinaums.pppay.message;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.base.SimpleResponse;

import java.util.ArrayList;

public class MediaListResponse extends SimpleResponse {
    public ArrayList<CardInfo> mediaList;
}
