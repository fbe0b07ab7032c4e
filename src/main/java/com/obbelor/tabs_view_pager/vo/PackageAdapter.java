package com.obbelor.tabs_view_pager.vo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvoto.packages3g.mobilink.R;

import java.util.List;

/**
 * Shows the items in the list's order: a header for a SectionItem, a title row for a PackageItem.
 * Headers are not enabled, so only bundle rows can be clicked.
 */
public class PackageAdapter extends ArrayAdapter<Item> 
{
	private final LayoutInflater inflater;
	
	public PackageAdapter(Context context, List<Item> items) 
	{
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position) 
	{
		return getItem(position) instanceof SectionItem ? 0 : 1;
	}

	@Override
	public boolean areAllItemsEnabled() 
	{
		return false;
	}

	@Override
	public boolean isEnabled(int position) 
	{
		return !(getItem(position) instanceof SectionItem);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		Item item = getItem(position);
		boolean section = item instanceof SectionItem;
		TextView row = (TextView) convertView;
		
		if (row == null) 
		{
			row = (TextView) inflater.inflate(section ? R.layout.list_item_section : R.layout.list_item_package, parent, false);
		}
		row.setText(section ? ((SectionItem) item).getTitle() : ((PackageItem) item).getTitle());
		return row;
	}
}
