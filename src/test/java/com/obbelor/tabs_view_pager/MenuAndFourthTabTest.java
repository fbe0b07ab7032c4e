/*
 * Checks the options menu and the fourth tab's buttons. After each action, it reads Robolectric
 * shadows: started intents, the last sent SMS and the latest toast. Menu items are chosen by
 * building the menu the way the window does. So which items exist and what they do can depend on
 * which tab is showing when choose is called.
 */
package com.obbelor.tabs_view_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.Window;

import com.welvoto.packages3g.mobilink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndFourthTabTest 
{
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private void showTab(int tab) 
	{
		// Goes through the action bar, so onTabSelected also moves the pager to that page.
		activity.getSupportActionBar().setSelectedNavigationItem(tab);
		ShadowLooper.idleMainLooper();
	}

	/** Builds the options menu as the window does and chooses one of its items. */
	private void choose(int id) 
	{
		RoboMenu menu = new RoboMenu(activity);
		// Fills the menu before the item is looked up, since a new RoboMenu starts empty.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	@Test
	public void fourthTabChecksCoverageAndActivates3G() 
	{
		showTab(3);
		activity.findViewById(R.id.checkCoverage).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// %23 is the URI encoding of '#'.
		assertEquals("tel:*443%23", call.getDataString());

		activity.findViewById(R.id.activate3G).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("7003 ", sms.getDestinationAddress());
		// Read from the shadow SmsManager, so no message is really sent.
		assertEquals("SUB", sms.getText());
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() 
	{
		choose(R.id.action_rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.welvoto.packages3g.mobilink", rate.getDataString());

		showTab(3);
		// More apps is chosen with tab 3 showing, while rate was chosen on the starting tab.
		choose(R.id.action_more_apps);
		assertEquals("market://search?q=WelvoTo+Apps", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void thirdTabRefreshesAndOpensSettings() 
	{
		showTab(2);
		choose(R.id.action_refresh);
		// ShadowToast keeps the latest toast's text, so each check reads the toast of the item
		// just chosen.
		assertEquals("Refreshing list...", ShadowToast.getTextOfLatestToast());
		choose(R.id.action_settings);
		assertEquals("Settings...", ShadowToast.getTextOfLatestToast());
		choose(R.id.action_rate);
		// With tab 2 showing, choosing rate is expected to start no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
