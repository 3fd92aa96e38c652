/*
 * Returns a random int from min to max inclusive, or 0 if min exceeds max or either is negative.
 */
package com.renvefen.braberio.common;

public class RandomNamber {
	
	
	public static int getRandom(int min,int max){
		int nRandom = 0;
		if((min<=max)&&(min>=0)&&(max>=0)){
			nRandom = (int)(Math.random() * (max - min + 1)) + min;
		}
		
		return nRandom;
	}

}
