/*
 * Hashes strings to hex. crc32Hex gives the CRC32 of the key's bytes and returns null for a null
 * key. md5Hex gives a 32-character lowercase MD5 and returns "" when hashing fails, including for
 * null.
 */
package com.jalnenex.tidyalbum.util;

import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public final class HashUtils {
	public static String crc32Hex(String key) {
		String checksum = key;
		if(checksum != null) {
			try {
				long crc = 0L; long length = 0L; 
				String lengthStr = "";
				try {
					length = key.length();
					lengthStr = "" + length;
					// getBytes uses the platform default charset, so non-ASCII keys hash by that
					// encoding.
					byte bytes[] = key.getBytes();
					Checksum checksumEngine = new CRC32();
					checksumEngine.update(bytes, 0, bytes.length);
					crc = checksumEngine.getValue();
					// Long.toHexString drops leading zeros, so the result is 1 to 8 lowercase
					// digits.
					checksum = Long.toHexString(crc);
				} catch(Exception e) {
					// Falls back to the length of the key
					checksum = lengthStr;
					e.getMessage();
				}				
				String writeUrlStr = "U:>".concat(key);
				String writeCrcStr = "B:>".concat("" + crc);				
			} catch(Exception e) {
	 			e.getMessage();
			}
		}
		return checksum;
	}
	
	public static String md5Hex(String key) {
		String digest = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");  
			byte[] digestBytes = md.digest(key.getBytes());
			StringBuffer sb = new StringBuffer(2 * digestBytes.length);
			for (int i = 0; i < digestBytes.length; i++) {
				// Masking with 0xff maps a negative byte into 0–255. Prefixing "0" and keeping the
				// last two characters pads to two digits: 0x0a gives "0a", and 0xff gives "0ff",
				// then "ff".
				String temp = "0" + Integer.toHexString((int)(digestBytes[i] & 0xff));
				sb.append(temp.substring(temp.length()-2));
			}
			digest = sb.toString();
		} catch (Exception e) {
 			e.getMessage();
		}  
		return digest;
	}
}
