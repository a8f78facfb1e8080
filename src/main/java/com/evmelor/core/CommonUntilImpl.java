/*
 * Holds two stateless helpers: the time in whole seconds and a hex MD5 digest.
 */
package com.evmelor.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUntilImpl {
	/** The current Unix time in seconds. */
	public static String GetNowUnixTime() {
		// Integer division drops the milliseconds, so 12999 ms gives "12".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The lower-case hex MD5 of the UTF-8 bytes of text. */
	public static String GetMD5Code(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x pads each byte to two digits and prints a negative byte unsigned, so -1
				// gives "ff" and the whole result is 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
