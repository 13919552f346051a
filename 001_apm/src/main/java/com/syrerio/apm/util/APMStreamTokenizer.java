package com.syrerio.apm.util;

import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Tokenizer for target list files: every printable character except ',' and blanks belongs to a
 * word, so names with dots, dashes or '@' stay whole.
 */
public class APMStreamTokenizer extends StreamTokenizer {

	public APMStreamTokenizer(Reader reader) {
		super(reader);
		resetSyntax();
		wordChars(33, 255);
		whitespaceChars(0, 32);
		ordinaryChar(',');
	}
}
