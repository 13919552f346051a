/*
 * Reconciles a client's plug-ins with those registered on the server. sendPluginStatus reads the
 * server list and builds one status for each server plug-in, marked insert, update or left
 * unchanged, with each file flagged 1 when the client's CRC for it differs. It then appends the
 * client's plug-ins that the server no longer lists, marked remove. downloadAndUpdatePluginFiles
 * takes that result and copies every flagged file of the plug-ins that are kept into the client's
 * plugins directory.
 */
package com.syrerio.apm.plugin;

import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.JRIMPluginManager;
import com.syrerio.ccm.data.PersistenceManager;
import com.syrerio.ccm.data.Plugin;
import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * Keeps the plug-ins of a client in step with the plug-ins registered on the server: the client
 * sends what it has, the server answers what to insert, update or remove and which files to
 * download from its plug-in directory.
 */
public class PluginManager {

    private String appName_;
    private Trace trace_ = new Trace("PluginManager");

    public PluginManager(String appName) {
        appName_ = appName;
    }

    /**
     * The CRC32 of the content of <i>file</i>.
     */
    public static long crc32File(File file) throws IOException {
        // The file is read in 8 KB blocks, so a file of any size is checksummed without loading it
        // whole; the stream is closed even when a read fails.
        CRC32 crc = new CRC32();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                crc.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return crc.getValue();
    }

    /**
     * Compares the client's plug-ins (name -> PluginStatusInfo) with those registered on the
     * server and returns one status a plug-in: the server's data with the action to take, and
     * action 1 on every file whose CRC differs from the client's.
     */
    public PluginStatusInfo[] sendPluginStatus(Hashtable localStatus) throws Exception {
        trace_.trace(4, "sendPluginStatus() for " + appName_);
        Vector serverPlugins = ConfigurationManager.getPersistenceManager()
                .getPluginManager(PersistenceManager.SERVER).getPluginList();
        // The connection is reset only after the list has been fetched; the rest of the method
        // works on that list in memory.
        ConfigurationManager.instance().resetConnection();
        Vector result = new Vector();
        Hashtable seen = new Hashtable();

        for (int i = 0; i < serverPlugins.size(); i++) {
            Plugin plugin = (Plugin) serverPlugins.elementAt(i);
            // Plug-ins are matched by name, so the keys of localStatus must be plug-in names.
            PluginStatusInfo local = (PluginStatusInfo) localStatus.get(plugin.getName());
            PluginStatusInfo status = new PluginStatusInfo();
            status.setPluginName(plugin.getName());
            status.setDescription(plugin.getDescription());
            status.setClasspath(plugin.getClasspath() == null ? "" : plugin.getClasspath());
            status.setPackage(plugin.getPackage());
            // A plug-in counts as changed when its description, classpath or package differs (same
            // treats null and empty as equal) or when the client and the server have a different
            // number of files.
            boolean changed = local == null || !same(local.getDescription(), status.getDescription())
                    || !same(local.getClasspath(), status.getClasspath()) || !same(local.getPackage(), status.getPackage())
                    || local.getFileInfoList().size() != plugin.files().size();

            for (int j = 0; j < plugin.files().size(); j++) {
                String file = (String) plugin.files().elementAt(j);
                // A server entry reads "path;crc": "lib/a.jar;123456" gives the name "lib/a.jar"
                // and the CRC 123456, and the client's copy is then looked up by the base name
                // "a.jar".
                int sep = file.indexOf(';');
                String name = file.substring(0, sep);
                long crc = Long.parseLong(file.substring(sep + 1).trim());
                // A client without the file gets -1 from crcOf, which never equals a CRC32 value,
                // so the file is flagged 1.
                int action = (local == null || crcOf(local, new File(name).getName()) != crc) ? 1 : 0;
                changed = changed || action == 1;
                status.addFile(name, crc, action);
            }
            // An unchanged plug-in gets no action here and keeps the one PluginStatusInfo starts
            // with.
            if (local == null) {
                status.setAction(PluginStatusInfo.INSERT);
            } else if (changed) {
                status.setAction(PluginStatusInfo.UPDATE);
            }
            seen.put(plugin.getName(), status);
            result.addElement(status);
        }

        // Client plug-ins missing from the server list are returned as the client's own objects,
        // with their action set to REMOVE.
        Enumeration localPlugins = localStatus.elements();
        while (localPlugins.hasMoreElements()) {
            PluginStatusInfo local = (PluginStatusInfo) localPlugins.nextElement();
            if (seen.get(local.getPluginName()) == null) {
                local.setAction(PluginStatusInfo.REMOVE);
                result.addElement(local);
            }
        }
        PluginStatusInfo[] statuses = new PluginStatusInfo[result.size()];
        result.copyInto(statuses);
        return statuses;
    }

    private static boolean same(String local, String server) {
        // A client null matches a server null or ""; a server null is compared as "". So local ""
        // and server null are equal, while local null and server "x" are not.
        return (local == null) ? (server == null || server.equals("")) : local.equals(server == null ? "" : server);
    }

    // the client's CRC of the named file, -1 when it has no such file
    private static long crcOf(PluginStatusInfo status, String name) {
        Vector files = status.getFileInfoList();
        for (int i = 0; i < files.size(); i++) {
            if (((FileInfo) files.elementAt(i)).getName().equals(name)) {
                return ((FileInfo) files.elementAt(i)).getCrc32();
            }
        }
        return -1;
    }

    /**
     * Copies every file to be downloaded from the server's plug-in directory into the
     * <i>baseDir</i>/plugins directory.
     */
    public void downloadAndUpdatePluginFiles(PluginStatusInfo[] statuses, String baseDir) throws Exception {
        File target = new File(baseDir, "plugins");
        target.mkdirs();
        for (int i = 0; i < statuses.length; i++) {
            Vector files = statuses[i].getFileInfoList();
            for (int j = 0; j < files.size(); j++) {
                FileInfo file = (FileInfo) files.elementAt(j);
                // Files marked 0 and every file of a removed plug-in are skipped.
                if (file.getAction() != 1 || statuses[i].getAction() == PluginStatusInfo.REMOVE) {
                    continue;
                }
                String source = file.getPathname();
                if (source.equals(file.getName())) {
                    // A bare name is joined to the server plug-in directory by plain
                    // concatenation, so pluginDir must end with a separator.
                    source = JRIMPluginManager.pluginDir() + source;
                }
                trace_.trace(4, "downloading " + source);
                InputStream in = new FileInputStream(source);
                OutputStream out;
                try {
                    out = new FileOutputStream(new File(target, file.getName()));
                } catch (IOException e) {
                    // If the output file cannot be opened, the input is closed before the error is
                    // rethrown.
                    in.close();
                    throw e;
                }
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        }
    }
}
