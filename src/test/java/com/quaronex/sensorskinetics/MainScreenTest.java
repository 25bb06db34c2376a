/*
 * Robolectric tests of the main sensor screen. Before each test, seven sensor types are registered
 * with the shadow sensor manager and MainActivity is built. send delivers a reading to the
 * activity's listeners, and texts reads the six data cards. The tests cover recording start and
 * stop, the toolbar title, the store and upgrade buttons, the phone information dialog, and
 * unregistering on destroy.
 */
package com.quaronex.sensorskinetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Pressure is registered although it has no card, so the test can check that its readings
     * change no text.
     */
    private final int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT,
            Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PROXIMITY, Sensor.TYPE_PRESSURE};
    private ShadowSensorManager sensors;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        for (int type : types) {
            // Sensors are added before the activity is built, since the activity's listener is
            // already registered right after setup.
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void send(int type, float... values) {
        Sensor sensor = activity.sensorManager.getDefaultSensor(type);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    private String[] texts() {
        TextView[] views = {activity.accelerometerData, activity.gyroscopeData, activity.lightData,
                activity.gravityData, activity.magnetometerData, activity.proximityData};
        String[] texts = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            texts[i] = views[i].getText().toString();
        }
        return texts;
    }

    /**
     * Text each card shows while not recording: two decimals, with three values or one for light
     * and proximity.
     */
    private static final String[] ZERO = {"Data: 0.00, 0.00, 0.00", "Data: 0.00, 0.00, 0.00", "Data: 0.00",
            "Data: 0.00, 0.00, 0.00", "Data: 0.00, 0.00, 0.00", "Data: 0.00"};

    @Test
    public void toolbarIsTheTitledActionBar() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Sensor Readings", toolbar.getTitle().toString());
    }

    @Test
    public void startRecordsEachSensorIntoItsCardAndStopResets() {
        send(Sensor.TYPE_ACCELEROMETER, 1f, 2f, 3f);
        // Readings sent before Start leave every card at zero.
        assertEquals(ZERO, texts());

        activity.startButton.performClick();
        ProgressDialog first = activity.progressDialog;
        // A second Start click closes the first progress dialog and shows a new one with the same
        // message.
        activity.startButton.performClick();
        assertFalse(first.isShowing());
        assertEquals("Start Collecting Data...", shadowOf(activity.progressDialog).getMessage().toString());
        // Recording begins only after the sensor thread's looper and then the main looper have run
        // their queued work.
        shadowOf(activity.sensorThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isRecording);
        assertFalse(activity.startButton.isEnabled());
        assertTrue(activity.stopButton.isEnabled());

        // Each card shows its values with two decimals, each followed by a comma and space, so
        // -0.234 becomes -0.23 and 250 becomes 250.00.
        String[] expected = {"Data: 1.50, -0.23, 9.81, ", "Data: 0.10, 0.20, 0.30, ", "Data: 250.00, ",
                "Data: 0.00, 9.80, 0.00, ", "Data: 30.00, -12.00, 4.00, ", "Data: 5.00, "};
        float[][] values = {{1.5f, -0.234f, 9.81f}, {0.1f, 0.2f, 0.3f}, {250f}, {0f, 9.8f, 0f}, {30f, -12f, 4f}, {5f}};
        for (int i = 0; i < 6; i++) {
            send(types[i], values[i]);
            assertEquals(expected[i], texts()[i]);
        }
        // A pressure reading changes no card.
        send(Sensor.TYPE_PRESSURE, 1000f);
        assertEquals(expected, texts());

        // Three seconds of main-looper time are enough for the progress dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.progressDialog.isShowing());

        activity.stopButton.performClick();
        assertFalse(activity.isRecording);
        // Stop resets every card to zero and re-enables Start, and later readings no longer update
        // the cards.
        assertEquals(ZERO, texts());
        assertTrue(activity.startButton.isEnabled());
        send(Sensor.TYPE_LIGHT, 99f);
        assertEquals(ZERO, texts());
    }

    @Test
    public void proAndBuyOpenTheStorePageAndCheckOffersTheUpgrade() {
        activity.findViewById(R.id.Pro).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        // Pro opens a view intent for a store page, and the upgrade dialog's positive button opens
        // the same address.
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sensorskineticsPro", pro.getDataString());

        activity.findViewById(R.id.check).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade to Pro Version", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pro.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void infoShowsThePhoneInformation() {
        // A sticky battery broadcast of level 33 over scale 40 is 82.5 percent, which the dialog
        // shows as 82%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 33).putExtra("scale", 40));
        // With no active network, the dialog reports Not Connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.info).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Phone Information", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("Model: "));
        // The message starts with the model, includes the SDK version, and ends with the battery
        // level and network type.
        assertTrue(message, message.contains("\nSDK Version: 35\n"));
        assertTrue(message, message.endsWith("\nBattery Level: 82%\nNetwork Type: Not Connected"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void destroyUnregistersTheSensors() {
        // The activity itself is the registered sensor listener until it is destroyed.
        assertTrue(sensors.hasListener(activity));
        controller.pause().stop().destroy();
        assertFalse(sensors.hasListener(activity));
    }
}
