package com.syrerio.apm.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Base64 {
	
	public static final String bin_copyright =
	"\n\n" +
	"Licensed Materials - Property of Acme Vendor \n" +
	"5698-SWD \n" +
	"(C)Copyright Acme Vendor 2000, 2004 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n" +
	"\n";
	
	static private char[] alphabet =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
		.toCharArray();
	static private byte[] codes = new byte[256];
	static {
	    // Every char outside the alphabet, '=' included, maps to -1 so that decode skips it.
	    for (int i=0; i<256; i++) codes[i] = -1;
	    for (int i='A'; i<='Z'; i++) codes[i] = (byte)(i-'A');
	    for (int i='a'; i<='z'; i++) codes[i] = (byte)(26+i-'a');
	    for (int i='0'; i<='9'; i++) codes[i] = (byte)(52+i-'0');
	    codes['+']=62;    codes['/']=63;
	}
	
	/**
	 * This overload compresses by default, so its output can only be read by a decode that
	 * decompresses.
	 */
	static public char[] encode(byte[] data) { return encode(data, true); }
	
	/**
	 * Encodes in base64 a byte array of data and optionally 
	 * compresses it before encoding.
	 *
	 * @param data a byte array of data to encode.
	 * @param useCompression True if the data is to be compressed before encoding.
	 *
	 * @return a char encoded array of data.
	 */
	static public char[] encode(byte[] data, boolean useCompression) {
		char[] out=null;
		byte[] sources = null;
		
		if (useCompression) {
			sources = compress(data);
		}else
			sources = data;
		
		// The output has 4 chars per 3 input bytes, rounded up, so 5 bytes give (7/3)*4 = 8 chars.
		out = new char[((sources.length+2)/3)*4];
		for (int i=0, index=0; i<sources.length; i+=3, index+=4) {
			boolean v = false;
			boolean y = false;
			// Masking with 0xFF stops negative bytes from sign-extending into the higher bits.
			int val = (0xFF&(int)sources[i])<<8;
			
			if ((i+1)<sources.length) {
				val |= (0xFF&(int)sources[i+1]);
				v = true;
			}
			
			val <<= 8;
			if ((i+2)<sources.length) {
				val |= (0xFF&(int)sources[i+2]);
				y = true;
			}
			// Missing bytes in the last group become '=' (alphabet[64]). One leftover byte ends
			// the output with two '=', and two leftover bytes end it with one.
			out[index+3] = alphabet[y?(val&0x3F):64];
			val >>= 6;
			out[index+2] = alphabet[v?(val&0x3F):64];
			val >>= 6;
			out[index+1] = alphabet[val&0x3F];
			val >>= 6;
			out[index+0] = alphabet[val&0x3F];
		}
		return out;
	}	
	
	static public byte[] decode(char[] datach) 
	{ 
		return decode(datach, true); 
	}
	
	/**
	 * Decodes a base64 encoded array of data back to its original form, optionally
	 * decompressing it .
	 * 
	 * @param datach a char encoded array of data.
	 * @param decompressAfter True if the data is to be decompressed after decoding.
	 * 
	 * @return a byte array of decoded data.
	 */
	static public byte[] decode(char[] datach, boolean decompressAfter) {
	    int tempLen = datach.length;
	    
		for (int ix=0; ix<datach.length; ix++) {
	        // The >0xFF test comes first so codes is only indexed within its 256 entries. '=',
	        // whitespace and any other char outside the alphabet count as invalid here.
	        if ((datach[ix]>0xFF) || codes[datach[ix]] < 0)
	            --tempLen; // ignore non-valid chars and padding
		}
	    
		// calculate required length:
	    //	-- 3 bytes for every 4 valid base64 chars
	    //	-- plus 2 bytes if there are 3 extra base64 chars,
	    //	   or plus 1 byte if there are 2 extra.
	    
	    int len = (tempLen/4)*3;
	    // A remainder of 1 valid char adds no byte, since its 6 bits are fewer than 8. For
	    // example, 6 valid chars give 3 + 1 = 4 bytes.
	    if ((tempLen % 4) == 3) len += 2;
	    if ((tempLen % 4) == 2) len += 1;
	    
	    byte[] out = new byte[len];
	    
	    int shift = 0; // # of excess bits stored in accum
	    int accum = 0; // excess bits
	    int index = 0;
	    
	    // we now go through the entire array (NOT using the 'tempLen' value)
	    for (int ix=0; ix<datach.length; ix++) {
	        int value = (datach[ix]>0xFF)? -1: codes[datach[ix]];
	        
	        if (value >= 0) { // skip over non-code
	            accum <<= 6; // bits shift up by 6 each time thru
	            shift += 6; // loop, with new bits being put in
	            accum |= value; // at the bottom.
	            if (shift >= 8) { // whenever there are 8 or more shifted in,
	                shift -= 8; // write them out (from the top, leaving any
	                out[index++] = //  excess at the bottom for next iteration.
	                (byte) ((accum >> shift) & 0xff);
	            }
	        }
	    }
	    
	    // if there is STILL something wrong we just have to throw up now!
	    if( index != out.length) {
	        throw new Error("Miscalculated data length (wrote "+index+" instead of "+out.length+")");
	    }
	    
	    if (decompressAfter)
			out = Base64.decompress(out);
		
	    return out;
	}
	
	/**
	 * Compresses a byte array with the ZLIB deflate algorithm, using
	 * the default compression level.
	 *
	 * @param data a byte array of data to compress.
	 *
	 * @return a byte array of compressed data.
	 */
	private static byte[] compress(byte[] data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DeflaterOutputStream dos = new DeflaterOutputStream(bos);
		try {
			dos.write(data, 0, data.length);
			// Closing before toByteArray flushes the deflater's final block, and without it the
			// output is cut short. Write errors are dropped and leave partial output.
			dos.close();
		} catch (Exception e) {
		}
		
		return bos.toByteArray();
	}
	
	/**
	 * Decompresses a byte array. Based on ZLIB InflaterInputStream.
	 *
	 * @param data a byte array of data to decompress.
	 *
	 * @return a byte array of decompressed data.
	 */
	private static byte[] decompress(byte[] data) {
		
		ByteArrayInputStream bos = new ByteArrayInputStream(data);
		InflaterInputStream iis = new InflaterInputStream(bos);
		int num = 0;
		byte buf[] = {};
		
		// The buffer starts at 16 KB and doubles whenever it is full. 40 KB of output grows it to
		// 32 KB and then 64 KB, and it is then trimmed to 40 KB.
		byte tempBuf[] = new byte[16*1024];
		
		try {
			int totalLen = 0;
			while (true) {
				totalLen += num;
				// grow the buffer once it is full
				if (totalLen >= tempBuf.length) {
					byte newBuf[] = new byte[2*tempBuf.length];
					System.arraycopy(tempBuf, 0, newBuf, 0, tempBuf.length);
					tempBuf = newBuf;
				}
				// The space requested is never zero, because the buffer grows first once totalLen
				// reaches its length.
				num = iis.read(tempBuf, totalLen, tempBuf.length - totalLen);
				if (num == -1) {
					break;
				}
			}
			if (totalLen < tempBuf.length) {
				buf = new byte[totalLen];
				System.arraycopy(tempBuf, 0, buf, 0, totalLen);
			} else {
				buf = tempBuf;
			}
			iis.close();
		} catch (Exception e) {
			// Any read failure yields an empty array instead of an exception, including input that
			// is not deflate data. So decode(..., true) on uncompressed data returns nothing.
			buf = new byte[0];
		} finally {
			try {
				iis.close();
			} catch (Exception e) {
			}
		}
		
		return buf;
	}

}
