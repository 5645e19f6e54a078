package com.zalnonia.mportal.api.auth.decrypt;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the security tokens of Android clients: Base64 text of DES/ECB/PKCS5Padding cipher bytes
 * made with KEY.
 */
public class DES {

	public static final String KEY = "mP0rtal8";// 8 bytes

	/**
	 * Throws on text that is not Base64, on cipher bytes not a multiple of 8, or on bad padding.
	 */
	public static String decrypt(String token) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// The key must encode to exactly 8 bytes, the DES key size.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(token)), "UTF-8");
	}
}
