/*
 * Handles the buttons of MainButtonClickListener's dialogs by kind. 0 opens the Pro store listing,
 * 1 may close the dialog and then applies the interstitial rule, and any other kind only may close
 * the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ironsource.mediationsdk.IronSource;
import com.quaronex.sensorskinetics.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final MainActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (kind) {
			case 0: {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.example.sensorskineticsPro")
				);
				activity.startActivity(intent);
				break;
			}
			case 1: {
				MainActivity activity = this.activity;
				// Whether dismiss runs depends on the progress dialog, not on the clicked one. It
				// runs only while the activity is alive and progressDialog exists and is showing.
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					Dialog progressDialog = activity.progressDialog;
					if (progressDialog != null && progressDialog.isShowing()) {
						dialogInterface.dismiss();
					}
				}
				// Same rule as in MainButtonClickListener: a ready interstitial is shown only if
				// isRateSupported allows, and selectedRate is incremented either way.
				if (IronSource.isInterstitialReady()) {
					if (activity.isRateSupported()) IronSource.showInterstitial();
					activity.selectedRate++;
				}
				break;
			}
			default: {
				MainActivity activity = this.activity;
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					Dialog progressDialog = activity.progressDialog;
					if (progressDialog != null && progressDialog.isShowing()) {
						dialogInterface.dismiss();
					}
				}
			}
		}
	}
	
	public MainDialogClickListener(MainActivity activity, int i) {
		kind = i;
		this.activity = activity;
	}
}
