/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * XORs the text with a key made from the salt, package name and device id, so stored values only
 * read back on the device and app that wrote them.
 */
public class SaltedObfuscator implements Obfuscator {
	private static final String CHECK = "cvr:";
	private final byte[] key;

	public SaltedObfuscator(byte[] salt, String packageName, String deviceId) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(salt);
			key = digest.digest((packageName + deviceId).getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public String obfuscate(String original) {
		return Base64.encodeToString(xor((CHECK + original).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	public String unobfuscate(String obfuscated) {
		try {
			String text = new String(xor(Base64.decode(obfuscated, Base64.DEFAULT)), StandardCharsets.UTF_8);
			return text.startsWith(CHECK) ? text.substring(CHECK.length()) : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private byte[] xor(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return result;
	}
}
