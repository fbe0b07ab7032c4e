/*
 * Shows a fixed list of data bundles grouped under section headers, and opens a detail screen for
 * the one tapped. onCreateView inflates the layout, refills the shared data list through
 * prepareData and wraps it in a PackageAdapter, so list positions map one-to-one onto data
 * indexes. onListItemClick reads the row at that index and passes it as a serialized extra to
 * PackageDetailActivity. Options menu items are matched by title, and the rate and more-apps items
 * open an app store link through launchMarket.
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

public class FirstFragment extends SherlockListFragment
{
	
	/**
	 * Holds the layout inflated by onCreateView and is overwritten on each call.
	 */
	private View _fragmentView;
	/**
	 * Rows shown by the list, with section headers and packages mixed in display order; the
	 * adapter is built on this same list, so a click position is also an index into it.
	 */
	private List<Item> data;
	
	public FirstFragment() 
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

    // The position comes from the adapter built on data, so it indexes the same row; the cast
    // expects that row to be a package.
    PackageItem vo = (PackageItem) data.get(position);
    
  	Bundle bundle = new Bundle();
		Intent intent = new Intent(getActivity(), PackageDetailActivity.class);		

		// PackageDetailActivity reads the package back under the key "package", so both sides must
		// change together.
		bundle.putSerializable("package", vo);
		intent.putExtras(bundle);
		startActivity(intent);  
  }

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this call, onOptionsItemSelected is not invoked for menu items.
		setHasOptionsMenu(true);
	}

  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
  {
    // Inflate the layout for this fragment
	  _fragmentView = inflater.inflate(R.layout.first_tab_layout, container, false);
	  // Must run before the adapter is created so the adapter starts with the filled list.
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
			// data lives as long as the fragment, so clearing it first keeps a recreated view from
			// doubling the list: a second onCreateView would otherwise leave 32 rows instead of
			// 16.
			data.clear();
			SectionItem section1 = new SectionItem("Daily Bundles");
  		PackageItem vo1 = new PackageItem("Daily Bundle", "50 MB", "24 Hrs", "*114*1#", "*114*1*4#", "Rs. 9.99");
  		PackageItem vo2 = new PackageItem("Mini Bundle", "1 MB", "24 Hrs", "*114*3#", "*114*3*4#", "Rs. 1.00");
  		PackageItem vo3 = new PackageItem("Late Night Offer", "100 MB", "24 Hrs(12:00 am to 08:00 am)", "*114*2#", "*114*2*4#", "Rs. 3.99");
  		PackageItem vo4 = new PackageItem("GPRS Morning Offer", "100 MB", "24 Hrs (4:00 am to 6:00 pm", "*114*14#", "*114*14*4#", "Rs. 4.00");
  		PackageItem vo5 = new PackageItem("Daily Social Bundle", "Unlimited Browsing on Facebook, Wikipedia, Twitter & WhatsApp", "24 Hrs", "*114*5#", "*114*5*4#", "Rs. 5.00");
  		PackageItem vo6 = new PackageItem("One Day Bundle", "100 MB", "24 Hrs", "*114*13#", "*114*13*4#", "Rs. 12.00");
  		
  		SectionItem section2 = new SectionItem("Weekly Bundles");
  		PackageItem vo7 = new PackageItem("3-Day Bundle", "300 MB", "3 Days", "*114*8#", "*114*8*4#", "Rs. 18.00");
  		PackageItem vo8 = new PackageItem("Weekly Bundle", "500 MB", "7 Days", "*114*7#", "*114*7*4#", "Rs. 34.99");
  		PackageItem vo9 = new PackageItem("Social Bundle", "Unlimited Facebook, Twitter, WhatsApp & 300 SMS", "3 Days", "*114*17#", "*114*17*4#", "Rs. 10+Tax");
  		PackageItem vo10 = new PackageItem("Nimbuzz Bundle", "Unlimited use of Nimbuzz Messenger", "7 Days", "*114*12#", "*114*12*4#", "Rs. 12.00");
  	  
  		SectionItem section3 = new SectionItem("Monthly Bundles");
  		PackageItem vo11 = new PackageItem("Monthly Bundle", "200 MB", "30 Days", "*114*30#", "*114*30*4#", "Rs. 99.99");
  		PackageItem vo12 = new PackageItem("Monthly Bundle 2", "1 GB", "30 Days", "*114*33#", "*114*33*4#", "Rs. 149.99");
  		PackageItem vo13 = new PackageItem("3-Month Bundle", "3 GB", "90 Days", "*114*19#", "*114*19*4#", "Rs. 300.00");
  		
  		// The order of adding is the display order, with each section header before its packages:
  		// 3 headers and 13 packages give 16 rows.
  		data.add(section1);
  		data.add(vo1);
  		data.add(vo2);
  		data.add(vo3);
  		data.add(vo4);
  		data.add(vo5);
  		data.add(vo6);
  		
  		data.add(section2);
  		data.add(vo7);
  		data.add(vo8);
  		data.add(vo9);
  		data.add(vo10);
  		
  		data.add(section3);
  		data.add(vo11);
  		data.add(vo12);
  		data.add(vo13);
  		
  		// With false, PackageDetailActivity labels the last code "Unsubscription" and hides its
  		// usage-check view; setting the flag after adding still works because the list holds these
  		// same objects.
  		vo1.setInternet3G(false);
  		vo2.setInternet3G(false);
  		vo3.setInternet3G(false);
  		vo4.setInternet3G(false);
  		vo5.setInternet3G(false);
  		vo6.setInternet3G(false);
  		vo7.setInternet3G(false);
  		vo8.setInternet3G(false);
  		vo9.setInternet3G(false);
  		vo10.setInternet3G(false);
  		vo11.setInternet3G(false);
  		vo12.setInternet3G(false);
  		vo13.setInternet3G(false);
	}
	
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) 
  {
  	// Starts as handled; only an unmatched title turns it false, so the event is reported as not
  	// consumed.
  	boolean consumed = true;
 
  	// Items are told apart by their title text, compared with string resources, so a changed title
  	// resource changes which branch runs.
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
   * Opens this app's store page when showApp is true and a store search otherwise; if no installed
   * app handles the market: scheme, the exception is caught and only its stack trace is printed.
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
   * Only shows a toast; it does not reload data.
   */
  private void refreshList() 
  {
  	Toast.makeText(getActivity(), "Refreshing list...", Toast.LENGTH_SHORT).show();
  }

}
