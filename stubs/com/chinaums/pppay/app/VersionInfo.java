// Stand-in for the payment SDK's missing part (not served): the pay plugin's version.
package com.chinaums.pppay.app;

public class VersionInfo {

    public static String getVersionName() {
        return "1.0.0";
    }
}
