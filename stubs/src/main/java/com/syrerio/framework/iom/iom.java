// Stand-in for the outside management framework: a byte channel between two programs on this machine, found by its key.
package com.syrerio.framework.iom;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The sender makes the channel (a local port; the key is "127.0.0.1:port"), hands the key to the
 * receiver, waits in open() for it to connect and sends blocks (an int length, then the bytes);
 * an empty block ends the data. The receiver calls receive(key) while the sender goes on, for
 * example in a thread of its own.
 */
public class iom {

	private final ServerSocket server;
	private Socket socket;
	private DataOutputStream out;

	public iom() throws IOException {
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	public byte[] getKey() {
		return ("127.0.0.1:" + server.getLocalPort()).getBytes();
	}

	/** Waits up to timeout ms for the receiver. */
	public void open(int timeout) throws IOException {
		server.setSoTimeout(timeout);
		socket = server.accept();
		out = new DataOutputStream(socket.getOutputStream());
	}

	public void send(byte[] data) throws IOException {
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	public void close() throws IOException {
		if (socket != null)
			socket.close();
		server.close();
	}

	/** The receiving end: every block sent on the channel with that key, up to the empty one. */
	public static byte[] receive(byte[] key) throws IOException {
		String k = new String(key);
		try (Socket s = new Socket(k.substring(0, k.lastIndexOf(':')), Integer.parseInt(k.substring(k.lastIndexOf(':') + 1)))) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			for (int n = in.readInt(); n > 0; n = in.readInt()) {
				byte[] block = new byte[n];
				in.readFully(block);
				data.write(block);
			}
			return data.toByteArray();
		}
	}
}
