package com.zalvira.blue.gaia.settings.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvira.blue.R;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * Static helpers for byte/hex conversion, signal icons, size and percentage text, file digests and
 * network state.
 */
public class Utils {
	
	private static final int BITS_IN_BYTE = 8;
	public static final int BITS_IN_HEXADECIMAL = 4;
	public static final int BYTES_IN_INT = 4;

	private static final int BYTES_IN_SHORT = 2; 
	
	/**
	 * Shared by every caller. getStringForPercentage changes its maximum fraction digits on each
	 * call, so any other use must set its own first.
	 */
	private final static DecimalFormat DECIMAL_FORMAT = new DecimalFormat(); 

	/**
	 * Create a human readable String from a byte array
	 * @param byteArray the array of bytes
	 * @return the string representation of the array
	 */
	public static String getStringFromBytes(byte [] byteArray)
	{
		if( byteArray == null )
		{
			return "null";
		}
		
		StringBuilder sb = new StringBuilder(2*byteArray.length);
		for(int i=0; i< byteArray.length; ++i)
		{
			// A negative byte prints as its unsigned value: -1 gives "0xff ". Each byte adds a
			// trailing space, and an empty array gives "".
			sb.append(String.format("0x%02x ", byteArray[i]));
		}
		return sb.toString();
	}
	
	/**
	 * Convert an integer into a String containing the hexadecimal representation of the integer.
	 * This method only takes the least significant 16 bits of the integer.
	 * @param value
	 * @return
	 */
	public static String getIntToHexadecimal(int value)
	{
		// Keeps only the low 16 bits: 0x12345 gives "0x2345" and -1 gives "0xFFFF".
		value &= 0x0000FFFF;
		return String.format("0x%04X", value);
	}
	
