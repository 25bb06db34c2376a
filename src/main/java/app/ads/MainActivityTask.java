/*
 * Runnable whose kind selects one step of MainButtonClickListener's start action. Kind 0 sets
 * isRecording and queues kind 2 on the UI thread. Kind 1 closes the progress dialog if the
 * activity is still alive. Any other kind enables Stop and disables Start.
 */
package app.ads;

import android.app.Dialog;

import com.quaronex.sensorskinetics.MainActivity;

public final class MainActivityTask implements Runnable
{
	public final int kind;
	public final MainButtonClickListener owner;
	
	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
			{
				MainActivity activity = owner.activity;
				if (!activity.isRecording) activity.isRecording = true;
                // Kind 0 is posted to sensorHandler, so the button changes are sent to the UI
                // thread as a separate kind 2 task.
                activity.runOnUiThread(new MainActivityTask(owner, 2));
			}
			break;
			case 1:
			{
				MainActivity activity = owner.activity;
				// This runs 3 s after the click, so a finishing or destroyed activity is skipped.
				if (!activity.isFinishing() && !activity.isDestroyed())
				{
					Dialog dialog = activity.progressDialog;
					if (dialog != null && dialog.isShowing()) activity.progressDialog.dismiss();
				}
			}
			break;
			default:
			{
				MainActivity activity = owner.activity;
				activity.stopButton.setEnabled(true);
				activity.startButton.setEnabled(false);
			}
		}
	}
	
	public MainActivityTask(MainButtonClickListener owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}
}
