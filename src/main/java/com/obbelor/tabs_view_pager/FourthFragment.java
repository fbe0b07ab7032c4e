/*
 * Shows two buttons for the network's 3G service: one dials a USSD code to check coverage, the
 * other sends an SMS to subscribe. onCreateView inflates the layout and wires both click
 * listeners. The options menu opens app store pages the same way the list tabs do.
 */
package com.obbelor.tabs_view_pager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.welvoto.packages3g.mobilink.R;

public class FourthFragment extends SherlockFragment 
{
	private View _fragmentView;
	
	public FourthFragment() 
	{
		super();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	  setHasOptionsMenu(true);
	}
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
  {
  	// Inflate the layout for this fragment
		_fragmentView = inflater.inflate(R.layout.fourth_tab_layout, container, false);
		
		// Both lookups search the freshly inflated view, so these IDs must exist in
		// fourth_tab_layout or the listener setup below fails.
		Button coverage = _fragmentView.findViewById(R.id.checkCoverage);
		Button activate = _fragmentView.findViewById(R.id.activate3G);
		
		coverage.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) 
		{
			callUSSD("*443");
		}
		});
		
		activate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				sendSMS("7003 ", "SUB");
			}
			});
			
  	if (_fragmentView == null) 
  	{
    	return null;
  	}
  	else 
    	return _fragmentView;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) 
  {
    // Stays true unless neither title matches.
    boolean consumed = true;
 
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
   * Uses the same store-link logic as the list tabs: this app's page or a search, and a missing
   * handler is only logged.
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

  private void refreshList() 
  {
  	Toast.makeText(getActivity(), "Refreshing list...", Toast.LENGTH_SHORT).show();
  }
  
  private void callUSSD(String ussdNumber) 
	{
	  try {
	  	// ACTION_CALL places the call directly rather than opening the dialer, and it needs the
	  	// call permission.
	  	Intent callIntent = new Intent(Intent.ACTION_CALL);
	  	// The '#' is percent-encoded because a raw '#' would start a URI fragment and be dropped
	  	// from the number, so "*443" becomes "tel:*443%23".
	  	callIntent.setData(Uri.parse("tel:" + ussdNumber + Uri.encode("#")));

	  	startActivity(callIntent);
	  } catch (ActivityNotFoundException activityException) {
	  	Log.e("helloandroid dialing example", "Call failed", activityException);
	  }
	}
  
  private void sendSMS(String phoneNumber, String message) 
  {
		SmsManager smsManager = SmsManager.getDefault();
		// Passing null for the sent and delivery intents means this code gets no report of whether
		// the message was sent or delivered.
		smsManager.sendTextMessage(phoneNumber, null, message, null, null);
  }

}
