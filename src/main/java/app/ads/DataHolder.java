/*
 * The page count is layouts.length. Each page is inflated from its layout id with activity as the
 * context, attached to the container, and returned as its own key.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for the onboarding: one page per layout id, in array order.
 */
public final class DataHolder extends PagerAdapter
{
    public Context activity;
    public int[] layouts;

    @Override
    public int getCount()
    {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page is its own key, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View page = LayoutInflater.from(activity).inflate(layouts[position], container, false);
        // inflate ran with attachToRoot false, so the page must be added here, and destroyItem
        // removes that same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
