/*
 * Shows the details of one package passed in the "package" extra and lets the user dial its codes.
 * onCreate builds a single text block from the package fields and stores the package in vo.
 * subscribeNow and checkBundleUsage later dial codes taken from that stored package.
 */
package com.obbelor.tabs_view_pager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.welvoto.packages3g.mobilink.R;
import com.obbelor.tabs_view_pager.vo.PackageItem;

import java.io.Serializable;

public class PackageDetailActivity extends SherlockActivity 
{
	private PackageItem vo;
	
	@Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.package_detail);
    
    // If there are no extras, or nothing of type PackageItem under the key, the text view is left
    // as inflated and vo stays null.
    Bundle bundle = getIntent().getExtras();
    if(bundle != null) {
    	Serializable obj = bundle.getSerializable("package");
    	
    	if(obj != null && obj instanceof PackageItem) {
    		vo = (PackageItem) obj;
    		
    		TextView details = (TextView) findViewById(R.id.details);
    		
    		StringBuilder builder = new StringBuilder();
    		builder.append("Bundle: ").append(vo.getTitle());
    		builder.append("\n\n");
    		builder.append("Volume: ").append(vo.getVolume());
    		builder.append("\n\n");
    		builder.append("Subscription: ").append(vo.getSubscription());
    		builder.append("\n\n");
    		
    		// The 3G flag decides how the unsubscription code is labelled; for other packages the
    		// usage-check view is also hidden.
    		if(vo.isInternet3G()) {
    			builder.append("Bundle Status Code: ").append(vo.getUnsubscription());
    			builder.append("\n\n");
    		}
    		else {
    			builder.append("Unsubscription: ").append(vo.getUnsubscription());
    			builder.append("\n\n");
					
					findViewById(R.id.checkUsage).setVisibility(View.GONE);
    		}
    		
    		// The bonus line appears only when a description was set, as for two packages in
    		// SecondFragment.
    		if(vo.getDescription() != null) {
    			builder.append("Bonus: ").append(vo.getDescription());
    			builder.append("\n\n");
    		}
    		
    		builder.append("Charges: ").append(vo.getPrice());
    		
    		details.setText(builder.toString());
    	}
    }
  }

  public void subscribeNow(View v) 
  {
  	callUSSD(vo.getActivation());
  }

  public void checkBundleUsage(View v) 
  {
  	// Dials the same code that the details label as the bundle status code.
  	callUSSD(vo.getUnsubscription());
  }

  private void callUSSD(String ussdNumber) 
	{
  	try {
  		// The trailing '#' is stripped and then added back encoded: "*114*1#" becomes "*114*1" and
  		// then "tel:*114*1%23".
  		String code = removeLastChar(ussdNumber);

  		Intent callIntent = new Intent(Intent.ACTION_CALL);
  		callIntent.setData(Uri.parse("tel:" + code + Uri.encode("#")));

  		startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) {
			Log.e("helloandroid dialing example", "Call failed", activityException);
		}
	}

  private void call() 
  {
    try {
      Intent callIntent = new Intent(Intent.ACTION_CALL);
      callIntent.setData(Uri.parse("tel:345"));

      startActivity(callIntent);
    } catch (ActivityNotFoundException activityException) {
    	Log.e("helloandroid dialing example", "Call failed", activityException);
    }
  }

  /**
   * Removes only one trailing '#'. An empty string, or one without a trailing '#', is returned
   * unchanged, and a null argument throws.
   */
  public String removeLastChar(String str) 
  {
      if (str.length() > 0 && str.charAt(str.length()-1)=='#') 
      {
        str = str.substring(0,str.length()-1);
      }
      
      return str;
  }
  
}
