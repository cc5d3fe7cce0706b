// Replacement of the outside framework class: SHA-256 hashing and reversible AES text encryption (JDK).
package com.lc.ibps.base.core.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;

public class EncryptUtil {
	/** Lower-case hex SHA-256 of the UTF-8 text; null stays null. */
	public static String encryptSha256(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest(text)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** AES of the UTF-8 text, Base64 encoded; key from the setting ibps.encrypt.key. Deterministic (ECB) so stored values can be matched. */
	public static String encrypt(String text) {
		return text == null ? null : Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String text) {
		return text == null ? null : new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static byte[] aes(int mode, byte[] data) {
		try {
			byte[] key = Arrays.copyOf(digest(AppUtil.getProperty("ibps.encrypt.key", "ibps-org-default-key")), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new BaseException(e);
		}
	}

	private static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new BaseException(e);
		}
	}
}
