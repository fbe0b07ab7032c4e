package com.obbelor.tabs_view_pager.vo;

/**
 * Header row that titles the bundles listed after it.
 */
public class SectionItem implements Item 
{
	private final String title;
	
	public SectionItem(String title) 
	{
		this.title = title;
	}
	
	public String getTitle() 
	{
		return title;
	}
}
