/*
 * Bit-level modifier checks for SDK levels below 11: a combined bit is added when either of its
 * paired side bits is set, then the form not requested is cleared before an exact compare.
 */
package unnamed;

final class LegacyKeyEventImpl implements KeyEventImpl {
	private static int applyModifierMask(int metaState, int modifiers,
			int mask, int maskLeft, int maskRight) {
		boolean hasGeneric = (modifiers & mask) != 0;
		int maskBoth = maskLeft | maskRight;
		boolean hasSided = (modifiers & maskBoth) != 0;

		if (hasGeneric) {
			if (hasSided) {
				throw new IllegalArgumentException("bad arguments");
			}

			return metaState & ~maskBoth;
		}

		if (hasSided) {
			return metaState & ~mask;
		}

		return metaState;
	}

	private static int normalizeMetaState(int metaState) {
		if ((metaState & 0xC0) != 0) {
			metaState |= 1;
		}

		if ((metaState & 0x30) != 0) {
			metaState |= 2;
		}

		return metaState & 0xF7;
	}

	public final boolean hasNoModifiers(int metaState) {
		return (normalizeMetaState(metaState) & 0xF7) == 0;
	}

	public final boolean hasModifiers(int metaState, int modifiers) {
		metaState = normalizeMetaState(metaState) & 0xF7;

		// Example: metaState 0x40 normalizes to 0x41, this call clears 0xC0 to leave 1, and a
		// request of 1 then returns true.
		metaState = applyModifierMask(metaState, modifiers, 1, 64, 128);
		metaState = applyModifierMask(metaState, modifiers, 2, 16, 32);

		return metaState == modifiers;
	}
}
