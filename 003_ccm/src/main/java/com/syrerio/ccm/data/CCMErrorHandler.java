/*
 * Reports SAX parser problems on standard error and in the trace log, each prefixed with the file
 * name, line and column. Warnings and recoverable errors are only reported, so parsing goes on;
 * fatal errors are reported and then rethrown to end the parse. Severity maps to trace levels 3, 2
 * and 1.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * CCMErrorHandler.java
 * Error handler for the XML Parsers
 */

public class CCMErrorHandler implements ErrorHandler {

// Error handler to report errors and warnings
 public void warning(SAXParseException e) {
      // A new Trace is built on each call, named after the runtime class.
      Trace trace= new Trace(getClass().getName());
     msg= getLocationString(e)+ ": "
            + e.getMessage();
     System.err.println("[Warning] "+msg);
     trace.trace(3,msg);
    }

    // This will be called on XML errors
   public void error(SAXParseException e) {
     Trace trace= new Trace(getClass().getName());
     msg =  this.getLocationString(e) + ": "
            + e.getMessage();
       System.err.println("[Error] "+msg );
        trace.trace(2,msg);
    }

    // Dump out fatal errors
   public void fatalError(SAXParseException e) throws SAXException {
        Trace trace= new Trace(getClass().getName());
        msg= getLocationString(e) + ": "
            + e.getMessage();
        System.err.println("[Fatal Error] "+msg);
        trace.trace(1,msg);
        // Rethrowing the same exception stops the parser, which passes it on to the caller of
        // parse.
        throw e;
    }


     /**
      * Holds the last formatted message; each callback overwrites it.
      */
     String msg = null;

    // Returns a string of the location
    private String getLocationString(SAXParseException ex) {
        StringBuffer str = new StringBuffer();

        String systemId = ex.getSystemId();

        if (systemId != null) {
            // Only the part after the last slash is kept, so file:/opt/cfg/confccm.xml becomes
            // confccm.xml; without a system id the result starts at the colon, as in :12:5.
            int index = systemId.lastIndexOf('/');

            if (index != -1) {
                systemId = systemId.substring(index + 1);
            }
            str.append(systemId);
        }

        str.append(':');
            str.append(ex.getLineNumber());
            str.append(':');
            str.append(ex.getColumnNumber());

        return str.toString();
    } // getLocationString(SAXParseException):String

      /**
	 * The copyright notice.
	 */
	public static final String bin_copyright =
	"\n\nLicensed Materials - Property of Example Vendor Ltd \n5724-C06 \n(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. " +
	"\nUS Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

}
