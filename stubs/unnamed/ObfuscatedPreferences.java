/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * SharedPreferences whose values are stored obfuscated. A value that does not read back gives the
 * default.
 */
public class ObfuscatedPreferences {
	private final SharedPreferences preferences;
	private final Obfuscator obfuscator;
	private SharedPreferences.Editor editor;

	public ObfuscatedPreferences(SharedPreferences preferences, Obfuscator obfuscator) {
		this.preferences = preferences;
		this.obfuscator = obfuscator;
	}

	public void putString(String key, String value) {
		if (editor == null) {
			editor = preferences.edit();
		}
		editor.putString(key, obfuscator.obfuscate(value));
	}

	public String getString(String key, String defValue) {
		String stored = preferences.getString(key, null);
		String value = stored == null ? null : obfuscator.unobfuscate(stored);
		return value == null ? defValue : value;
	}

	public void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
