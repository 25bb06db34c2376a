/*
 * Acts as both the interstitial listener and the consent failure listener. It also builds the
 * rating dialog, whose submit button gets a RatingSubmitListener holding this listener, the rating
 * bar, the activity and the dialog.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.RatingBar;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.quaronex.sensorskinetics.R;

import app.ads.RatingSubmitListener;
import consent.FailureListener;
import consent.FormException;

/**
 * Shows the rating dialog, listens to IronSource's interstitials (loading the next when one
 * closes) and receives consent failures.
 */
public final class CommonListener implements LevelPlayInterstitialListener, FailureListener {

    public final void showRatingDialog(Activity activity, SharedPreferences sharedPreferences) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rating_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        Button submitButton = dialog.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new RatingSubmitListener(this, ratingBar, activity, dialog));
        dialog.show();
        // The hasShown flag is written as soon as the dialog appears, whether or not a rating is
        // submitted later.
        sharedPreferences.edit().putBoolean("hasShown", true).apply();
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final void onAdClosed() {
        // Each closed interstitial triggers a request for the next one.
        IronSource.loadInterstitial();
    }

    @Override
    public final void onFailure(FormException error) {
        error.toError();
    }
}
