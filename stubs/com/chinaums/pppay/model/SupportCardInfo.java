// Stand-in for the payment SDK's missing part (not served): a card the quick pay supports.
package com.chinaums.pppay.model;

public class SupportCardInfo {
    public String id;
    public String name;
    public String code;

    public String getId() {
        return id;
    }
}
