/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The key is the first
 * 16 bytes of the SHA-256 of the key string, a 128-bit key. Ciphertext travels as Base64 without
 * line breaks.
 */
package com.veldezo.shoumeng.sdk.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES 加密，密钥由 key 的 SHA-256 取前 16 字节，密文为 Base64 文本 */
public class AesCrypto implements Crypto {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * The same key string always yields the same key bytes, so decrypt only reverses encrypt when
	 * given the identical string.
	 */
	private static SecretKeySpec keyOf(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	@Override
	public String encrypt(String key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
		// Padding rounds up to whole 16-byte blocks: a 5-byte text becomes 16 bytes and 24 Base64
		// characters, and a 16-byte text becomes 32 bytes and 44 characters.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	@Override
	public String decrypt(String key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
		// Expects the NO_WRAP Base64 that encrypt produces.
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
