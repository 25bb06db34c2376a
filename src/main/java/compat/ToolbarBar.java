/*
 * Wraps a layout Toolbar as an action bar and sets its title at construction and on each
 * setTitleText call. Running menuCallback rebuilds the Toolbar's menu.
 */
package compat;

import androidx.appcompat.widget.Toolbar;

import ui.BaseActionBar;

/**
 * An action bar shown by a Toolbar in the activity's layout.
 */
public final class ToolbarBar extends BaseActionBar {
    public final Toolbar toolbar;
    public final Runnable menuCallback;

    public ToolbarBar(Toolbar toolbar, CharSequence title, CompatDelegate.WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.menuCallback = toolbar::invalidateMenu;
        toolbar.setTitle(title);
    }

    @Override
    public void setTitleText(CharSequence title) {
        toolbar.setTitle(title);
    }
}
