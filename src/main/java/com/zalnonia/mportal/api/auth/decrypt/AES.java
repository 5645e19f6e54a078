package com.zalnonia.mportal.api.auth.decrypt;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the security tokens of iPhone clients: Base64 text of AES/ECB/PKCS5Padding cipher bytes
 * made with KEY.
 */
public class AES {

	public static final String KEY = "mP0rtalT0kenKey6";// 16 bytes

	/**
	 * Throws on text that is not Base64, on cipher bytes not a multiple of 16, or on bad padding.
	 */
	public static String decrypt(String token) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Must match the key clients encrypt with.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(token)), "UTF-8");
	}
}
