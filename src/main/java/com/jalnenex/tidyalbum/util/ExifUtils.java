/*
 * Reads EXIF metadata from an image path and turns selected tags into display strings. readExif
 * yields null on failure, and every getter accepts that null and returns an empty string. The text
 * getters add a unit or prefix only to a non-empty value. White balance and flash codes are mapped
 * to localized strings from the Context's resources.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.media.ExifInterface;

import com.jalnenex.tidyalbum.R;

public final class ExifUtils {
	
    /**
     * Returns null when ExifInterface cannot open the path; callers pass that straight to the
     * getters below.
     */
    public static ExifInterface readExif(String path) {
    	ExifInterface exif = null;
		try {			
			exif = new ExifInterface(path);
		} catch (Exception e) {
			e.getMessage();
		}
        return exif;
    }
    
    public static String getCameraModel(ExifInterface exif) {
    	String cameraModel = "";
    	if(exif != null) {
    		// A tag absent from the file yields null here, not an empty string.
    		cameraModel = exif.getAttribute(ExifInterface.TAG_MODEL);
    	}
    	return cameraModel;
    }
    
    public static String getExposureTime(ExifInterface exif) {
    	String exposureTime = "";
    	if(exif != null) {
	    	exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
	    	// NullChecks.isEmpty covers both null and empty, so "1/60" becomes "1/60s" while a
	    	// missing tag stays null.
	    	if(!NullChecks.isEmpty(exposureTime)) exposureTime += "s";  
    	}
    	return exposureTime;
    }
    
    public static String getFNumber(ExifInterface exif) {
    	String fNumber = "";
    	if(exif != null) {
	    	fNumber = exif.getAttribute(ExifInterface.TAG_APERTURE);
	    	// A value such as 2.8 becomes "f/2.8".
	    	if(!NullChecks.isEmpty(fNumber)) fNumber = "f/" + fNumber;
    	}
    	return fNumber;
    }
    
    public static String getIsoSpeed(ExifInterface exif) {
    	String isoSpeedRating = "";
    	if(exif != null) {
    		isoSpeedRating = exif.getAttribute(ExifInterface.TAG_ISO);
    	}
    	return isoSpeedRating;
    }
    
    public static String getFocalLength(ExifInterface exif) {
    	String focalLength = "";
    	if(exif != null) {
    		focalLength = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
    		if(!NullChecks.isEmpty(focalLength)) focalLength += "mm";
    	}
    	return focalLength;
    }
    
    public static String getWhiteBalanceText(Context context, ExifInterface exif) {
    	String whiteBalance = "";
    	if(exif != null) {
    		final int tagWbAuto = 0;
    		final int tagWbManual = 1;
	    	// A missing tag defaults to auto; any code other than 0 or 1 leaves the result empty.
	    	switch(exif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, ExifInterface.WHITEBALANCE_AUTO)) {
	    	case tagWbAuto:
	    		whiteBalance = context.getResources().getString(R.string.photoinfo_exif_whitebalance_auto0);
	    		break;
	    	case tagWbManual:
	    		whiteBalance = context.getResources().getString(R.string.photoinfo_exif_whitebalance_manual1);
	    		break;
	    	}
    	}
    	return whiteBalance;
    }
    
    public static String getFlashText(Context context, ExifInterface exif) {
    	String flash = "";
    	if(exif != null) {
    		final int tagFlashNone = 0;
    		final int tagFlashOn = 1;
	    	// A missing tag reads as 0, giving the no-flash text; codes other than 0 and 1 give an
	    	// empty string.
	    	switch(exif.getAttributeInt(ExifInterface.TAG_FLASH, 0)) {
	    	case tagFlashNone:
	    		flash = context.getResources().getString(R.string.photoinfo_exif_flash_none0);
	    		break;
	    	case tagFlashOn:
	    		flash = context.getResources().getString(R.string.photoinfo_exif_flash_yes1);
	    		break;
	    	}
    	}
    	return flash;
    }
}
