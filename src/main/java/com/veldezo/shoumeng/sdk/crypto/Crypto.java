/*
 * Contract for encrypting and decrypting text with a string key; both methods may throw any
 * exception.
 */
package com.veldezo.shoumeng.sdk.crypto;

/** 用 key 加密、解密文本 */
public interface Crypto {
	String encrypt(String key, String text) throws Exception;

	String decrypt(String key, String text) throws Exception;
}
