/*
 * Builds security tokens the way the clients would and checks that the parser reads them back. The
 * text "millis,userToken[,command]" is encrypted with the shared DES key for Android or AES key
 * for iPhone, then Base64-encoded. The parser must return the user token and command. It must
 * throw TokenParseException for a stale token, for text that is not a token, and for an unknown
 * platform.
 */
package com.zalnonia.mportal.api.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalnonia.mportal.api.auth.decrypt.AES;
import com.zalnonia.mportal.api.auth.decrypt.DES;

import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class SecurityTokenParserTest {

	@Test
	public void androidTokenGivesUserTokenAndCommand() throws Exception {
		// The plain text is "1700000000000,session42,openNews": the time of issue in milliseconds,
		// then the user token, then the command.
		Map info = SecurityTokenParser.getCommandInfo(SecurityTokenParser.PLATFORM_ANDROID,
				token("DES", DES.KEY, System.currentTimeMillis() + ",session42,openNews"));
		assertEquals("session42", info.get(SecurityTokenParser.RESULT_KEY_USER_TOKEN));
		assertEquals("openNews", info.get(SecurityTokenParser.RESULT_KEY_COMMAND));
	}

	@Test
	public void iphoneTokenGivesUserToken() throws Exception {
		// An iPhone token without a command field still gives its user token.
		assertEquals("session7", SecurityTokenParser.getUserToken(SecurityTokenParser.PLATFORM_IPHONE,
				token("AES", AES.KEY, System.currentTimeMillis() + ",session7")));
	}

	@Test
	public void badTokensAreRefused() throws Exception {
		// The time of issue is set 31 minutes in the past, and the parser must refuse a token that
		// old.
		long pastExpiry = System.currentTimeMillis() - 31 * 60 * 1000;
		assertRefused(SecurityTokenParser.PLATFORM_ANDROID, token("DES", DES.KEY, pastExpiry + ",session42,openNews"));
		// Text that is not valid Base64, or not valid ciphertext, must surface as
		// TokenParseException and not as another exception.
		assertRefused(SecurityTokenParser.PLATFORM_IPHONE, "not a token");
		// A token that is valid AES still fails, because "windows" is not a known platform.
		assertRefused("windows", token("AES", AES.KEY, System.currentTimeMillis() + ",session7,openNews"));
	}

	private static void assertRefused(String platform, String token) {
		try {
			SecurityTokenParser.getCommandInfo(platform, token);
			fail("accepted " + platform + " token " + token);
		} catch (TokenParseException expected) {
		}
	}

	/**
	 * Does the reverse of the AES and DES decrypt classes. It uses the same ECB/PKCS5Padding
	 * transformation and UTF-8 key bytes, then Base64-encodes the result, so any change to those
	 * classes must be matched here.
	 */
	private static String token(String algorithm, String key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
	}
}
