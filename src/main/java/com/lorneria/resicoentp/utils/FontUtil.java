/*
 * Loads the fonts/din.otf asset as a Typeface, creating a new instance on every call.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

	public static Typeface getDinTypeface(Context context){
		Typeface fontFace; 
	    fontFace = Typeface.createFromAsset(context.getAssets(),"fonts/din.otf");
	    return fontFace;
	}
	  
}
