/*
 * Tests the bundle detail screen with items taken from real list clicks. open builds MainActivity,
 * clicks a row, and starts PackageDetailActivity with the intent that the click produced. The
 * expected texts show which fields appear for a plain bundle and for a 3G one, and whether the
 * usage button is shown. Starting the screen with no extra must show the no-bundle string.
 */
package com.obbelor.tabs_view_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvoto.packages3g.mobilink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageDetailActivityTest 
{
	/** Opens the detail screen of a tab's row as the app does, by clicking it. */
	private static PackageDetailActivity open(int tab, int position) 
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reuses PackageListTest.click, so row positions count header rows too: position 1 on tab
		// 0 is the first bundle after the Daily Bundles header.
		return Robolectric.buildActivity(PackageDetailActivity.class, PackageListTest.click(main, tab, position)).setup().get();
	}

	private static String details(PackageDetailActivity activity) 
	{
		return ((TextView) activity.findViewById(R.id.details)).getText().toString();
	}

	/** Clicks a button and returns the number that it dialed. */
	private static String dialed(PackageDetailActivity activity, int button) 
	{
		activity.findViewById(button).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getDataString();
	}

	@Test
	public void detailsShowTheBundleAsIts3GFlagSays() 
	{
		PackageDetailActivity daily = open(0, 1);
		assertEquals("Bundle: Daily Bundle\n\nVolume: 50 MB\n\nSubscription: 24 Hrs\n\nUnsubscription: *114*1*4#\n\nCharges: Rs. 9.99", details(daily));
		// The plain bundle hides the usage button, while the 3G bundle below shows it.
		assertEquals(View.GONE, daily.findViewById(R.id.checkUsage).getVisibility());
		// Row 4 (GPRS Morning Offer) and row 8 (3-Day Bundle, just after the Weekly Bundles
		// header) are checked for their own unsubscription codes.
		assertTrue(details(open(0, 4)).contains("Unsubscription: *114*14*4#\n"));
		assertTrue(details(open(0, 8)).contains("Unsubscription: *114*8*4#\n"));

		// Tab 1 row 5 counts two headers, so it is 3G Daily Bundle 3. Its expected text has a
		// status code line and a bonus line where the plain bundle has an unsubscription line.
		PackageDetailActivity daily3G = open(1, 5);
		assertEquals("Bundle: 3G Daily Bundle 3\n\nVolume: 175 MB\n\nSubscription: 3 Days\n\nBundle Status Code: *117*3*2#\n\n"
				+ "Bonus: Free Facebook, WhatsApp & WIkipedia\n\nCharges: Rs. 35", details(daily3G));
		assertEquals(View.VISIBLE, daily3G.findViewById(R.id.checkUsage).getVisibility());

		// Built with no intent, so no package reaches the screen.
		PackageDetailActivity none = Robolectric.buildActivity(PackageDetailActivity.class).setup().get();
		assertEquals(none.getString(R.string.no_bundle), details(none));
	}

	@Test
	public void subscribeAndUsageDialTheirCodes() 
	{
		// The dialed URI keeps the code's digits and stars and encodes '#' as %23.
		assertEquals("tel:*114*1%23", dialed(open(0, 1), R.id.subscribe));
		// The usage button dials the same code that the details show as the bundle status code.
		assertEquals("tel:*117*3*2%23", dialed(open(1, 5), R.id.checkUsage));
	}
}
