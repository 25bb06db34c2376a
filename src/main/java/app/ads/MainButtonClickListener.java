/*
 * Click handler for MainActivity where kind selects the action. 0 starts collection, 1 opens the
 * Pro store listing, 2 shows an upgrade prompt, 3 stops collection and resets the readings, and
 * any other kind shows a device-information dialog. Kinds 0, 3 and the default share one
 * interstitial rule: when IronSource has an ad ready, it is shown only if isRateSupported allows,
 * and selectedRate is incremented either way.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.quaronex.sensorskinetics.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener
{
	public final MainActivity activity;
	public final int kind;
	
	@Override
	public final void onClick(View view)
	{
		switch (kind)
		{
			case 0:
			{
				MainActivity activity = this.activity;
				// Any earlier progress dialog is dismissed before it is replaced, so repeated taps
				// do not stack dialogs.
				if (activity.progressDialog != null) activity.progressDialog.dismiss();
				activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Start Collecting Data...");
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.show();
				
				if (IronSource.isInterstitialReady())
				{ 
					if (activity.isRateSupported()) IronSource.showInterstitial();
					// selectedRate rises whenever an interstitial is ready, whether or not one was
					// shown.
					activity.selectedRate++;
				}
				// Recording is switched on through sensorHandler. The progress dialog is closed by
				// a separate main-looper task after a fixed 3000 ms, however long the first task
				// takes.
				activity.sensorHandler.post(new MainActivityTask(this, 0));
				(new Handler(Looper.getMainLooper())).postDelayed(new MainActivityTask(this, 1), 3000L);
			}
			break;
			case 1:
			{
				// ACTION_VIEW on a web address opens it in any app that handles it, such as the
				// store app or a browser. startActivity throws ActivityNotFoundException if no app
				// does.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sensorskineticsPro"));
				activity.startActivity(intent);
			}
			break;
			case 2:
			{
				MainActivity activity = this.activity;
				// The prompt is built and shown only while the activity is not finishing.
				if (!activity.isFinishing())
				{ 
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("Upgrade to Pro Version");
					builder.setMessage("this feature is available in the Pro version. upgrade  now for advanced features.");
					// Buy (kind 0) opens the Pro listing. Close (kind 1) may close the dialog and
					// applies the interstitial rule.
					builder.setPositiveButton("Buy", new MainDialogClickListener(activity, 0));
					builder.setNegativeButton("Close", new MainDialogClickListener(activity, 1));
					(builder.create()).show();
				}
			}
			break;
			case 3:
			{
				MainActivity activity = this.activity;
				// Stop mirrors start: the flag is cleared, the buttons swap back, and each reading
				// label returns to its zero text.
				if (activity.isRecording) activity.isRecording = false;
				
				activity.stopButton.setEnabled(false);
				activity.startButton.setEnabled(true);
				activity.accelerometerData.setText("Data: 0.00, 0.00, 0.00");
				activity.gyroscopeData.setText("Data: 0.00, 0.00, 0.00");
				activity.lightData.setText("Data: 0.00");
				activity.gravityData.setText("Data: 0.00, 0.00, 0.00");
				activity.magnetometerData.setText("Data: 0.00, 0.00, 0.00");
				activity.proximityData.setText("Data: 0.00");
				
				if (IronSource.isInterstitialReady())
				{
					if (activity.isRateSupported()) IronSource.showInterstitial();
					activity.selectedRate++;
				}
			}
			break;
			default:
			{
				MainActivity activity = this.activity;
				if (IronSource.isInterstitialReady())
				{
					if (activity.isRateSupported())IronSource.showInterstitial();
					activity.selectedRate++;
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Phone Information");

                String model = Build.MODEL,
									brand = Build.BRAND,
									manufacturer = Build.MANUFACTURER,
									hardware = Build.HARDWARE,
									serialNumber = Build.SERIAL;
                
                String androidVersion = Build.VERSION.RELEASE;
                String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                
                // widthPixels and heightPixels follow the current orientation, so the reported
                // resolution swaps when the device is rotated.
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                String screenResolution = width + "x" + height + " pixels";
                
                // With a null receiver, registering for the sticky ACTION_BATTERY_CHANGED
                // broadcast returns its last Intent without keeping any registration.
                Intent batteryStatus = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                
                int level = batteryStatus.getIntExtra("level", -1);
                int scale = batteryStatus.getIntExtra("scale", -1);
                // level*100 is computed as an int and then divided by the float scale and floored.
                // For example, level 45 and scale 50 give 4500 / 50.0 = 90.0, shown as 90%.
                int batteryPct = (int) Math.floor(level*100/(float)scale);
                String batteryLevel = batteryPct + "%";
                
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                
                String networkType;
                // No active network, or one that is not connected, gives Not Connected. Only Wi-Fi
                // and mobile get names; any other type, such as Ethernet, becomes Unknown.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    int type = activeNetworkInfo.getType();
                    
                    switch (type) {
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = "Wi-Fi";
                            
                            break;
                            
                        case ConnectivityManager.TYPE_MOBILE:
                            networkType = "Mobile Data";
                            
                            break;
                            
                        default:
                            networkType = "Unknown";
                    }
                } else {
                    networkType = "Not Connected";
                }

                // Each field is a separate line of the message, in the order gathered above.
                String presentInformation = "Model: " + model + "\n" +
                                            "Brand: " + brand + "\n" +
                                            "Manufacturer: " + manufacturer + "\n" +
                                            "Hardware: " + hardware + "\n" +
                                            "Serial Number: " + serialNumber + "\n" +
                                            "Android Version: " + androidVersion + "\n" +
                                            "SDK Version: " + sdkVersion + "\n" +
                                            "Screen Resolution: " + screenResolution + "\n" +
                                            "Battery Level: " + batteryLevel + "\n" +
                                            "Network Type: " + networkType;
                
                builder.setMessage(presentInformation);
                builder.setPositiveButton("OK", new MainDialogClickListener(activity, 2));
                Dialog dialog = builder.create();
                // The dialog is created in every case but shown only while the activity is not
                // finishing.
                if (!activity.isFinishing()) dialog.show();
			}
		}
	}
	
	public MainButtonClickListener(MainActivity activity, int i)
	{
		kind = i;
		this.activity = activity;
	}
}
