/*
 * Shows a three-page onboarding flow in a ViewPager, with pages supplied by a DataHolder adapter
 * and a button to move on.
 */
package com.quaronex.sensorskinetics;

import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.datepicker.IndexedClickListener;

import compat.CompatActivity;

import app.ads.DataHolder;

public class OnboardingActivity extends CompatActivity {
    public ViewPager viewPager;
    public Button nextButton;
    public int[] layoutIds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_screen);

        viewPager = findViewById(R.id.viewPager);
        nextButton = findViewById(R.id.btnNext);

        // Pages appear in this order: welcome, features, why choose.
        layoutIds = new int[]{R.layout.onboarding_welcome, R.layout.onboarding_features, R.layout.onboarding_why_choose};
        DataHolder adapter = new DataHolder();
        // The adapter's fields are set before it is attached to the pager.
        adapter.activity = this;
        adapter.layouts = layoutIds;
        viewPager.setAdapter(adapter);

        // Clicks go to an IndexedClickListener built with this activity and index 4.
        nextButton.setOnClickListener(new IndexedClickListener(this, 4));
    }




}
