/*
 * Keeps one server address and port in static fields for the whole process; init must succeed
 * first, after which callers run checkInit and build endpoint URLs with getServiceUrl.
 */
package com.zalnonia.mportal.api;

import com.zalnonia.mportal.api.utils.ValidateUtil;

public class MPortalAPI {

	private static String _serverIp;
	/**
	 * -1 means unset; init and checkInit both treat it as missing.
	 */
	private static int _port = -1;

	public static void init(String serverIp, int port) throws MPortalAPIException {
		_serverIp = serverIp;
		_port = port;
		
		if (ValidateUtil.isNull(_serverIp) || _port == -1) {
			throw new MPortalAPIException("serverIp and port cannot be empty");
		}
	}

	public static void checkInit() throws MPortalAPIException {
		if (ValidateUtil.isNull(_serverIp) || _port == -1) {
			throw new MPortalAPIException("MPortalAPI has not been initialized");
		}
	}

	public static String getServiceUrl(String mapping, String methodName) {
		return "http://" + _serverIp + ":" + _port + "/MobilePlatform/platform/interface/"+mapping+"?method=" + methodName;
	}
}
