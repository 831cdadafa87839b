package hindi.samachar.newspaper.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "Loading..." dialog shown while a request runs.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
		setMessage("Loading...");
		setCancelable(false);
	}
}
