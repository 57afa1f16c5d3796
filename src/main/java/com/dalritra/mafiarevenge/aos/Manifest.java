/*
 * Holds the package's custom permission name as a string constant.
 */
package com.dalritra.mafiarevenge.aos;

public final class Manifest
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE = "com.dalritra.mafiarevenge.aos.permission.C2D_MESSAGE";
	}
}
