/*
 * Builds one of several alert dialogs, chosen by the integer "num" argument: 4 confirms deleting
 * one call, 6 confirms deleting all calls, and 7 and 8 offer single-choice lists for filtering and
 * sort order. Each button or list listener is given this fragment and can reach the host activity
 * through activityOf, which returns null until onActivityCreated has run.
 */
package ca.evvavia.android.cvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import unnamed.DeleteYesClickListener;
import unnamed.DeleteNoClickListener;
import unnamed.SortOrderClickListener;
import unnamed.ShowOnlyClickListener;
import unnamed.DeleteAllYesClickListener;
import unnamed.DeleteAllNoClickListener;

public class CvrDialogFragment extends DialogFragment {
	
	private int dialogType;
	
	private Activity activity = null;
	private Dialog dialog = null;
	
	public static Activity activityOf(CvrDialogFragment cvrDialogFragment) {
		return cvrDialogFragment.activity;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments bundle must be set before creation; a missing "num" key reads as 0, which
		// matches no branch.
		dialogType = this.getArguments().getInt("num");
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black);
	}
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// For type 5 and any unmatched value, dialog keeps its previous value and that is
		// returned, which is null on a fresh instance.
		if (dialogType == 5) {
			//no dialog is built for this type
		} else if (dialogType == 4) {
			dialog = new AlertDialog.Builder(getActivity())
			.setTitle("Delete")
			.setMessage("Are you sure you want to delete this call?")
			.setPositiveButton("Yes", new DeleteYesClickListener(this))
			.setNegativeButton("No", new DeleteNoClickListener(this))
			.create();
		} else if (dialogType == 8) {
			dialog = new AlertDialog.Builder(getActivity())
			.setTitle("Sort order")
			.setSingleChoiceItems(R.array.sort_order, 0, new SortOrderClickListener(this))
			.create();
		} else if (dialogType == 7) {
			dialog = new AlertDialog.Builder(getActivity())
			.setTitle("Show only")
			.setSingleChoiceItems(R.array.filter_items, 0, new ShowOnlyClickListener(this))
			.create();
		} else if (dialogType == 6) {
			dialog = new AlertDialog.Builder(getActivity())
			.setTitle("Delete All")
			.setMessage("Are you sure you want to delete ALL calls?")
			.setPositiveButton("Yes", new DeleteAllYesClickListener(this))
			.setNegativeButton("No", new DeleteAllNoClickListener(this))
			.create();
		}
		return dialog;
	}
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
	}
}
