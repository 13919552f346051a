package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.ActionException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class INVSubscriber extends AbstractSubscriber {

  	public static final String bin_copyright = 
		"\n" +
		"\nLicensed Materials - Property of IBM " +
		"\n5724-C06 " +
		"\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation." +
		"\n" +
		"\n";

	private String column;
	private String view;
	private String whereClause;

	public static final String SELECT = "select ";
	public static final String FROM = " from ";
	public static final String WHERE = " where ";
	
/**	
  * INVSubscriber
  * Default Constructor for a Inv subscriber 
  */
	public INVSubscriber () {
	}

/**	Construct the Inv data subscriber.
 *  Example: 
 *    select field1, field2, field3 from some.known.view where fld = 'some value' AND [etc.]
 * 
 * 	@param name the query . 
 * 	@param excluded - is the subscriber included or excluded 
 * 
 */
	public INVSubscriber(String name, boolean excluded) {
		this.name = name;		
		this.excluded = excluded;
		parseName();
	}
	
/** 	Sets the name of the subscriber.
 *  @param name - sql query
 */	
	public void setName(String name){
		this.name = name;
		parseName();
	}

	/**	Provides the Column to be used in query.
	 * 
	 */
		public String getColumn() {
			return column; 
	}

	/**	Provides the name of the Inventory to be queried
	 * 
	 */
	public String getView() {
		return view;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void parseName() {
		StringReader stringreader = null;
		BufferedReader bufferedreader = null;
		StreamTokenizer streamtokenizer = null;
				
		try {
			column = null;
			view = null;
			whereClause = null;
			stringreader = new StringReader(name);
			bufferedreader = new BufferedReader(stringreader);
			streamtokenizer = new StreamTokenizer(bufferedreader);
			streamtokenizer.quoteChar(' ');
			streamtokenizer.nextToken();
			streamtokenizer.nextToken();
			if(streamtokenizer.sval != null) {
				column = streamtokenizer.sval;
				streamtokenizer.nextToken();
				streamtokenizer.nextToken();
			} 
			if(streamtokenizer.sval != null) {
				view = streamtokenizer.sval;
				streamtokenizer.nextToken();
				streamtokenizer.nextToken();
			} 
			if(streamtokenizer.sval != null) {
				whereClause = name.substring(indexOfIgnoreCase(name, WHERE) + WHERE.length()); 
			}
		} catch(IOException e) {
		}
	}

	private static int indexOfIgnoreCase(String text, String part) {
		for (int i = 0; i + part.length() <= text.length(); i++) {
			if (text.regionMatches(true, i, part, 0, part.length())) {
				return i;
			}
		}
		return -1;
	}
		
	public java.util.List getTargets() throws ActionException {
		List result = new ArrayList();
		
       	CCMInventoryQuery view = new CCMInventoryQuery();
        result = view.resolveQuery(column, this.view, whereClause);
        
		return result;
	}

}
