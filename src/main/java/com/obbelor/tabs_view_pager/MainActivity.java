/*
 * Builds the main screen, where action bar tabs and a ViewPager keep each other in step. Choosing
 * a tab calls onTabSelected, which moves the pager. Swiping the pager fires onPageSelected, which
 * selects the matching tab. TAB_TITLES sets both the tab count and the page count, so tabs and
 * pages line up by index. _pager is assigned before any tab is added, because onTabSelected reads
 * it.
 */
package com.obbelor.tabs_view_pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.welvoto.packages3g.mobilink.R;

/**
 * Launcher activity: four action bar tabs over a pager of the four fragments.
 */
public class MainActivity extends SherlockFragmentActivity implements ActionBar.TabListener 
{
	/**
	 * Order here is both the tab order and the page order: index i is tab i and the page that
	 * getItem(i) builds.
	 */
	private static final int[] TAB_TITLES = { R.string.tab_bundles, R.string.tab_3g_bundles, R.string.tab_my_bundles, R.string.tab_3g_tools };
	
	private ViewPager _pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		_pager = (ViewPager) findViewById(R.id.pager);
		// Every page stays alive, so each tab is ready when it is chosen.
		_pager.setOffscreenPageLimit(TAB_TITLES.length - 1);
		_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) 
			{
				// Positions 0 to 2 get their own fragments. Any other position, which here can
				// only be 3, gets FourthFragment.
				switch (position) 
				{
					case 0: return new FirstFragment();
					case 1: return new SecondFragment();
					case 2: return new ThirdFragment();
					default: return new FourthFragment();
				}
			}

			@Override
			public int getCount() 
			{
				// Gives 4, matching the four tabs added below.
				return TAB_TITLES.length;
			}
		});
		_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) 
			{
				// Keeps the tab bar on the page that the user swiped to.
				actionBar.setSelectedNavigationItem(position);
			}
		});
		
		for (int title : TAB_TITLES) 
		{
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
		// Tab positions equal page positions because both come from TAB_TITLES.
		_pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) 
	{
	}
}
