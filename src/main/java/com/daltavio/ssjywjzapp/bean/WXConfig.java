/*
 * Process-wide cache for the app token, shared across service classes.
 */
package com.daltavio.ssjywjzapp.bean;

public class WXConfig {
	public static ServiceStatus WXAppToken = null;
}
