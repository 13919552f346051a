package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Name: APMSocket
 *
 * Description: APMSocket module
 *
 * Export : APMSocket
 *
 * This object wraps a socket and provides the APM wire protocol:
 * little-endian integers, length-prefixed strings, octet lists and string lists.
 *
 * <li>{@link #ivSocket}  variable to store the socket
 *
 * <li>{@link #ivIn}  variable to store the socket input
 *
 * <li>{@link #ivOut}  variable to store the socket output
*/
public class APMSocket {
  /**
  *   Interface: String bin_copyright
  *   TYPE    : constant variable
  *   NODE    :
  *    TAG  : bin_copyright
  *
  *   DESCRIPTION
  *    This constant definition contains the static copyright message declared
  *    as class constant, anticipating its initialization at compiling time.
  *
  */
   public static final String bin_copyright = "\n\n" +
                                              "Licensed Materials - Property of ExampleCo \n" +
                                              "5698-SWD \n" +
  	                                          "(C)Copyright ExampleCo Ltd. 2000, 2004 " +
                                              "All Rights Reserved. \n" +
                                              "US Government Users Restricted Rights - " +
                                              "Use, duplication or \n" +
                                              "disclosure restricted by GSA ADP Schedule " +
                                              "Contract with ExampleCo Ltd..\n\n";

   Socket ivSocket;
   InputStream ivIn;
   OutputStream ivOut;
   

   public APMSocket(Socket s) throws IOException
   {
	  APMInitSocket(s, 0, 0);
   }

   public APMSocket(Socket s, int iTimeout) throws IOException
   {
	  APMInitSocket(s, iTimeout, 0);
   }

   public APMSocket(Socket s, int iTimeout, int iMaxStringSize) throws IOException
   {
	  APMInitSocket(s, iTimeout, iMaxStringSize);
   }
   
   private void APMInitSocket(Socket s, int iTimeout, int iMaxStringSize) throws IOException
   {
	  ivSocket = s;
	  ivSocket.setSoLinger(true, 1);

		if (iMaxStringSize > 0)
		{
			trace.trace(4, "max_string_size = " + iMaxStringSize + " bytes.");
			_max_string_size = iMaxStringSize;
		}
		if (iTimeout > 0)
		{
			ivSocket.setSoTimeout(iTimeout*1000);
			trace.trace(4, "Connection timeout = " + iTimeout +  " seconds.");
		}

	  ivIn = new BufferedInputStream(ivSocket.getInputStream(), 4096);
	  ivOut = new BufferedOutputStream(ivSocket.getOutputStream(), 4096);
   }
   
   public int recvInteger() throws IOException
   {
	  byte b[] = new byte[4];
	  int offset = 0;
	  int length = 4;
	  
	  try
	  {
		  do
		  {
		 	int n = ivIn.read(b, offset, length - offset);
		 	if (n < 0) throw new IOException("recvInteger: end of stream");
		 	offset += n;
		  }while(offset < length);
	  }
	  catch(IOException e)
	  {
		int tout = ivSocket.getSoTimeout()/1000;
		if (tout > 0)
		{
			trace.printStackTrace(2, "recvInteger: got IOException. Timeout= " + tout,  e);		
		}
		else
		{
			trace.printStackTrace(2, "recvInteger: got IOException. Timeout= ",  e);		
		}	  
      	throw e;
	  }
	  
	  // little-endian byte order
	  return (b[0] &0xff) | 
		 ((b[1] &0xff) <<8) | 
		 ((b[2] &0xff) <<16) | 
		 ((b[3] &0xff) <<24);
   }
   
	/****************************************************************/
   /*
   / Method : sendInteger
   /
   / Description : this method allows to write an integer number on the
   / socket in little-endian byte order.
   / Syntax :
   /                          n: integer to be written
   /
   / Scope : exported
   /
   / Exception/Error : see java.io.IOException */
   /****************************************************************/
   
   public void sendInteger(int n) throws IOException
   {
	  byte b[] = new byte[4];
	  
	  b[0] = (byte)(n &0xff);
	  b[1] = (byte)((n>>8) &0xff);
	  b[2] = (byte)((n>>16) &0xff);
	  b[3] = (byte)((n>>24) &0xff);
	  
	  ivOut.write(b);
	  }
   

   public void close() throws IOException
   {
	  try
	  {
		  ivOut.flush();
		  ivOut.close();
	  }
	  finally
	  {
		  ivOut = null;
		  try
		  {
			  ivIn.close();
		  }
		  finally
		  {
			  ivIn = null;
			  ivSocket.close();
			  ivSocket = null;
		  }
	  }
   }
   
   
   public String recvString() throws IOException
   {
	  int		len;
	  byte[] 	b;
	  int		r = 0;
	  int		recvNum = 0;
	  String 	s = null;
	  int 		bytesAvailable = 0;
	  
	  len = recvInteger();
	  if(len > 0)
	  {
			if ( _max_string_size > 0 )
			{
				if ( len > _max_string_size )
				{
					trace.trace(2, "recvString: got len (" + len + ") bigger than " + _max_string_size);
					throw new InterruptedIOException("recvString: got too big length");
				}
			}

	     // the buffer grows with the bytes that arrive, not with the announced length
	     b = new byte[Math.min(len, 4096)];
		  try
		  {
			 do
			 {
			 	if (recvNum == b.length) b = Arrays.copyOf(b, (int)Math.min(len, 2L * b.length));
			 	bytesAvailable = ivIn.available();
			    r = ivIn.read(b,recvNum, b.length - recvNum);
			    if (r < 0) throw new IOException("recvString: end of stream");
			    recvNum += r;
			 }
			 while( recvNum < len);
			}	  
			catch(IOException e)
			{
			 int tout = ivSocket.getSoTimeout()/1000;
			 String s2 = new String(b,0,Math.min(len-1, b.length));
			 if (tout > 0)
			 {
			  	trace.printStackTrace(2, "recvString: got IOException. Available before=" 
			  		+ bytesAvailable + ", now=" + ivIn.available() 
			  		+ ", len=" + len + ", offset=" + recvNum 
			  		+ ", count=" + r + ", timeout=" + tout + " result = " + s2, e);
			 }
			 else
			 {
			  	trace.printStackTrace(2, "recvString: got IOException. Available before=" 
			  		+ bytesAvailable + ", now=" + ivIn.available() 
			  		+ ", len=" + len + ", offset=" + recvNum 
			  		+ ", count=" + r + " result = " + s2, e);
			 }
			 throw e;
			}   
         // the received length includes the trailing zero byte
         s = new String(b, 0 , len -1);
	  }
	  return s;
   }
   
    /**
    *   Interface: byte[] recvOctetList
    *   TYPE    : exported method
    *   RETURN         : a byte array, or null when the received length is not positive
    *
    *   DESCRIPTION
    *      This method allows to recover an octet list from a socket.
    *      The format of the data in the socket is the following : first is written an integer
    *      number identifying the length and then the byte array.
    */
   public byte[] recvOctetList() throws IOException
   {
	  int		len = 0;
	  byte[] 	b = null;
	  int		r = 0;
	  int		recvNum = 0;
	  byte[] 	s = null;
	  int 		bytesAvailable = 0;
	  
	  len = recvInteger();
	  if(len > 0)
	  {
	     // the buffer grows with the bytes that arrive, not with the announced length
	     b = new byte[Math.min(len, 4096)];
		  try
		  {		 
			 do
			 {
			 	if (recvNum == b.length) b = Arrays.copyOf(b, (int)Math.min(len, 2L * b.length));
			 	bytesAvailable = ivIn.available();
			    r = ivIn.read(b,recvNum, b.length - recvNum);
			    if (r < 0) throw new IOException("recvOctetList: end of stream");
			    recvNum += r;
			 }
			 while( recvNum < len);
			 s = b;
			}	  
			catch(IOException e)
			{
			 int tout = ivSocket.getSoTimeout()/1000;
			 if (tout > 0)
			 {
			  	trace.printStackTrace(2, "recvOctetList: got IOException. Available now=" 
			  		+ bytesAvailable + ", before=" + ivIn.available() 
			  		+ ", len=" + len + ", offset=" + recvNum 
			  		+ ", count=" + r + ", timeout=" + tout, e);
			 }
			 else
			 {
			  	trace.printStackTrace(2, "recvOctetList: got IOException. Available now=" 
			  		+ bytesAvailable + ", before=" + ivIn.available() 
			  		+ ", len=" + len + ", offset=" + recvNum 
			  		+ ", count=" + r, e);
			 }
			 throw e;
			}   		  
	  }
	  return s;
   }
   
    /**
    *   Interface: String[] recvStringList
    *   TYPE    : exported method
    *   RETURN         : a string array
    *
    *   DESCRIPTION
    *      This method allows to recover a string list from a socket.
    *      The format of the data in the socket is the following : first is written an integer
    *      number identifying the number of elements and then the strings.
    */
   public String[] recvStringList() throws IOException
   {
	  int		len;
	  int		i = 0;
	  String[] 	result = null;
	  
	  len = recvInteger();
	  try
	  {
		  if(len > 0)
		  {
		    // the array grows with the elements that arrive, not with the announced count
 		    result = new String[Math.min(len, 4096)];
			for(i = 0; i < len; i++){
			  if (i == result.length) result = Arrays.copyOf(result, (int)Math.min(len, 2L * i));
			  result[i] = recvString();
    		}
		  }
		  else
		  {
		  	result = new String[0];
		  }
	  }
	  catch(IOException e)
	  {
		if (i > 1)
		{
		   trace.trace(2, "recvStringList: got IOException receiving the element "
			   + i + " of " + len + ". Received elements are:");
		   for (int j=0 ; j < i ; j++)
		   {
		   	 trace.trace(2,"  - " + j + " = " + result[j]);
		   }
		}
	 	else
		{
		   trace.trace(2, "recvStringList: got IOException receiving the first one of "
			   + len + " elements");
	   	}
      	throw e;
	  }
	  return result;
   }
   
   
    /**
    *   Interface: void sendString
    *   TYPE    : exported method
    *
    *   DESCRIPTION
    *      This method allows to send a string on a socket by writing on the 
    *      destination socket an integer with the string length plus one,
    *      followed by the string characters and a trailing zero byte.
    */
   public void sendString(String s) throws IOException
   {
	  byte b[];
	  
	  b = s.getBytes();
	  if(b != null){
	  	sendInteger(b.length + 1);
		ivOut.write(b);
		ivOut.write(0);
	  }
	  else
		sendInteger(0);
   }
   
   public Hashtable recvApmProperties() throws IOException
   {
	   return recvApmProperties("SW_");
   }

   
   public Hashtable recvApmProperties(String strId) throws IOException
   {
	   String[] strkeys = null;
	   String[] strvalues = null;
	   int items = 0;
	   Hashtable h = null;
	   items = recvInteger();
	   strkeys = recvStringList();
	   strvalues = recvStringList();
	   h = new Hashtable();
	   // keep only the keys that start with the given prefix and are longer than it
	   for (int i = 0; i < items; i++)
	   {
		   if (strkeys[i].startsWith(strId))
		   {
			   if (strkeys[i].length() > strId.length())
			   {
				   h.put(strkeys[i], strvalues[i]);
			   }
		   }
	   }
	   return h;
   }
   
    /**
    *   Interface: void sendStringList
    *   RETURN         : void
    *  
    * To send a StringList through the socket
    */
   public void sendStringList(String[] strggg) throws IOException
   {
       int count = strggg.length;
	   sendInteger(count);
	   for(int i = 0; i < count; i++)
       {
          sendString(strggg[i]);
	   }
   }
   /**
	* Input variable.
	* TYPE    :Instance variable.
	* DESCRIPTION
	* Allow to have available the trace.
   	*/
	protected Trace trace = new Trace(this.getClass().getName());
	private int _max_string_size;

}
