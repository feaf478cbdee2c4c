/*
 * Request built entirely in field initializers from fixed strings, the current environment and the
 * app's version name.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.EnvironmentType;
import com.chinaums.pppay.app.VersionInfo;
import com.chinaums.pppay.net.base.BaseRequest;
import com.chinaums.pppay.util.CommonUtil;

/**
 * 升级的请求报文
 *
 */
public class InitRequest extends BaseRequest {

	public String sdkVersionCode = "9101";  //程序内部版本号

	public String platform = "ANDROID";      //平台名

	/**
	 * Evaluated once per instance: "T" when CommonUtil.environment equals EnvironmentType.envTest,
	 * otherwise "R".
	 */
	public String buildType = EnvironmentType.envTest.equals(CommonUtil.environment) ? "T" : "R";      //T表示测试，R表示正式

	/**
	 * The version name needs at least three dot-separated parts: "x.y.z" gives "x", "y" and "z",
	 * while a two-part name throws ArrayIndexOutOfBoundsException when the object is built.
	 */
	public String majorVersion = VersionInfo.getVersionName().split("\\.")[0];       //主版本号

	public String minorVersion = VersionInfo.getVersionName().split("\\.")[1];       //次版本号

	public String patchVersion = VersionInfo.getVersionName().split("\\.")[2];     //补丁版本号

	@Override
	public String a() {
		return "20020001";
	}
}
