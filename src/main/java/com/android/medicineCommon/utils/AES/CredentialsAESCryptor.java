package com.android.medicineCommon.utils.AES;

import android.util.Base64;

import com.android.application.MApplication;
import com.android.devModel.library_structrue.R;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes credentials for the server: AES/CBC/PKCS5Padding with the secret shared with the server
 * (string resource credentials_aes_key; the AES-128 key is the first 16 bytes of the SHA-256 of
 * its UTF-8 bytes), a random 16-byte IV written before the cipher text, the whole Base64 encoded
 * (no line breaks).
 */
public class CredentialsAESCryptor {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * The account password encrypted as the server expects it; type 1 (an account password) is
	 * the only type asked for.
	 */
	public static String getPasswordByType(int type, String password) {
		try {
			String secret = MApplication.getContext().getString(R.string.credentials_aes_key);
			// SHA-256 gives 32 bytes; the first 16 make an AES-128 key.
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(UTF_8)), 16);
			byte[] iv = new byte[16];
			// A fresh IV on each call makes the same password encode differently every time, so
			// the server must read the IV from the first 16 bytes.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			// Padding rounds up to whole 16-byte blocks: a 10-byte password gives 16 bytes, a
			// 16-byte one gives 32.
			byte[] encrypted = cipher.doFinal(password.getBytes(UTF_8));
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES not usable", e);
		}
	}
}
