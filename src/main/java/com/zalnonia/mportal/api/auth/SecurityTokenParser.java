/*
 * Decrypts a client token, with DES for android and AES for iphone, into a comma-separated string
 * of timestamp, user token and command. It accepts the token only if the timestamp lies within 30
 * minutes of the current clock. Both public parsers share decryptToken and the same checks, and
 * differ only in how many fields they return.
 */
package com.zalnonia.mportal.api.auth;

import com.zalnonia.mportal.api.auth.decrypt.AES;
import com.zalnonia.mportal.api.auth.decrypt.DES;

import java.util.HashMap;
import java.util.Map;

public class SecurityTokenParser {

	public static final String RESULT_KEY_COMMAND = "Command";
	public static final String RESULT_KEY_USER_TOKEN = "user_token";
	public static final String PLATFORM_ANDROID = "android";
	public static final String PLATFORM_IPHONE = "iphone";
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms.
	 */
	private static final long TOKEN_EXPIRE_TIME = 30 * 60 * 1000;// in millisecond

	
	public static Map getCommandInfo(String platform, String token) throws TokenParseException {
		Map result = new HashMap();
		
		try {
			String decryptStr = decryptToken(platform, token);
			String[] blocks = decryptStr.split(",");
			
			long time = Long.parseLong(blocks[0]);
			// Math.abs means a timestamp 31 minutes ahead fails just like one 31 minutes old.
			if ((Math.abs(System.currentTimeMillis() - time)) > TOKEN_EXPIRE_TIME) {
				//token expires
				throw new TokenParseException("Invalid token string");
			}
			
			result.put(RESULT_KEY_USER_TOKEN, blocks[1]);
			result.put(RESULT_KEY_COMMAND, blocks[2]);
			return result;
		} catch (Exception e) {
			// This catch also absorbs the expiry exception above and any index or number errors,
			// so every failure carries one message.
			throw new TokenParseException("Invalid token string");
		}
	}

	public static String getUserToken(String platform, String token) throws TokenParseException {
		try {
			String decryptStr = decryptToken(platform, token);
			String[] blocks = decryptStr.split(",");
			
			long time = Long.parseLong(blocks[0]);
			if ((Math.abs(System.currentTimeMillis() - time)) > TOKEN_EXPIRE_TIME) {
				//token expires
				throw new TokenParseException("Invalid token string");
			}
			
			return blocks[1];
		} catch (Exception e) {
			throw new TokenParseException("Invalid token string");
		}
	}
	
	/**
	 * An unknown platform returns null, which makes the caller's split throw, and its catch
	 * reports that as an invalid token.
	 */
	private static String decryptToken(String platform, String token) throws Exception {
		String decryptStr = null;
		if(platform.equals(PLATFORM_ANDROID)){
			decryptStr = DES.decrypt(token);
		} else if(platform.equals(PLATFORM_IPHONE)){
			decryptStr = AES.decrypt(token);
		}
		
		return decryptStr;
	}

	public static void main(String[] args) {
		try {
			getUserToken("android", "GJbl+/8ykGeX+zAn3GRHFlbzUi4ydO9aFQ9xswe0SWACLuB0DzkTEA==");

			System.out.println();
		} catch (TokenParseException e) {
			e.printStackTrace();
		}
		
	}
}
