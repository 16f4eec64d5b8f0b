/*
 * Orders ArrayList<Station> values by ascending size. Any other argument type fails the cast with
 * ClassCastException.
 */
package com.miroren.charge.app.utils;

import com.miroren.charge.app.entitiy.Station;

import java.util.ArrayList;
import java.util.Comparator;

public class ComparatorArrayList implements Comparator<Object>
{

	@Override
	public int compare(Object object1, Object object2)
	{
		int res=0;
		
		ArrayList<Station> place1=(ArrayList<Station>) object1;
		ArrayList<Station> place2=(ArrayList<Station>) object2;
		
		// For example, sizes 2 and 5 give -3, so the shorter list sorts first.
		res=place1.size()-place2.size();
		
		return res;
	}

}
