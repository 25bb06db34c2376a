package app.ads;

import android.content.Context;

/**
 * Field holder extending w1.a_2 with a mutable context and int array.
 */
public final class DataHolder extends w1.a_2
{
    public Context context;
    public int[] values;
}
