/*
 * Splash screen that initialises IronSource for banner and interstitial ads. After 3.5 seconds it
 * hands control to SplashDelayTask, passing whether onboarding was shown on an earlier run.
 */
package com.quaronex.sensorskinetics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.ironsource.mediationsdk.IronSource;

import compat.CompatActivity;

import runners.SplashDelayTask;

public class splash extends CompatActivity {

   /**
    * 0 is the value of Context.MODE_PRIVATE.
    */
   public static final int DEFAULT_MODE = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_splash);

       // Fullscreen layout
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
       IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);

       SharedPreferences sharedPreferences = getSharedPreferences("AppPrefs", DEFAULT_MODE);
       // Read in onCreate, before onResume writes true, so the first run sees false and later runs
       // see true.
       boolean isOnboardingShown = sharedPreferences.getBoolean("onboardingShown", false);

       // The no-argument Handler posts to the main thread's looper.
       new Handler().postDelayed(
               new SplashDelayTask(this, isOnboardingShown, 1),
               3500);
   }

   @Override
   public final void onResume() {
       super.onResume();

       SharedPreferences sharedPreferences = getSharedPreferences("AppPrefs", DEFAULT_MODE);
       SharedPreferences.Editor editor = sharedPreferences.edit();
       editor.putBoolean("onboardingShown", true);
       // apply writes to disk asynchronously, so the flag is in memory at once but may persist a
       // little later.
       editor.apply();
   }

}
