/*
 * Shows a list tab backed by a PackageAdapter and opens PackageDetailActivity for a tapped
 * package; its menu offers refresh and settings actions. The list comes from setup, which returns
 * data as the constructor created it, so the adapter is given an empty list.
 */
package com.obbelor.tabs_view_pager;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends SherlockListFragment 
{
	
	private View _fragmentView;
	private List<Item> data;
	
	public ThirdFragment() 
	{
		super();
		// Nothing adds to this list, so it stays empty for the fragment's life.
		data =  new ArrayList<Item>();
	}

  /**
   * Only shows a toast; no settings screen is opened.
   */
  private void goToSettings() 
  {
  	Toast.makeText(getActivity(), "Settings...", Toast.LENGTH_SHORT).show();
  }
  
  @Override
	public void onActivityCreated(Bundle savedInstanceState) 
  {
	    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) 
  {
  	super.onListItemClick(l, v, position, id);

  	// The position indexes data, the list the adapter shows.
  	PackageItem vo = (PackageItem) data.get(position);
  	
  	Bundle bundle = new Bundle();
		Intent intent = new Intent(getActivity(), PackageDetailActivity.class);		

		// The key matches what PackageDetailActivity reads.
		bundle.putSerializable("package", vo);
		intent.putExtras(bundle);
		startActivity(intent);  
  }
  
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	  setHasOptionsMenu(true);
	}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
  {
  	// Inflate the layout for this fragment
  	_fragmentView = inflater.inflate(R.layout.third_tab_layout, container, false);
  
  	// setup hands back the data field itself, so the adapter and the click handler share one list.
  	PackageAdapter adapter = new PackageAdapter(getActivity(), setup());
	  setListAdapter(adapter);
	  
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
    boolean consumed = true;
 
    // Titles are matched against the refresh and settings strings, while the other tabs match rate
    // and more-apps.
    if (item.getTitle().equals(getString(R.string.action_refresh))) 
    {
      refreshList();
    } 
    else if (item.getTitle().equals(getString(R.string.action_settings))) 
    {
      goToSettings();
    } 
    else 
    {
    	consumed = false;
    }
 
    return consumed;
  }

  public List<Item> setup()
  {
  	return data;
  }
  
  /**
   * Shows a toast only; the list is not reloaded.
   */
  private void refreshList() 
  {
  	Toast.makeText(getActivity(), "Refreshing list...", Toast.LENGTH_SHORT).show();
  }
}
