/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

public interface Obfuscator {
	String obfuscate(String original);

	/** Returns null for text this obfuscator, with the same keys, did not make. */
	String unobfuscate(String obfuscated);
}
