/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

public interface LicenseCheckerCallback {
	void allowed();

	void refused();

	void error();
}
