/*
 * Main screen that shows live sensor readings in six text views, one per sensor type, with buttons
 * wired to MainButtonClickListener. onCreate installs the toolbar as the action bar, starts a
 * background handler thread and registers this activity as listener for every sensor. It also
 * schedules a rating prompt, loads banner and interstitial ads and queues a consent-information
 * request. onSensorChanged then writes readings through displayValues while isRecording is set.
 * showConsentForm assembles a consent form loader from the consent graph and must run on the main
 * thread.
 */
package com.quaronex.sensorskinetics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import consent.CachedProvider;
import consent.ConsentFormManager;
import consent.ConsentGraph;
import consent.ConsentInfo;
import consent.ConsentRequester;
import consent.DelegateProvider;
import consent.FormComponentFactory;
import consent.FormConfig;
import consent.FormContext;
import consent.FormDisplay;
import consent.FormException;
import consent.FormLoader;
import consent.LazyProvider;

import listeners.CommonListener;

import inject.InstanceProvider;

import com.ironsource.mediationsdk.IronSource;

import compat.CompatActivity;
import compat.CompatDelegate;
import compat.DecorBar;
import compat.ToolbarBar;

import loaders.FormLoaderFactory;

import factories.IndexedFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import requests.ConsentRequestTask;

import requestparams.RequestParameters;

import ui.BaseActionBar;

import app.ads.MainButtonClickListener;
import app.ads.ConsentDialogHandler;

public class MainActivity extends CompatActivity implements SensorEventListener {
    /**
     * isRateSupported accepts selectedRate only when it equals one of these values; the default of
     * 1 is among them.
     */
    public static final int[] LEVELS = {1, 3, 6, 9, 13, 20};
    public SensorManager sensorManager;
    /**
     * Each view shows the latest reading of one sensor type and is written by displayValues from
     * onSensorChanged.
     */
    public TextView accelerometerData, gyroscopeData, lightData, gravityData, magnetometerData, proximityData;
    public ProgressDialog progressDialog;
    /**
     * Handler bound to sensorThread's looper; the thread is started in onCreate and quit in
     * onDestroy.
     */
    public Handler sensorHandler;
    public HandlerThread sensorThread;
    /**
     * Consent information object from the consent graph; its requested flag is set under its own
     * lock.
     */
    public ConsentInfo umpManager;

    public Button startButton, stopButton;
    public int selectedRate = 1;

    /**
     * Gates onSensorChanged: while false, readings are dropped and the text views keep their last
     * values.
     */
    public boolean isRecording = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the action bar
        CompatDelegate delegate = getCompatDelegate();
        // Toolbar setup happens only when the delegate's host is an Activity.
        if (delegate.host instanceof Activity) {
            delegate.initDecorBar();
            BaseActionBar actionBar = delegate.actionBar;
            if (actionBar instanceof DecorBar) {
                // A toolbar cannot replace an action bar that the window decor already supplies.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The cached menu inflater and any previous bar are discarded so the toolbar-based bar
            // fully replaces them.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.destroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                // The toolbar is wrapped in a ToolbarBar titled from the host activity, and window
                // menu callbacks are routed to it.
                ToolbarBar toolbarBar = new ToolbarBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                delegate.windowCallback.menuCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                // Without a toolbar, the menu callback is cleared so no stale bar receives menu
                // events.
                delegate.windowCallback.menuCallback = null;
            }
            // The menu is rebuilt against whichever bar is now installed.
            delegate.invalidateMenu();
        }
        // The title is set after the bar is installed, so it lands on the toolbar.
        getCompatActionBar().setTitleText(getString(R.string.app_name));

        sensorThread = new HandlerThread("SensorDataThread");
        // The thread must be started before getLooper, which returns its looper once the thread
        // has prepared it.
        sensorThread.start();
        sensorHandler = new Handler(sensorThread.getLooper());

        startButton = findViewById(R.id.startButton);
        stopButton = findViewById(R.id.stopButton);
        Button Pro = findViewById(R.id.Pro);
        Button check = findViewById(R.id.check);

