/*
 * One class serves several callback interfaces, and kind decides what each callback does with the
 * untyped payload. The constructor takes the payload first and the kind second. a() opens the
 * payload as a File, onAdLoaded puts the payload's b into a map under a key from its c, and
 * onUserEarnedReward forwards to the payload's d.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

public final class CallbackDispatcher implements u4.b_2, OnUserEarnedRewardListener, org.chromium.net.c_2
{
	public final int kind;
	public final Object payload;
	
	@Override
	public final FileChannel a() throws FileNotFoundException
	{
		// Whatever kind is, this needs a File payload and throws FileNotFoundException if the file
		// cannot be opened.
		return new FileInputStream((File) payload).getChannel();
	}
	
	@Override
	public final void onAdLoaded()
	{
		// Kind 0, kind 2 and any unlisted value take the default branch. The branches differ only
		// in the cast applied to adLoader.b, so a b of another type throws ClassCastException.
		switch (kind)
		{
			default:
			{
				v4.b_2 adLoader = (v4.b_2) payload;
				((w4.b_2) adLoader.d).b.put(((u4.c_2) adLoader.c).a, (d5.c_2) adLoader.b);
			}
			break;
			case 1:
			{
				v4.b_2 adLoader = (v4.b_2) payload;
				((w4.b_2) adLoader.d).b.put(((u4.c_2) adLoader.c).a, (x4.f_2) adLoader.b);
			}
			break;
			case 3:
			{
				v4.b_2 adLoader = (v4.b_2) payload;
				((w4.b_2) adLoader.d).b.put(((u4.c_2) adLoader.c).a, (a5.d_2) adLoader.b);
			}
			break;
		}
	}
	@Override
	public final void onUserEarnedReward(RewardItem rewardItem)
	{
		switch (kind)
		{
			// Kind 2 casts the payload to x4.k_2, and every other kind casts it to d5.e_2.
			case 2:
				((x4.k_2) payload).d.onUserEarnedReward();
			break;
			default:
				((d5.e_2) payload).d.onUserEarnedReward();
		}
	}
	public CallbackDispatcher(Object object, int index)
	{
		kind = index;
		payload = object;
	}
}
