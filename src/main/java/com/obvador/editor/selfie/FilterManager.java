package com.obvador.editor.selfie;

import java.util.ArrayList;
import java.util.List;

// The filter table of a screen: index i of filters is the type added i-th, names holds its label.
public class FilterManager {

	public static final List<FilterType> filters = new ArrayList<FilterType>();
	public static final List<String> names = new ArrayList<String>();

	public FilterManager() {
		// each screen builds the table again, so start it empty
		filters.clear();
		names.clear();
	}

	public void addFilter(String name, FilterType type) {
		names.add(name);
		filters.add(type);
	}
}