        // Each button gets its own MainButtonClickListener index; the info button below uses 4.
        startButton.setOnClickListener(new MainButtonClickListener(this, 0));
        Pro.setOnClickListener(new MainButtonClickListener(this, 1));
        check.setOnClickListener(new MainButtonClickListener(this, 2));
        stopButton.setOnClickListener(new MainButtonClickListener(this, 3));


        CardView accelerometerCard = findViewById(R.id.accelerometerCard);
        CardView gyroscopeCard = findViewById(R.id.gyroscopeCard);
        CardView lightCard = findViewById(R.id.lightCard);
        CardView gravityCard = findViewById(R.id.gravityCard);
        CardView magnetometerCard = findViewById(R.id.magnetometerCard);
        CardView proximityCard = findViewById(R.id.proximityCard);

        accelerometerData = findViewById(R.id.accelerometerData);
        gyroscopeData = findViewById(R.id.gyroscopeData);
        lightData = findViewById(R.id.lightData);
        gravityData = findViewById(R.id.gravityData);
        magnetometerData = findViewById(R.id.magnetometerData);
        proximityData = findViewById(R.id.proximityData);

        // Set default text values
        accelerometerData.setText("Data: 0.00, 0.00, 0.00");
        gyroscopeData.setText("Data: 0.00, 0.00, 0.00");
        lightData.setText("Data: 0.00");
        gravityData.setText("Data: 0.00, 0.00, 0.00");
        magnetometerData.setText("Data: 0.00, 0.00, 0.00");
        proximityData.setText("Data: 0.00");

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Register sensor listener for available sensors
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        // Every listed sensor reaches the registration after the switch. The proximity and gravity
        // cases also register inside it, gravity with a requested sampling period of 5000
        // microseconds.
        for (Sensor sensor : sensorList) {
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    sensor.getName();
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    sensor.getName();
                    break;
                case Sensor.TYPE_LIGHT:
                    sensor.getName();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    sensor.getName();
                    break;
                case Sensor.TYPE_PROXIMITY:
                    sensor.getName();
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_GRAVITY:
                    sensorManager.registerListener(this, sensor, 5000);
                    break;
            }
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }


        CommonListener ratingDialogHelper = new CommonListener();
        SharedPreferences sharedPreferences = getSharedPreferences("RatingDialogPrefs", MODE_PRIVATE);
        // hasShown is stored in the RatingDialogPrefs file; while it is false, the dialog is
        // scheduled 3000 ms after creation on the main thread.
        if (!sharedPreferences.getBoolean("hasShown", false)) {
            // Show the dialog after a short delay
            new Handler().postDelayed(() -> ratingDialogHelper.showRatingDialog(MainActivity.this, sharedPreferences), 3000);
        }

        // Initialize InfoButton Listener
        Button infoButton = findViewById(R.id.info);
        infoButton.setOnClickListener(new MainButtonClickListener(this, 4));

        // Load Banner Ad
        BaseActionBar.loadBanner(this, findViewById(R.id.bannerContainer));

        // Load Interstitial Ad
        IronSource.setLevelPlayInterstitialListener(new CommonListener());
        IronSource.loadInterstitial();

        // Request parameters: not under age, no debug settings, no app id.
        RequestParameters params = new RequestParameters();
        params.underAge = false;
        params.debugSettings = null;
        params.appId = null;


        ConsentDialogHandler consentDialogHandler = new ConsentDialogHandler(this);
        CommonListener ad = new CommonListener();
        // The consent information instance comes from the graph's lazy provider.
        umpManager =
                (ConsentInfo) ((LazyProvider) ConsentGraph.of(this).consentInformationProvider).get();

        // The requested flag is set under the lock before the request task is queued.
        synchronized (umpManager.lock) {
            umpManager.requested = true;
        }

        ConsentRequester requester = umpManager.requester;
        // The request runs on the requester's executor, not on the main thread, and reports
        // through the dialog handler and listener.
        requester.executor.execute(new ConsentRequestTask(requester, this, params, consentDialogHandler, ad));


    }

    /**
     * Called when a loaded consent form can't be shown: loads a fresh one.
     */
    public final void onConsentFormNotShown() {
        showConsentForm();
    }

    public final void showConsentForm() {
        // A fresh loader is assembled on every call, so retrying from onConsentFormNotShown never
        // reuses a failed one.
        ConsentDialogHandler consentDialogHandler = new ConsentDialogHandler(this);
        CommonListener failureListener = new CommonListener();
        ConsentFormManager formManager = (ConsentFormManager) ((LazyProvider) ConsentGraph.of(this).formLoaderProvider).get();
        // The check comes after the form manager is obtained, so off the main thread the method
        // throws before any form is built.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfig formConfig = (FormConfig) formManager.formConfigRef.get();
        if (formConfig == null) {
            // With no form configuration, the failure listener gets a FormException with code 3
            // and nothing is loaded.
            failureListener.onFailure(new FormException(3, "No available form can be built."));
            return;
        }
        FormComponentFactory factory = (FormComponentFactory) formManager.factoryProvider.get();
        ConsentGraph graph = factory.graph;
        LazyProvider sourceProvider = (LazyProvider) graph.contextProvider;
        LazyProvider configProvider = CachedProvider.wrap(new IndexedFactory(sourceProvider, 25));
        InstanceProvider formConfigProvider = new InstanceProvider(formConfig);
        // loaderProvider is handed to FormContext empty. Its delegate is set later, from a factory
        // that itself depends on formDisplay and therefore on formContext, and that closes the
        // dependency cycle.
        DelegateProvider loaderProvider = new DelegateProvider();
        LazyProvider contextProvider = (LazyProvider) graph.contextProvider;
        LazyProvider storeProvider = (LazyProvider) graph.storeProvider;
        LazyProvider settingsProvider = (LazyProvider) graph.settingsProvider;
        LazyProvider executorProvider = (LazyProvider) graph.executorProvider;
        FormContext formContext = new FormContext(contextProvider, configProvider, storeProvider, settingsProvider, loaderProvider, executorProvider);
        FormDisplay formDisplay = new FormDisplay(configProvider, formContext);
        LazyProvider dialogProvider = (LazyProvider) graph.dialogProvider;
        LazyProvider loaderFactory = CachedProvider.wrap(new FormLoaderFactory(contextProvider, dialogProvider, configProvider, executorProvider, formConfigProvider, formDisplay));
        // The delegate may only be set once
        if (loaderProvider.delegate != null) {
            throw new IllegalStateException();
        }
        loaderProvider.delegate = loaderFactory;
        ((FormLoader) loaderProvider.get()).load(consentDialogHandler, failureListener);
    }

    /**
     * Writes "Data: " followed by each value to two decimals and a ", " separator. For example,
     * {1.234f, -0.5f} gives "Data: 1.23, -0.50, ". DecimalFormat uses the default locale's
     * symbols, so the decimal mark may be a comma.
     */
    public static void displayValues(TextView dataTextView, float[] values) {
        StringBuilder builder = new StringBuilder("Data: ");
        NumberFormat decimalFormat = new DecimalFormat("0.00");
        for (float value : values) {
            builder.append(decimalFormat.format(value)).append(", ");
        }
        dataTextView.setText(builder.toString());
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!isRecording) {
            return;
        }

        float[] values = event.values;
        // Only the six displayed sensor types are written; events from any other sensor type are
        // ignored.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                displayValues(accelerometerData, values);
                break;
            case Sensor.TYPE_GYROSCOPE:
                displayValues(gyroscopeData, values);
                break;
            case Sensor.TYPE_LIGHT:
                displayValues(lightData, values);
                break;
            case Sensor.TYPE_GRAVITY:
                displayValues(gravityData, values);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                displayValues(magnetometerData, values);
                break;
            case Sensor.TYPE_PROXIMITY:
                displayValues(proximityData, values);
                break;

        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Example: selectedRate 6 returns true, 5 returns false.
     */
    public final boolean isRateSupported() {
        for (int level : LEVELS) {
            if (selectedRate == level) return true;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All sensor registrations of this listener are removed. quitSafely lets messages already
        // due run before the thread ends.
        sensorManager.unregisterListener(this);
        sensorThread.quitSafely();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // IronSource is told of resume and pause so it can track the activity state.
        IronSource.onResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);

    }

}
