/*
 * File-system helpers: a directory test, a list of image paths in a directory, image and GIF tests
 * by extension, a file's length, and a readable size string. Each path-based method catches any
 * exception and returns its default: false, an empty list or 0.
 */
package com.jalnenex.tidyalbum.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
	public static boolean isDirectory(String path) {
		boolean is_dir = false;
		try {
	 		File file = new File(path);
	 		if(file.exists()){
	 			if(file.isDirectory()) {
	 				is_dir = true;
	 			}
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return is_dir;
	}
	
	/**
	 * Matches ".jpg", ".jpeg", ".png" and ".bmp" case-insensitively by extension alone. If dir is
	 * not a readable directory, listFiles returns null and the catch yields an empty list.
	 */
	public static List<String> listImagePaths(String dir) {
	    List<String> list = new ArrayList<String>();
		try	{
			File currentDir = new File(dir);
		    File[] files = currentDir.listFiles();
		    for(int i = 0; i < files.length; i++) {
		        File file = files[i];
		        String path = file.getPath();
		        String filename = file.getName();
	    		int pos = filename.lastIndexOf(".");
	    		// Names without an extension are skipped
	    		if(pos < 0) continue;
	    		// The extension keeps its dot: "IMG.JPG" gives ".JPG".
	    		String ext = filename.substring(pos);
	        	if(ext != null && (ext.equalsIgnoreCase(".jpg")
	        		|| ext.equalsIgnoreCase(".jpeg")
	        		|| ext.equalsIgnoreCase(".png")
	        		|| ext.equalsIgnoreCase(".bmp"))) {
	        			list.add(path);
	        	}
		    }
		} catch(Exception e) {
	 		e.getMessage();
		}
		return list;
	}
	
	public static boolean isImage(String path) {		
		boolean is_image = false;
		try	{
	 		File file = new File(path);
	 		if(file.exists()){
        		String filename = file.getName();
        		int pos = filename.lastIndexOf(".");
        		// A name without a dot gives pos -1; substring then throws and the catch leaves
        		// the result false.
        		String ext = filename.substring(pos);
	 			if(ext != null && (ext.equalsIgnoreCase(".jpg")
	 					|| ext.equalsIgnoreCase(".jpeg")
	 					|| ext.equalsIgnoreCase(".png")
	 					|| ext.equalsIgnoreCase(".bmp"))) {
	 				is_image = true;
	 			}	 			
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return is_image;
	}
	
	public static boolean isGif(String path) {
	    boolean is_gif = false;
		try	{
	 		File file = new File(path);
	 		if(file.exists()){
        		String filename = file.getName();
        		int pos = filename.lastIndexOf(".");
        		String ext = filename.substring(pos);
	 			if(ext != null && (ext.equalsIgnoreCase(".gif"))) {
	 				is_gif = true;
	 			}	 			
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
 		return is_gif;
	}
	
	public static long getFileLength(String path) {
		long length = 0;
		try {
			File file = new File(path);
			if(file.exists()){
				length = file.length();
			}	 			
		} catch(Exception e) {
			e.getMessage();
		}
		return length;
	}
	
    public static String formatFileSize(long number) {
        // Thresholds run largest first, and the first one the size reaches picks the unit: 1536
        // gives 1536/1024 = "1.5 KB", and 512 gives "512.0 B". String.format uses the default
        // locale's decimal separator.
        final long[] thresholds = { 1L << 40, 1L << 30, 1L << 20, 1L << 10, 1L };
        final String[] units = { "TB", "GB", "MB", "KB", "B" };
        if (number < 0) {
            throw new IllegalArgumentException("Invalid file size: " + number);
        } else if (number == 0) {
            return "0 B";
        }
        for (int i = 0; i < thresholds.length; i++) {
            long threshold = thresholds[i];
            if (number >= threshold) {
                double value = (threshold > 1L) ? (double) number / threshold : number;
                return String.format("%.1f %s", value, units[i]);
            }
        }
        return null;
    }
}
