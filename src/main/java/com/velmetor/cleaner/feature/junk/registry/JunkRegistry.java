/*
 * Holds lists of junk items keyed by junk type inside one lazily created instance.
 */
package com.velmetor.cleaner.feature.junk.registry;

import com.velmetor.cleaner.feature.junk.model.JunkItem;

import java.util.ArrayList;
import java.util.HashMap;

public class JunkRegistry {
	
	private HashMap<JunkItem.JunkType, ArrayList<JunkItem>> itemsByType = new HashMap<JunkItem.JunkType, ArrayList<JunkItem>>();

	private static JunkRegistry instance = null;

	private JunkRegistry(){
	}

	private final static JunkRegistry getInstance(){
		if (instance == null){
			synchronized (JunkRegistry.class) {
				// Checked again under the class lock, so threads that passed the first test
				// together create a single instance.
				if (instance == null){
					instance = new JunkRegistry();
				}
			}

		}
		return instance;
	}
	
}
