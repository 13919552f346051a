// Stand-in for the outside framework: its commands that drive the activity planner engine over the engine's socket.
package com.syrerio.apm.stub;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Sends one command to the engine on this machine (port: system property APM.port, as the engine
 * reads it, default 7070) and prints the answer. The wire format is the engine's (APMSocket): little-endian ints,
 * strings as length + 1, the bytes and a zero byte. Credentials are TMEUser/TMEPswd.
 * <pre>
 * start | stop
 * import &lt;plan.xml&gt; [nosubmit]
 * pause|resume|restart|cancel &lt;planId&gt; [recNum] [-a activity,...] [-t target,...]
 * generate &lt;arg&gt;...
 * event &lt;type&gt; [data]
 * report &lt;opId&gt; &lt;rc&gt; final|intermediate &lt;target&gt;...
 * cli &lt;command&gt; [-data &lt;file&gt;] &lt;arg&gt;...
 * ccm &lt;class&gt; &lt;method&gt; [SW_key=value]...
 * </pre>
 * The engine's return code comes last; before it, import prints the plan id, ccm the class's
 * answer and cli the command's return code, message and text.
 */
public class EngineClient {

    private final Socket socket;

    private final DataInputStream in;

    private final OutputStream out;

    public EngineClient(int command) throws IOException {
        socket = new Socket("127.0.0.1", Integer.getInteger("APM.port", 7070).intValue());
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new BufferedOutputStream(socket.getOutputStream());
        sendInt(command);
    }

    public void sendInt(int n) throws IOException {
        out.write(new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
    }

    public void sendString(String s) throws IOException {
        byte[] b = s.getBytes();
        sendInt(b.length + 1);
        out.write(b);
        out.write(0);
    }

    public void sendOctets(byte[] b) throws IOException {
        sendInt((b == null) ? 0 : b.length);
        if (b != null)
            out.write(b);
    }

    public void sendStringList(String[] l) throws IOException {
        sendInt(l.length);
        for (int i = 0; i < l.length; i++)
            sendString(l[i]);
    }

    public void sendProperties(Map p) throws IOException {
        sendInt(p.size());
        sendStringList((String[]) p.keySet().toArray(new String[0]));
        String[] v = new String[p.size()];
        int i = 0;
        for (Object k : p.keySet())
            v[i++] = String.valueOf(p.get(k));
        sendStringList(v);
    }

    public int readInt() throws IOException {
        out.flush();
        byte[] b = new byte[4];
        in.readFully(b);
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
    }

    public String readString() throws IOException {
        int n = readInt();
        if (n <= 0)
            return null;
        byte[] b = new byte[n];
        in.readFully(b);
        return new String(b, 0, n - 1);
    }

    public String[] readStringList() throws IOException {
        String[] l = new String[Math.max(0, readInt())];
        for (int i = 0; i < l.length; i++)
            l[i] = readString();
        return l;
    }

    public void close() throws IOException {
        socket.close();
    }

    public static byte[] credentials() {
        return (System.getProperty("TMEUser", "") + "/" + System.getProperty("TMEPswd", "")).getBytes();
    }

    /**
     * Runs one command; gives the lines to print, the engine's return code last.
     */
    public static List<String> run(String[] a) throws IOException {
        String[] names = { "start", "stop", "", "", "import", "", "pause", "resume", "restart", "cancel", "generate", "event",
                "report", "cli", "ccm" };
        int cmd = java.util.Arrays.asList(names).indexOf(a.length > 0 ? a[0] : "");
        if (a.length == 0 || cmd < 0 || a[0].length() == 0)
            throw new IllegalArgumentException("usage: EngineClient start | stop | import <plan.xml> [nosubmit]"
                    + " | pause|resume|restart|cancel <planId> [recNum] [-a activity,...] [-t target,...] | generate <arg>..."
                    + " | event <type> [data] | report <opId> <rc> final|intermediate <target>..."
                    + " | cli <command> [-data <file>] <arg>... | ccm <class> <method> [SW_key=value]...");
        List<String> res = new ArrayList<String>();
        EngineClient c = new EngineClient(cmd);
        try {
            if (cmd == 4) {
                Hashtable<String, String> p = new Hashtable<String, String>();
                p.put("SW_APM_PLAN_FILE", new File(a[1]).getAbsolutePath());
                p.put("SW_APM_SUBMIT", String.valueOf(a.length < 3 || !a[2].equals("nosubmit")));
                c.sendOctets(credentials());
                c.sendProperties(p);
            } else if (cmd >= 6 && cmd <= 9) {
                List<String> acts = new ArrayList<String>(), tgts = new ArrayList<String>();
                int rec = 0;
                for (int i = 2; i < a.length; i++) {
                    if (a[i].equals("-a") || a[i].equals("-t"))
                        (a[i].equals("-a") ? acts : tgts).addAll(java.util.Arrays.asList(a[++i].split(",")));
                    else
                        rec = Integer.parseInt(a[i]);
                }
                c.sendString(a[1]);
                c.sendInt(rec);
                c.sendStringList(acts.toArray(new String[0]));
                c.sendStringList(tgts.toArray(new String[0]));
            } else if (cmd == 10) {
                c.sendStringList(java.util.Arrays.copyOfRange(a, 1, a.length));
            } else if (cmd == 11) {
                c.sendInt(Integer.parseInt(a[1]));
                c.sendString(a.length > 2 ? a[2] : "");
            } else if (cmd == 12) {
                String[] t = java.util.Arrays.copyOfRange(a, 4, a.length);
                c.sendString(a[1]);
                c.sendInt(a[3].equals("final") ? 2 : 1);
                c.sendInt(Integer.parseInt(a[2]));
                c.sendInt(0);
                c.sendInt(0);
                c.sendStringList(t);
                c.sendStringList(t);
                c.sendString("");
                c.sendProperties(new Hashtable());
            } else if (cmd == 13) {
                int from = 2;
                byte[] data = new byte[0];
                if (a.length > 3 && a[2].equals("-data")) {
                    data = Files.readAllBytes(new File(a[3]).toPath());
                    from = 4;
                }
                c.sendString(a[1]);
                c.sendOctets(credentials());
                c.sendStringList(java.util.Arrays.copyOfRange(a, from, a.length));
                c.sendOctets(data);
            } else if (cmd == 14) {
                Hashtable<String, String> p = new Hashtable<String, String>();
                for (int i = 3; i < a.length; i++)
                    p.put(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
                c.sendString(a[1]);
                c.sendString(a[2]);
                c.sendProperties(p);
                c.sendStringList(new String[0]);
                c.sendStringList(new String[0]);
            }
            int rc = c.readInt();
            if (rc == 19) {
                res.add(c.readString());
                rc = c.readInt();
            } else if (rc == 18) {
                res.addAll(java.util.Arrays.asList(c.readStringList()));
                rc = c.readInt();
            }
            if (rc == 20) {
                try {
                    res.add(c.readString());
                } catch (IOException e) {
                    res.add("(no message)");
                }
            }
            res.add(String.valueOf(rc));
        } finally {
            c.close();
        }
        return res;
    }

    public static void main(String[] args) throws IOException {
        try {
            for (String s : run(args))
                System.out.println(s);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }
}
