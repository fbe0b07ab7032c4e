package com.obbelor.tabs_view_pager.vo;

/**
 * A row of a tab's list: either a SectionItem header or a PackageItem bundle.
 */
public interface Item 
{
}
