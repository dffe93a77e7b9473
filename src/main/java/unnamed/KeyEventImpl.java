/*
 * Modifier checks on a raw meta-state int, with one implementation per platform level.
 */
package unnamed;

interface KeyEventImpl {
	boolean hasNoModifiers(int metaState);

	boolean hasModifiers(int metaState, int modifiers);
}
