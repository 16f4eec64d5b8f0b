/*
 * Compares Station objects in ascending order by the key given at construction. An empty or
 * unrecognised key makes every pair compare equal.
 */
package com.miroren.charge.app.utils;

import android.text.TextUtils;

import com.miroren.charge.app.entitiy.Station;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ComparatorStation implements Comparator<Object>
{

	Collator collator = Collator.getInstance(Locale.US);
	
	//用于控制排序键值
	private String sortKey="";
	
	 public ComparatorStation(String sortKey) {
	
		 this.sortKey=sortKey;
	}
	
	@Override
	public int compare(Object place1, Object place2)
	{
		int res=0;
		
		if(TextUtils.isEmpty(sortKey)){
			
			return res;
		}
		
		if("by_distance".equals(sortKey)){
			
			// Distance is scaled by 1000 and truncated, e.g. 1.2345 becomes 1234, so differences
			// under 0.001 compare equal.
			int distance_place1=(int) (((Station) place1).realDistance*1000);
			int distance_place2=(int) (((Station) place2).realDistance*1000);
			res=distance_place1-distance_place2;
		}else if("by_grade".equals(sortKey)){//by_grade
			
			// Lower scores sort first.
			int preference1=	((Station) place1).score;
			int preference2=	((Station) place2).score;
			
			res=preference1-preference2;
	    }else if("by_cost".equals(sortKey)){
	    	
	    	int flag1=(int) (((Station) place1).realDistance*1000);
	    	int flag2=(int) (((Station) place2).realDistance*1000);
	    	
	    	res=flag1-flag2;
	    }
		
		return res;
	}

}
