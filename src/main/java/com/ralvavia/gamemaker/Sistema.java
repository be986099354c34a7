/*
 * Keeps one static, replaceable base address for the web service, shared by the whole process.
 */
package com.ralvavia.gamemaker;

public class Sistema {
	
	
	
	public static String urlBaseWs = "http://ws.service.example/Dados/rest/";

	public static String getUrlBaseWs() {
		return urlBaseWs;
	}

	public static void setUrlBaseWs(String urlBaseWs) {
		Sistema.urlBaseWs = urlBaseWs;
	}

}
