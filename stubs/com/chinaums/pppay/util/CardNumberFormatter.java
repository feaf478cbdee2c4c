// Stand-in for the payment SDK's missing part (not served): number grouping and URL checks.
package com.chinaums.pppay.util;

public class CardNumberFormatter {

    /** Drops every sep, then puts one after the first chars and after each group of chars. */
    public static String format(String text, int first, int group, char sep) {
        String digits = text.replace(String.valueOf(sep), "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == first || (i > first && (i - first) % group == 0))
                out.append(sep);
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /** A web page cannot load other schemes than http and https: such links are taken away. */
    public static boolean interceptUrl(String url) {
        return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean matchesPrefix(String url, String prefix) {
        return url != null && url.startsWith(prefix);
    }
}
