/*
 * Callback for a tab change, given the tab's position, action bar tab and view.
 */
package com.obbelor.tabs_view_pager;

import android.view.View;

import com.actionbarsherlock.app.ActionBar;

public interface ITabChangedListener 
{
	public void onTabChanged(int itemPosition, ActionBar.Tab tab, View view);
}
