/*
 * Single-choice list dialog. The "actions" argument holds ActionEnum items, either as ActionEnum[]
 * or as an Object[] of them, and createAdapter wraps them in an ItemsAdapter that shows each
 * item's text and tag. Tapping a row sends the chosen item with sendResult and dismisses the
 * dialog, and cancelling sends a cancel result. Subclasses can add extras to the result in
 * configureResultIntent.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.uikit.dialog.AlertDialog;

public class ArraySelectionDialog extends ResultReceiverDialog {
	/**
	 * Each row is bound from the item's toString(Context) and getTag(Context) instead of
	 * ArrayAdapter's default toString text.
	 */
	private static class ItemsAdapter extends ArrayAdapter<ActionEnum> {

		private final Context context;

		public ItemsAdapter(final Context context, final int layoutId, final ActionEnum[] items) {
			super(context, layoutId, items);
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup root) {
			// Recycled rows are reused; new rows are inflated from select_dialog_item with no
			// parent.
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.select_dialog_item, null);
			}

			final ActionEnum item = getItem(position);
			if (item != null) {
				TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
				if(textView != null) {
					textView.setText(item.toString(context));
				}
				String tag = item.getTag(context);
				// A null tag leaves whatever tag a recycled row already had.
				if (tag != null) {
					convertView.setTag(tag);
				}
			}

			return convertView;
		}
	}
	
	/**
	 * The chosen item is cast to Serializable in deliverResult, so implementations must also be
	 * Serializable.
	 */
	public interface ActionEnum {

        int getId();

        String toString(Context context);

        String getTag(Context context);

		int getIconResId();
	}

	/**
	 * Created in onCreateDialog; deliverResult reads from it, so results can only be sent once the
	 * dialog exists.
	 */
	private ArrayAdapter<ActionEnum> adapter;

	/**
	 * Every element must be an ActionEnum. Any other element throws, and a null element fails at
	 * getClass() while the message is built.
	 */
	private ActionEnum[] toActionArray(final Object[] actions) {
		final List<ActionEnum> actionsList = new ArrayList<>();
		for (final Object action : actions) {
			if(action instanceof ActionEnum) {
				actionsList.add((ActionEnum) action);
			} else {
				throw new RuntimeException("actions are Object[], size = " + actions.length + action.getClass().getSimpleName());
			}
		}
		return actionsList.toArray(new ActionEnum[actionsList.size()]);
	}

	private void onItemSelected(final int position) {
		deliverResult(position);
		// Dismissing while allowing state loss avoids an exception when the selection arrives
		// after the state has been saved.
		dismissAllowingStateLoss();
	}

	protected ArrayAdapter<ActionEnum> createAdapter(final Context context) {
		final Serializable actionsObject = getArguments().getSerializable("actions");
		// Both array forms are accepted, and any other type throws. A missing "actions" value is
		// null and fails at getClass().
		if(actionsObject instanceof ActionEnum[]) {
			return new ItemsAdapter(context, getItemLayoutRes(), (ActionEnum[]) actionsObject);
		} else if (actionsObject instanceof Object[]) {
			return new ItemsAdapter(context, getItemLayoutRes(), toActionArray((Object[]) actionsObject));
		} else {
			throw new RuntimeException("actions type are " + actionsObject.getClass().getSimpleName());
		}
	}

	protected void deliverResult(final int position) {
		// A result is sent only when someone can receive it and the fragment is showing as a
		// dialog.
		if ((getTargetFragment() != null || getResultReceiver() != null)
				&& getShowsDialog()) {
			Intent intent = new Intent();
			intent.putExtra("extra_item_click_action", (Serializable) adapter.getItem(position));
			configureResultIntent(intent, position);
			sendResult(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * Empty by default; the position is the index of the clicked row in the adapter.
	 */
	protected void configureResultIntent(Intent intent, int position) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		sendCancelResult();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A title string takes precedence over a title resource id, and with neither present the
		// dialog has no title.
		if(getArguments().getString("title_string") != null) {
			builder.setTitle(getArguments().getString("title_string"));
		} else if(getArguments().getInt("title_res_id") != 0) {
			builder.setTitleRes(getArguments().getInt("title_res_id"));
		}
		// Uses the builder's context so that the rows inflate with the dialog's theme.
		adapter = createAdapter(builder.getContext());
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				onItemSelected(which);
			}
		});
        return builder.create().getDialog();
	}

	protected static int getItemLayoutRes() {
		return R.layout.select_dialog_item;
	}

	protected Adapter getAdapter() {
		return adapter;
	}
}
