/*
 * Holds the three environment name strings for test, UAT and production.
 */
package com.chinaums.pppay;

public final class EnvironmentType {

    public static String envTest = "TEST";
    public static String envUat = "UAT";
    public static String envProd = "PROD";
}
