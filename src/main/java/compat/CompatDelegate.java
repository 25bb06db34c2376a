package compat;

import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ui.BaseActionBar;

/**
 * Holds the action bar of its host activity and the window callback that rebuilds the bar's menu.
 */
public final class CompatDelegate {
    public final Object host;
    public BaseActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback = new WindowCallback();

    public CompatDelegate(AppCompatActivity host) {
        this.host = host;
        // Taken once here, so later title changes on the activity do not reach this field.
        this.title = host.getTitle();
    }

    /**
     * Wraps the window decor's action bar, which exists only when the theme asks for one.
     */
    public void initDecorBar() {
        // A bar already installed is kept, so repeated calls wrap the decor bar at most once.
        if (actionBar == null) {
            ActionBar decorBar = ((AppCompatActivity) host).getSupportActionBar();
            if (decorBar != null) {
                actionBar = new DecorBar(decorBar);
            }
        }
    }

    public void invalidateMenu() {
        // Nothing is rebuilt until a menu callback has been set.
        if (windowCallback.menuCallback != null) {
            windowCallback.menuCallback.run();
        }
    }

    public static final class WindowCallback {
        public Runnable menuCallback;
    }
}
