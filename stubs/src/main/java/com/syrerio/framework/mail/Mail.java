// Stand-in for the outside management framework: its mail service, which here keeps each message in a file per address.
package com.syrerio.framework.mail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Appends each message (a subject line, an empty line, the text and an empty line) to the file
 * named as its address in the directory of the system property mail.dir (default
 * ${user.home}/.ccm-apm/mail).
 */
public class Mail {

	public static void send(String address, String subject, String text) throws IOException {
		File dir = new File(System.getProperty("mail.dir", System.getProperty("user.home") + "/.ccm-apm/mail"));
		dir.mkdirs();
		Files.write(new File(dir, address).toPath(), ("Subject: " + subject + "\n\n" + text + "\n\n").getBytes("UTF-8"),
			StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
