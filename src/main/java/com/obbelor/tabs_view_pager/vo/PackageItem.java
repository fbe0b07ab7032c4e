/*
 * Holds one bundle's display strings. Six of them are fixed by the constructor, while the
 * description and the 3G flag are set afterwards and can change after the item is built. Being
 * Serializable lets a whole item travel in an Intent extra.
 */
package com.obbelor.tabs_view_pager.vo;

import java.io.Serializable;

/**
 * One bundle. It travels to PackageDetailActivity as the "package" extra.
 */
public class PackageItem implements Item, Serializable 
{
	/**
	 * Pinned so that a serialized item and the class reading it agree on the version. Changing it
	 * makes items serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private final String title;
	private final String volume;
	private final String subscription;
	private final String activation;
	private final String unsubscription;
	private final String price;
	/**
	 * Not final, and null until setDescription is called.
	 */
	private String description;
	// 3G unless a caller says otherwise.
	private boolean internet3G = true;
	
	public PackageItem(String title, String volume, String subscription, String activation, String unsubscription, String price) 
	{
		this.title = title;
		this.volume = volume;
		this.subscription = subscription;
		this.activation = activation;
		this.unsubscription = unsubscription;
		this.price = price;
	}

	public String getTitle() 
	{
		return title;
	}

	public String getVolume() 
	{
		return volume;
	}

	public String getSubscription() 
	{
		return subscription;
	}

	public String getActivation() 
	{
		return activation;
	}

	public String getUnsubscription() 
	{
		return unsubscription;
	}

	public String getPrice() 
	{
		return price;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public boolean isInternet3G() 
	{
		return internet3G;
	}

	public void setInternet3G(boolean internet3G) 
	{
		this.internet3G = internet3G;
	}
}
