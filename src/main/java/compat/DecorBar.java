package compat;

import androidx.appcompat.app.ActionBar;

import ui.BaseActionBar;

/**
 * The action bar that the window decor supplies.
 */
public final class DecorBar extends BaseActionBar {
    public final ActionBar bar;

    /**
     * Expects a non-null bar, or setTitleText throws. initDecorBar passes only non-null ones.
     */
    public DecorBar(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setTitleText(CharSequence title) {
        bar.setTitle(title);
    }
}
