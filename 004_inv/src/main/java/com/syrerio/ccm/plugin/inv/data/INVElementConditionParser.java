/*
 * Turns a condition string made of identifiers, the operators AND, OR and NOT, and parentheses
 * into a postfix string by recursive descent. The constructor wraps the text in a reader and reads
 * the first character, so the scanner always holds one character of lookahead. parse() must then
 * be called once: getNextToken() supplies tokens, and seek() checks each one and moves past it.
 * Identifiers are appended to the result as soon as they are read, and operators only after their
 * right operand, so "a AND (b OR c)" yields "a b c OR AND ". Any mismatch throws
 * CCMParserException with the localized syntax-error text.
 */
package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.util.Log;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class INVElementConditionParser {
	public static final String bin_copyright = 
		"\n" +
		"\nLicensed Materials - Property of IBM " +
		"\n5724-C06 " +
		"\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation." +
		"\n" +
		"\n";
		
	/**
	 * Token types are single bits, so the code tests them with (next_pos & TT_X) != 0 rather than
	 * with equality.
	 */
	public static int TT_EOF = 1;
	public static int TT_NONE = 2;
	public static int TT_LPAREN = 4;
	public static int TT_RPAREN = 8;
	public static int TT_OPERATOR = 16;
	public static int TT_IDENTIFIER = 32;

	private boolean parsed = false;
	private String result = null;
	private Vector activities = new Vector();
	/**
	 * Type of the current lookahead token. parse() overwrites it before any test reads it.
	 */
	private int next_pos = TT_EOF;
	private int ttype = 0;
	private int nval = -1;
	private String sval = "";
	private Reader reader = null;
	private int next_char = -1;
	private Vector operators = new Vector();
	private static ResourceBundle nlsResources = null;
	/**
	 * Built once when the class loads. If the bundle could not be loaded, Log.getMessage receives
	 * null resources.
	 */
	private final static String SyntaxError;
	
	static {
		nlsResources = null;
		try{
			nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.plugin.inv.data.InvPluginNLSResources", Locale.getDefault());
		}
		catch(Exception e) {
			System.out.println("INVElement: Resources could not be loaded. " + e);
		}
		SyntaxError = Log.getMessage(InvMessage.SyntaxErrorInCondition,null, nlsResources);
	}

	/**
	 * A null condition is rejected here, before any reader exists. The postfix text stays "" until
	 * parse() succeeds.
	 */
	public INVElementConditionParser(String condition){
		
	  	if(condition == null) 
			throw new NullPointerException("Null condition string");
		System.out.println("condition to parse is: " + condition);
		reader = new StringReader(condition); 

		try {
			init();
		}
		catch (Exception e) {}
		result = "";
	}

	protected void advance() throws IOException {
		next_char = reader.read();
	}

	/**
	 * The operator words are stored in upper case and tokens are upper-cased before the lookup, so
	 * "and" and "And" also count as operators.
	 */
	public void init() throws IOException {
		// 
		// put the operators into the Vector so getNextToken can recognise them
		//
		operators.addElement("AND");
		operators.addElement("OR");
		operators.addElement("NOT");

		// read the first character
		advance();
	}
		
	public boolean isConditionParsed() {
		return(parsed);
	}

	public String getPostfix() {
		return(result);
	}

	public int ttype() {
		return(ttype);
	}
	
	public int nval() {
		return(nval);
	}

	public String sval() {
		return(sval);	
	}

	/**
	 * For input "a b", term() consumes "a" and expr() returns because "b" is not an operator. The
	 * EOF check then fails and throws.
	 */
	public void parse() throws Exception {
		next_pos = getNextToken();
		condition();
		if ((next_pos & TT_EOF) == 0){
			throw new CCMParserException(SyntaxError);
		}
		parsed = true;
	}

	private void condition() throws Exception {
		composite_condition();
		expr();
	}

	private void composite_condition() throws Exception {
		if ((next_pos & TT_LPAREN) != 0) {
			seek(TT_LPAREN);
			condition();
			seek(TT_RPAREN);
		}
		else {
			term();
		}
	}

	/**
	 * A condition must open with an identifier or "(", so "NOT a" fails here with a syntax error.
	 */
	private void term() throws Exception {
		if ((next_pos & TT_IDENTIFIER) != 0) { 
			result += sval() + " ";
			seek(TT_IDENTIFIER);
		}
		else
			error();
	}

	/**
	 * Operators in a row are joined into one group and emitted after the next operand, so "a AND
	 * NOT b" yields "a b AND NOT ". The recursion then handles any further operator, left to
	 * right.
	 */
	private void expr() throws Exception {
		String ops;
		if ((next_pos & TT_OPERATOR) != 0) {
			ops = sval();
			seek(TT_OPERATOR);

			while ((next_pos & TT_OPERATOR) != 0) {
				ops += " " + sval();				
				seek(TT_OPERATOR);
			}

			composite_condition();
			// Operators are upper-cased in the output, while identifiers keep the case they were
			// typed in.
			result += ops.toUpperCase() + " ";
			expr();
		}
	}
	
	private void error() throws Exception {
		throw new CCMParserException(SyntaxError);
	}

	/**
	 * Advances only when the current token matches the expected type. Otherwise it throws, leaving
	 * next_pos unchanged.
	 */
	private void seek(int tokenType) throws Exception {
		if ((next_pos & tokenType) != 0)
			next_pos = this.getNextToken();
		else
			error();
	}
	
	/**
	 * Spaces and tabs are skipped. Any other character that cannot start an identifier comes back
	 * alone as TT_NONE, and no rule accepts TT_NONE, so parsing fails.
	 */
	public int getNextToken() throws IOException {
		while (true) {
			switch(next_char) {
				case -1:			// EOF
					ttype = TT_EOF;
					return(TT_EOF);

				case '(':			// LPAREN
					ttype = TT_LPAREN;
					sval =  new Character((char) next_char).toString();
					advance();
					return(TT_LPAREN);

				case ')':			// RPAREN
					ttype = TT_RPAREN;
					sval =  new Character((char) next_char).toString();
					advance();
					return(TT_RPAREN);
				
				case '\t':			// WHITESPACE
				case ' ':
					advance();
					break;

				default:			// Identifier or Operator
					if (Character.isUnicodeIdentifierStart((char) next_char)) {
						sval = "";
						ttype = 0;
						do {
							sval += new Character((char) next_char).toString();
							advance();
						}
						while(Character.isUnicodeIdentifierPart((char) next_char));	
																			
						// After the loop, next_char already holds the first character past the
						// word, so the next call starts there.
						if (this.operators.contains(sval.toUpperCase())){
							ttype |= TT_OPERATOR;
						}
						else{
							ttype |= TT_IDENTIFIER;
						}
						
						return(ttype);
					}
					// any other single character
					ttype = TT_NONE;
					sval =  new Character((char) next_char).toString();
					advance();
					return(ttype);
			}
		}
	}
}
