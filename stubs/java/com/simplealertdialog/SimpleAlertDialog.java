// Replacement for the SimpleAlertDialog library's dialog: a plain Dialog with the callbacks its host implements.
package com.simplealertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Plain dialog with the callbacks its host implements: a content view provider and the
 * positive, negative and neutral button listeners, each told the request code.
 */
public class SimpleAlertDialog extends Dialog {

	public interface ViewProvider {
		View onCreateView(SimpleAlertDialog dialog, int requestCode);
	}

	public interface OnClickListener {
		void onDialogPositiveButtonClicked(SimpleAlertDialog dialog, int requestCode, View content);

		void onDialogNegativeButtonClicked(SimpleAlertDialog dialog, int requestCode, View content);
	}

	public interface OnNeutralButtonClickListener {
		void onDialogNeutralButtonClicked(SimpleAlertDialog dialog, int requestCode, View content);
	}

	public SimpleAlertDialog(Context context) {
		super(context);
	}
}
