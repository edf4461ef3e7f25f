package com.a.a;

import java.util.ArrayList;

// The promoted apps the exit screen shows: their store links (a) and icon URLs (b), in step.
public class c {

	public static ArrayList<String> a = new ArrayList<String>();

	public static ArrayList<String> b = new ArrayList<String>();
}
