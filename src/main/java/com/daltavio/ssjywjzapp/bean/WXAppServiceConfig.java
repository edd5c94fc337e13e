/*
 * Credentials sent as QueryToken arguments when requesting the shared app token.
 */
package com.daltavio.ssjywjzapp.bean;

public class WXAppServiceConfig {

	public static final String client_id = "YOUR_CLIENT_ID";
	public static final String client_secret = "YOUR_CLIENT_SECRET";
	public static final String grant_type = "School_App_Android";
}
