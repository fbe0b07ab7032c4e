/*
 * Robolectric tests of the tab and pager wiring. They build a fully set-up MainActivity and check
 * that tabs and pages agree in count and follow each other in both directions. The static helpers
 * look up a page's fragment and its list, and the other test classes reuse them.
 */
package com.obbelor.tabs_view_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.welvoto.packages3g.mobilink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest 
{
	/** The fragment that the pager's FragmentPagerAdapter holds for a page. */
	static Fragment page(MainActivity activity, int position) 
	{
		// FragmentPagerAdapter tags each fragment it adds as android:switcher:<container
		// id>:<position>. The lookup returns null for a page that was never instantiated.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/** The list of the pager's page for a tab. */
	static ListView list(MainActivity activity, int tab) 
	{
		// Throws NullPointerException if the page or its view does not exist yet.
		return page(activity, tab).getView().findViewById(android.R.id.list);
	}

	@Test
	public void startsWithFourTabsOverFourPagesThatFollowEachOther() 
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActionBar bar = activity.getSupportActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(4, bar.getTabCount());
		assertEquals(4, pager.getAdapter().getCount());

		for (int i = 1; i <= 3; i++) 
		{
			bar.selectTab(bar.getTabAt(i));
			// Runs pending main-thread work so that the tab change reaches the pager before the
			// next step.
			ShadowLooper.idleMainLooper();
		}
		assertEquals(3, pager.getCurrentItem());
		assertTrue(page(activity, 3) instanceof FourthFragment);
		for (int i = 2; i >= 0; i--) 
		{
			pager.setCurrentItem(i);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(0, bar.getSelectedNavigationIndex());
		// 16 rows on tab 0 are 3 section headers plus 13 bundles, as the full row list in
		// PackageListTest shows.
		assertEquals(16, list(activity, 0).getCount());
	}
}
