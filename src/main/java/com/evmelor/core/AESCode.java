/*
 * Encrypts text with AES in CBC mode and returns the result as Base64.
 */
package com.evmelor.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCode {
	/** AES/CBC/PKCS5Padding with the UTF-8 bytes of key and iv, as Base64 text. */
	public static String encrypt(String text, String key, String iv) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The key's UTF-8 byte count picks the AES size, with 16 bytes giving AES-128; the IV
			// must be 16 bytes or init fails.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
			// NO_WRAP keeps the Base64 on one line, without newlines.
			return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