	/**
	 * Get the signal icon according to the RSSI value
	 * @param context
	 * @param rssi
	 * @return
	 */
	public static Drawable getSignalIconFromRssi(Context context, int rssi) {
		Drawable signalIcon = null;
		
        // Bands are in dBm, with the upper bound inclusive only for 0. A positive rssi matches no
        // band and gets the unknown icon.
        if (-60<=rssi&&rssi<=0)
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_level_4_24dp));        	
        else if (-70<=rssi&&rssi<-60)
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_level_3_24dp));        	  	
        else if (-80<=rssi&&rssi<-70)
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_level_2_24dp));        	  
        else if (-90<=rssi&&rssi<-80)
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_level_1_24dp));
        else if (rssi<-90)
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_level_0_24dp));
        else
        	signalIcon = (context.getResources().getDrawable(R.drawable.ic_signal_unknown_24dp));
	        
	    return signalIcon;    		    
	}

	/**
	 * 根据设备给出的信号质量，节目不同的图标
	 * @param context
	 * @param rssi
	 * @return
	 */
	public static Drawable getHBSignalIconFromRssi(Context context, int rssi) {
		Drawable signalIcon = null;

		// A positive rssi falls through to level 0, the same icon as below -90.
		if (-50<=rssi&&rssi<=0)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_5));
		else if (-60<=rssi&&rssi<-50)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_4));
		else if (-70<=rssi&&rssi<-60)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_3));
		else if (-80<=rssi&&rssi<-70)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_2));
		else if (-90<=rssi&&rssi<-80)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_1));
		else if (rssi<-90)
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_0));
		else
			signalIcon = (context.getResources().getDrawable(R.drawable.ic_rssi_level_0));

		return signalIcon;
	}


	
	/**
	 * Copies the given integer into the byte array with an index of offset.
	 * 
	 * @param integer the integer to copy
	 * @param bytes the bytes array to copy the integer into
	 * @param offset the offset in the array at which to start copying
	 * @param length the number of bytes in which the integer need to be
	 * stored (from 0 to 4)
	 * @param bigEndian
	 * @throws IndexOutOfBoundsException : If the length is lower than 0 or higher than 4
	 */
	public static void copyIntIntoByteArray(int integer, byte [] bytes,
			int offset, int length, boolean bigEndian)
	{
		final int four = 4;
		// Length 0 writes nothing. Only the low `length` bytes of the integer are written, and
		// offset+length must fit in the array.
		if (length < 0 | length > four) {
			throw new IndexOutOfBoundsException(
					"Length must be between 0 and 4");
		}		
		
		// With bigEndian true, the least significant byte goes to bytes[offset]. 0x1234 with
		// length 2 gives {0x34, 0x12}. extractShortFromByteArray and extractIntFromByteArray read
		// this order back with the same flag.
		if (bigEndian) {
			int rightShift = 0;
			int byteArrayIndex = 0;
			for (int num = length - 1; num >= 0; --num) {
				int mask = (0xFF << rightShift ) ; 
			    // At a shift of 24 the arithmetic shift sign-extends, but the byte cast keeps only
			    // the low 8 bits.
			    byte result = (byte)( (integer & mask) >> rightShift );
			    bytes[byteArrayIndex+offset] = result;
			    rightShift = rightShift + BITS_IN_BYTE;
			    byteArrayIndex = byteArrayIndex+ 1;
			}
		} 
		else
		{
			// With bigEndian false, the most significant of the `length` bytes comes first. 0x1234
			// with length 2 gives {0x12, 0x34}.
			int startingIndex = length - 1;  
            int bitShift = startingIndex*BITS_IN_BYTE;
            for (int i = 0; i < length; ++i) {
            	int mask = (0xFF << bitShift ) ; 
    		    byte result = (byte)( (integer & mask) >> bitShift );
    		    bytes[i+offset] = result;
    		    bitShift = bitShift - BITS_IN_BYTE;
            }
		}
	}


	public static short extractShortFromByteArray(byte [] bytes, int offset, int length, boolean bigEndian)
	{
		// Length 0 returns 0 without reading the array.
		if (length < 0 | length > BYTES_IN_SHORT) {
			throw new IndexOutOfBoundsException(
					"Length must be between 0 and 2");
		}
		
		short shortValue = 0x0000;
		int startingIndex = offset;
		int endingIndex = offset+length - 1;
		int bitShift = (length - 1)*BITS_IN_BYTE;
		
		// With bigEndian true, the byte at the highest index is most significant: {0x34, 0x12}
		// gives 0x1234. With false, the first byte is most significant.
		if (bigEndian) {
			for (int num = endingIndex; num >= startingIndex; --num) {
				shortValue = (short) (shortValue | ( (bytes[num]& 0x00FF) << bitShift) );
				bitShift = bitShift - BITS_IN_BYTE;
			}
		} else {

			for (int num = startingIndex; num < startingIndex+length; ++num) {
					shortValue = (short) (shortValue | ((bytes[num]& 0x00FF) << bitShift));
					bitShift = bitShift - BITS_IN_BYTE;
			}
		}
		// With length 2 the top bit becomes the sign: {0xFF, 0xFF} gives -1.
		return shortValue;
	}
	
	/**
	 * Extracts an integer from a byte array starting from a given offset.
	 * 
	 * @param bytes
	 *            The byte array from which to extract the integer
	 * @param offset
	 *            From where should we start to extract the integer
	 * @param length
	 *            The number of bytes in which the integer is stored
	 * @param bigEndian
	 *            If true, the bytes are read from the last one to the first one
	 * @return
	 */
	public static int extractIntFromByteArray(byte [] bytes, int offset, 
			int length, boolean bigEndian)
	{
		final int four = 4;
		// Length 0 returns 0 without reading the array. With length 4, a top byte of 0x80 or more
		// gives a negative int.
		if (length < 0 | length > four) {
			throw new IndexOutOfBoundsException(
					"Length must be between 0 and 4");
		}
		
		int intValue = 0;
		int startingIndex = offset;
		int endingIndex = offset+length - 1;
		int bitShift = (length - 1)*BITS_IN_BYTE;
		
		if (bigEndian) {
			for (int num = endingIndex; num >= startingIndex; --num) {
				intValue = intValue | ((bytes[num]& 0X000000FF) << bitShift);
				bitShift = bitShift - BITS_IN_BYTE;
			}
		} else {

			for (int num = startingIndex; num < startingIndex+length; ++num) {
				
					intValue = intValue | ((bytes[num]& 0X000000FF) << bitShift);
					bitShift = bitShift - BITS_IN_BYTE;
			}
		}
		return intValue;
	}
    /**
     * Get a human readable string for a percentage.
	 * The result is formated using the application default locale.
     * @param value The percentage.
     * @return A String representing the percentage presented for the user.
     */
    public static  String getStringForPercentage(double value) 
    {
        // Values up to 1 keep two fraction digits and larger ones keep one: 0.456 gives "0.46 %"
        // and 45.67 gives "45.7 %".
        if ( value <= 1 )
        { 
        	DECIMAL_FORMAT.setMaximumFractionDigits(2);
        }
        else
        {
        	DECIMAL_FORMAT.setMaximumFractionDigits(1);
        }
        return DECIMAL_FORMAT.format(value)+" %";
    }

	public static String formatFileSize(long size) {
		String fileSize = null;
		if (size >= 1024 * 1024 * 1024) {
			float t = size / (1024f * 1024f * 1024f);
			int index = String.valueOf( t ).indexOf( "." );
			// Truncates to two decimals instead of rounding. The appended "000" keeps substring in
			// range for a whole value: 1536 gives "1.5000", then "1.50KB".
			fileSize = (t + "000").substring( 0, index + 3 ) + "GB";
		} else if (size >= 1024 * 1024) {
			float t = size / (1024f * 1024f);
			int index = String.valueOf( t ).indexOf( "." );
			fileSize = (t + "000").substring( 0, index + 3 ) + "MB";
		} else if (size >= 1024) {
			float t = size /1024f;
			int index = String.valueOf( t ).indexOf( "." );
			fileSize = (t + "000").substring( 0, index + 3 ) + "KB";
		} else if (size < 1024) {
			// Negative sizes also land here, for example "-5B".
			fileSize = Long.toString( size ) + "B";
		}

		return fileSize;
	}

	/**
	 * Returns lowercase hex with 32 characters. An empty file still has a digest, so null means
	 * only "not a file" or a read or digest failure.
	 */
	public static String getFileMD5( File file)
	{
		if(!file.isFile())
		{
			return null;
		}

		MessageDigest digest;
		FileInputStream in;
		byte buffer[] = new byte[1024];
		int len;
		try
		{
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// Reads in chunks of up to 1024 bytes. Only the count actually read is fed to the
			// digest.
			while ((len = in.read(buffer, 0, 1024)) != -1)
			{
				digest.update(buffer, 0, len);
			}

			in.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return  bytesToHexString(digest.digest());
	}

	public static String bytesToHexString(byte[] src)
	{
		StringBuilder stringBuilder = new StringBuilder("");
		// Null and empty input both give null, not "".
		if(src == null || src.length <= 0)
		{
			return null;
		}
		for(int i = 0;i < src.length; i++)
		{
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Pads single hex digits: {0x0A, 0xFF} gives "0aff".
			if(hv.length() < 2)
			{
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}


	public static boolean isConnected(Context context){
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService( Context.CONNECTIVITY_SERVICE);
			// 获取网络连接管理的对象
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// getActiveNetworkInfo gives null when there is no default network. Any exception also
			// ends in false.
			if ( info != null && info.isConnected())
			{
				return true;
			}
		}
		catch (Exception e){}

		return false;
	}

}
