package compat;

import androidx.appcompat.app.AppCompatActivity;

import ui.BaseActionBar;

/**
 * The app's base activity: an AppCompatActivity whose action bar is installed through
 * CompatDelegate.
 */
public class CompatActivity extends AppCompatActivity {
    private CompatDelegate compatDelegate;

    /**
     * Built on the first call and reused afterwards. The delegate reads the activity's title when
     * it is built.
     */
    public final CompatDelegate getCompatDelegate() {
        if (compatDelegate == null) {
            compatDelegate = new CompatDelegate(this);
        }
        return compatDelegate;
    }

    public final BaseActionBar getCompatActionBar() {
        // Null until a bar is installed on the delegate.
        return getCompatDelegate().actionBar;
    }
}
