/*
 * Shows a fixed list of 3G bundles in five sections and opens PackageDetailActivity for the one
 * tapped. onCreateView inflates the layout, refills data through prepareData and wraps the list in
 * a PackageAdapter, so click positions match data indexes. The tapped package travels as a
 * serialized extra under the key the detail screen reads. Menu items are matched by title and open
 * app store links.
 */
package com.obbelor.tabs_view_pager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.MenuItem;
import com.welvoto.packages3g.mobilink.R;
import com.obbelor.tabs_view_pager.vo.Item;
import com.obbelor.tabs_view_pager.vo.PackageAdapter;
import com.obbelor.tabs_view_pager.vo.PackageItem;
import com.obbelor.tabs_view_pager.vo.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends SherlockListFragment
{
	
	private View _fragmentView;
	/**
	 * Section headers and packages in display order; the adapter shares this list, so positions
	 * from clicks index it directly.
	 */
	private List<Item> data;
	
	public SecondFragment() 
	{
		super();
		// The list is created once, here. prepareData refills this same instance.
		data =  new ArrayList<Item>();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
  {
	    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onListItemClick(final ListView l, final View v, final int position, final long id) 
  {
  	super.onListItemClick(l, v, position, id);

  	// This is the same index the adapter used to draw the row.
  	PackageItem vo = (PackageItem) data.get(position);
    
  	Bundle bundle = new Bundle();
		Intent intent = new Intent(getActivity(), PackageDetailActivity.class);		

		// Must match the key PackageDetailActivity reads.
		bundle.putSerializable("package", vo);
		intent.putExtras(bundle);
		startActivity(intent);  
  }

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed for onOptionsItemSelected to receive menu clicks.
		setHasOptionsMenu(true);
	}

  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
  {
    // Inflate the layout for this fragment
	  _fragmentView = inflater.inflate(R.layout.second_tab_layout, container, false);
	  // Runs before the adapter is built so the adapter sees the filled list.
	  prepareData();
	  PackageAdapter adapter = new PackageAdapter(getActivity(), data);
	  setListAdapter(adapter);
	  
	  if (_fragmentView == null) 
    {
    	return null;
    }
    else 
    	return _fragmentView;
  }
  
  public void prepareData()
	{
			// Clearing first keeps a recreated view from doubling the rows: 15 rows (5 headers and
			// 10 packages) would otherwise become 30.
			data.clear();
			SectionItem section1 = new SectionItem("Social Bundle");
  		PackageItem vo1 = new PackageItem("Social Bundle", "Unlimited Facebook and WhatsApp", "24 Hrs", "*114*5#", "*114*5*2#", "FREE");
  		
  		SectionItem section2 = new SectionItem("3G Daily Bundle");
  		PackageItem vo2 = new PackageItem("3G Daily Bundle", "50 MB", "24 Hrs", "*117*1#", "*117*1*2#", "Rs. 15");
  		PackageItem vo3 = new PackageItem("3G Daily Bundle 2", "5 MB", "24 Hrs", "*117*2#", "*117*2*2#", "Rs. 5");
  		PackageItem vo4 = new PackageItem("3G Daily Bundle 3", "175 MB", "3 Days", "*117*3#", "*117*3*2#", "Rs. 35");
			// A description adds a "Bonus" line to the detail screen for this package.
			vo4.setDescription("Free Facebook, WhatsApp & WIkipedia");
  		
  		SectionItem section3 = new SectionItem("3G Weekly Bundle");
  		PackageItem vo5 = new PackageItem("3G Weekly Bundle", "300 MB", "7 Days", "*117*7#", "*117*7*2#", "Rs. 60");
  		
  		SectionItem section4 = new SectionItem("3G Monthly Bundle");
  		PackageItem vo6 = new PackageItem("3G Monthly Bundle – Lite", "500 MB", "30 Days", "*117*31#", "*117*31*2#", "Rs. 150");
  		PackageItem vo7 = new PackageItem("3G Monthly Bundle – Heavy", "2 GB", "30 Days", "*117*30#", "*117*30*2#", "Rs. 300");
  		PackageItem vo8 = new PackageItem("3G Monthly Bundle – Super", "4 GB", "30 Days", "*117*32#", "*117*32*2#", "Rs. 600");
			vo8.setDescription("Unlimited free usage at 2G speed after FUP");
  		PackageItem vo9 = new PackageItem("3G Hybrid Monthly Bundle", "1000 Mobilink Mins, SMS & 2 GB", "30 Days", "*117*40#", "*117*40*2#", "Rs. 478*");
  		
  		SectionItem section5 = new SectionItem("3G Video Calling");
  		PackageItem vo10 = new PackageItem("Video Calling Monthly Bundle", "50 Mobilink VT Mins*", "30 Days", "*117*50#", "*117*50*2#", "Rs. 119.5*");
  		
  		// The order of adding is the display order, with each header directly before its packages.
  		data.add(section1);
  		data.add(vo1);
  		
  		data.add(section2);
  		data.add(vo2);
  		data.add(vo3);
  		data.add(vo4);
  		
  		data.add(section3);
  		data.add(vo5);
  		
  		data.add(section4);
  		data.add(vo6);
  		data.add(vo7);
  		data.add(vo8);
  		data.add(vo9);
  		
  		data.add(section5);
  		data.add(vo10);
	}
	
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) 
  {
  	// Only an unmatched title makes this false.
  	boolean consumed = true;
 
  	// The branch is picked by comparing the item title with string resources.
  	if (item.getTitle().equals(getString(R.string.action_rate))) 
  	{
  		launchMarket(true);
  	} 
  	else if (item.getTitle().equals(getString(R.string.action_more_apps))) 
  	{
  		launchMarket(false);
  	} 
  	else 
  	{
  		consumed = false;
  	}
 
  	return consumed;
  }

  /**
   * Opens this app's store page when showApp is true and a store search otherwise; if no app
   * handles market: links, the exception is caught and printed.
   */
  private void launchMarket(boolean showApp) 
	{
		String appPackageName = getActivity().getPackageName();
		Uri uri;
		
		if(showApp) {
			uri = Uri.parse("market://details?id=" + appPackageName);
		}
		else {
			uri = Uri.parse("market://search?q=WelvoTo+Apps"); 
		}
		
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		
		try {
	    startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		    e.printStackTrace();
		}
	}

  /**
   * Only shows a toast.
   */
  private void refreshList() 
  {
  	Toast.makeText(getActivity(), "Refreshing list...", Toast.LENGTH_SHORT).show();
  }

}
