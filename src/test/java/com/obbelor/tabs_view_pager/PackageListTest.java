/*
 * Tests the bundle lists behind the first three tabs by reading rows through each list's adapter
 * and clicking rows as a user would. rows renders every row and wraps disabled ones in brackets,
 * so one string captures both the order and the kind of each row. click is shared with
 * PackageDetailActivityTest. It returns the intent that the click started, or null if there was
 * none. The tests also check that lists keep their rows when views are recreated, and that an item
 * added to the third tab's list is shown and opens.
 */
package com.obbelor.tabs_view_pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbelor.tabs_view_pager.vo.PackageAdapter;
import com.obbelor.tabs_view_pager.vo.PackageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageListTest 
{
	/**
	 * Built fresh for each test method, so one test's changes to a list never reach another.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Clicks a row of a tab's list and returns the intent that it started. */
	static Intent click(MainActivity activity, int tab, int position) 
	{
		ListView list = MainActivityTest.list(activity, tab);
		// Passes the position as both position and id. A null view is accepted, and the click
		// reaches the list's item click listener.
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Each row as the list shows it, a header in brackets. */
	private String rows(int tab) 
	{
		ListView list = MainActivityTest.list(activity, tab);
		ListAdapter adapter = list.getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) 
		{
			// A null convertView makes the adapter inflate a new row each time, so earlier calls
			// cannot affect the text read.
			CharSequence text = ((TextView) adapter.getView(i, null, list)).getText();
			// Disabled rows get brackets. With PackageAdapter, those are exactly the SectionItem
			// headers.
			rows.append(adapter.isEnabled(i) ? text : "[" + text + "]").append('|');
		}
		return rows.toString();
	}

	@Test
	public void tabsOneAndTwoListTheirHeadersAndBundlesInOrder() 
	{
		// 16 rows: three headers and thirteen bundles.
		String first = "[Daily Bundles]|Daily Bundle|Mini Bundle|Late Night Offer|GPRS Morning Offer|Daily Social Bundle|One Day Bundle|"
				+ "[Weekly Bundles]|3-Day Bundle|Weekly Bundle|Social Bundle|Nimbuzz Bundle|"
				+ "[Monthly Bundles]|Monthly Bundle|Monthly Bundle 2|3-Month Bundle|";
		String second = "[Social Bundle]|Social Bundle|[3G Daily Bundle]|3G Daily Bundle|3G Daily Bundle 2|3G Daily Bundle 3|"
				+ "[3G Weekly Bundle]|3G Weekly Bundle|[3G Monthly Bundle]|3G Monthly Bundle – Lite|3G Monthly Bundle – Heavy|"
				+ "3G Monthly Bundle – Super|3G Hybrid Monthly Bundle|[3G Video Calling]|Video Calling Monthly Bundle|";
		assertEquals(first, rows(0));
		assertEquals(second, rows(1));

		// A pager detaches the page that it leaves and attaches it again on return, which recreates its view.
		for (int tab = 0; tab < 2; tab++) 
		{
			Fragment page = MainActivityTest.page(activity, tab);
			activity.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commit();
			// Runs the commit at once instead of leaving it to the main looper, so rows reads the
			// recreated views.
			activity.getSupportFragmentManager().executePendingTransactions();
		}
		// A view rebuilt by attach must list the same rows exactly once, so items duplicated on
		// re-creation would fail here.
		assertEquals(first, rows(0));
		assertEquals(second, rows(1));
	}

	@Test
	public void clickingABundleOpensItsDetails() 
	{
		// Row 2 of tab 0 is Mini Bundle, since row 0 is the Daily Bundles header.
		Intent intent = click(activity, 0, 2);
		assertEquals(PackageDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Mini Bundle", ((PackageItem) intent.getSerializableExtra("package")).getTitle());

		PackageItem added = new PackageItem("Added", "1 GB", "7 Days", "*1#", "*2#", "Rs. 1");
		ThirdFragment third = (ThirdFragment) MainActivityTest.page(activity, 2);
		// Adds through the list that setup returns, then tells the adapter of the change before
		// rows reads it.
		third.setup().add(added);
		((PackageAdapter) third.getListAdapter()).notifyDataSetChanged();
		// Tab 2 then shows only the added row, so its list held no rows before the add.
		assertEquals("Added|", rows(2));
		intent = click(activity, 2, 0);
		assertEquals(PackageDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The clicked item arrives in the intent as the same "package" extra that tab 0's rows
		// use.
		assertEquals("Added", ((PackageItem) intent.getSerializableExtra("package")).getTitle());
	}
}
