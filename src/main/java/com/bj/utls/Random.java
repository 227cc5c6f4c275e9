/*
 * Yields 0..max-1 without repeats: nextInt removes a random remaining value and refills an empty
 * bag. max must be positive, because nextInt(0) throws IllegalArgumentException.
 */
package com.bj.utls;

import java.util.ArrayList;
import java.util.List;

public class Random {

	int max = 0;
	List<Integer> list = new ArrayList<Integer>();
	java.util.Random random = new java.util.Random();

	public Random(int max) {
		this.max = max;
	}

	public void refresh(int max) {
		this.max = max;

		refresh();
	}

	public void refresh() {
		for(int i = 0 ; i  < this.max; i++) {
			list.add(i);
		}
	}

	public int nextInt() {
		if( list.size() ==  0 ) {
			refresh();
		}

		int r = random.nextInt(list.size());
		int value = list.get(r);
		list.remove(r);

		return value;
	}

	public static void main(String[] args) {
		Random random = new Random(10);
		for(int i =0; i< 22; i++) {
			System.out.println("i = " + i  + " " + random.nextInt());
		}


	}
}
