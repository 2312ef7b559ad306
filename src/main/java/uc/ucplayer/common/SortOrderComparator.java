/*
 * Orders VideoItem objects by getQuality(), ascending when the flag is positive (the default is 1)
 * and otherwise descending.
 */
package uc.ucplayer.common;

import java.util.Comparator;

public class SortOrderComparator implements Comparator{

	int ascending = 1;
	
	public SortOrderComparator()
	{
		
	}
	
	public SortOrderComparator(int ascending)
	{
		this.ascending = ascending;
	}

	@Override
	public int compare(Object object1, Object object2) {
		VideoItem d1 = (VideoItem) object1;
		VideoItem d2 = (VideoItem) object2;
		
		// The sign of the difference decides the order: qualities 3 and 5 give -2 in ascending
		// mode, so 3 sorts first.
		if(ascending > 0)
			return (d1.getQuality()-d2.getQuality());
		else 
			return (d2.getQuality()-d1.getQuality());
	}

}
