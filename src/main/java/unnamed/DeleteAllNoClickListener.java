/*
 * Inherits DeleteNoClickListener unchanged: a click only dismisses the dialog.
 */
package unnamed;

import ca.evvavia.android.cvr.CvrDialogFragment;

public final class DeleteAllNoClickListener extends DeleteNoClickListener {

	public DeleteAllNoClickListener(CvrDialogFragment fragment) {

		super(fragment);
	}
}
