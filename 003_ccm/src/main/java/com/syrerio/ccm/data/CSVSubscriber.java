/*
 * A subscriber whose targets are names read from a text file at the path held in name. getTargets
 * checks that the file exists and passes it to readTokens. readTokens splits the content into
 * words separated by whitespace and commas and returns each distinct name once.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class CSVSubscriber extends AbstractSubscriber {
	    
	public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
        "(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	//Resource bundle for messages
	private static ResourceBundle nlsResources=null;
	
	static
	{
	    try
		{
		    nlsResources =
			(ListResourceBundle)ResourceBundle.getBundle(
				"com.syrerio.ccm.data.DataNLSResources",
				Locale.getDefault());
		}
		catch(Exception e)
		{
			//On init error the bundle doesn't get saved and we get a NullPtrException when trying to
			//subsequently logged messages.
			System.out.println("CSVSubscriber: Resources could not be loaded. " + e);     
		}
	}


	private String[] subscriber;
	
	CSVSubscriber(){
	}
	
	CSVSubscriber(String name, boolean primary) {
		super(name,primary);
	}
	
	CSVSubscriber(String name) {
		super(name,false);
	}	
	
	/**
	 * Throws ActionException with message 9101 naming the path when the file does not exist;
	 * otherwise returns whatever readTokens produced, which may be empty.
	 */
	public List getTargets() throws ActionException{
		File fileTest = new File(name);		
		String errorMessage = Log.getMessage("9101", new Object[]{name}, nlsResources);
		if (fileTest.exists()){
			// good case!
			return readTokens(fileTest);
		} else {				
			throw new ActionException(errorMessage);
		}
	}	   
		
	public static List readTokens (File file) {

		List subscribers = new ArrayList();
		FileReader is = null;

		try
		{
		    is = new FileReader(file);
		    BufferedReader br = new BufferedReader(is);
		    StreamTokenizer st = new StreamTokenizer(br);

		    // After resetSyntax every character is ordinary, so only the ranges set below form
		    // words. ',' lies between '+' and '-' and stays ordinary, which the comma check in the
		    // loop relies on; ';' and '`' also stay ordinary.
		    st.resetSyntax();      // we set our ourselves

		    st.slashStarComments(false);
		    st.slashSlashComments(false);

		    st.wordChars(0xA0, 0xFF);
		    st.whitespaceChars(0, ' ');
		    st.quoteChar('"');

		    st.quoteChar('\'');

		    st.eolIsSignificant(false);

		    st.wordChars('a', '~');
		    st.wordChars('<', '^');
		    st.wordChars('_', '_');
		    st.wordChars('-', '-');
		    st.wordChars('-', ':');
		    st.wordChars('#', '&');
		    st.wordChars('(', '+');
		    st.wordChars('!', '!');
		    
			// Names are stored as Hashtable keys, so duplicates collapse; the returned order
			// follows the table's enumeration, not the file.
			Hashtable ht_targets = new Hashtable();

			// For content "hostA, hostB" followed by a line "hostA", the tokens are hostA, ',',
			// hostB and hostA, and the result holds hostA and hostB.
			while (st.nextToken() != StreamTokenizer.TT_EOF)
		    {
				// Skip the comma separator, if any.
				while(st.ttype == ',')
				{
					st.nextToken();
				}

				// A quoted string has the quote character as its type rather than TT_WORD, and a
				// trailing comma reaches TT_EOF in the inner loop; both throw here.
				if (st.ttype != StreamTokenizer.TT_WORD)
					throw (new Exception("Invalid file format"));

				if (st.sval != null)
				{
					ht_targets.put(st.sval, "");
				}
			}
			br.close();
			// Names reach the list only after the whole file has been read, and the catch below
			// swallows every error, so any failure returns an empty list.
			Enumeration keys = ht_targets.keys();
			while (keys.hasMoreElements()) {
				String tn = (String) keys.nextElement();
				subscribers.add(tn);
			}
		} catch (Throwable e) {
		} finally {
			// Closing again in finally covers the paths where an exception skipped br.close().
			if (is != null) {
				try { is.close(); } catch (Exception e) {}
			}
		}
		
		return subscribers;
	}
}
