package hindi.samachar.newspaper.pagerslidingtapstrip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the provider screen, handed on to the served com.astuetz view.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
