/*
 * Loads plugin classes from a search path that grows at run time. Path lists containing $(NAME)
 * references are expanded against a variable table filled from system properties in the
 * constructor. They are then split on the platform path separator, and each entry is added as a
 * URL. getClassLoaderInstance creates a shared instance lazily, and the static substituteVariables
 * uses that instance's table. resolveClassPath does the same expansion and split but only returns
 * the entries.
 */
package com.syrerio.ccm.util;

import com.syrerio.ccm.data.CcmFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class CCMPluginClassLoader extends URLClassLoader
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

    /**
     * Variable table for $(NAME) expansion; a property gets an entry only when it is set, except
     * SEP, which is always present.
     */
    private Hashtable vars_ = new Hashtable();

    private static CCMPluginClassLoader _instance = null;
    private static int count = 1;
    /**
     * Expanded path lists already passed to addURL, compared as whole strings, so a single jar and
     * a list that contains it count as different entries.
     */
    private Vector plugins = new Vector();

    /**
     * Created when the class initializes; its class's loader becomes the parent of every instance.
     */
    private static CcmFactory factory = new CcmFactory();

    /**
     * Creates the shared instance on first call; the public constructor can still make separate
     * instances with their own tables and plugin lists.
     */
    public static CCMPluginClassLoader getClassLoaderInstance()
    {
        if (_instance == null)
            _instance = new CCMPluginClassLoader();
        return _instance;
    }

    public CCMPluginClassLoader()
    {
        // Starts with no URLs; every entry comes from appendClasspath.
        super(new URL[]{}, factory.getClass().getClassLoader());
        String str = System.getProperty("TME.interp");
                                // set the INTERP
        if (str != null)
        {
            vars_.put("INTERP", str);
        }
        str = System.getProperty("TME.bindir");
                                // set the BinDir
        if (str != null)
        {
            vars_.put("BINDIR", str);
        }
        str = System.getProperty("TME.dbdir");

                                // set the DBDIR
        if (str != null)
        {
            vars_.put("DBDIR", str);
        }
        str = System.getProperty("TME.lcfroot");
                                // set the LCFROOT
        if (str != null)
        {
            vars_.put("LCFROOT", str);
        }
        // Written after TME.lcfroot, so a plain LCFROOT property wins when both are set.
        str = System.getProperty("LCFROOT");
        if (str != null)
            vars_.put("LCFROOT", str);
        str = System.getProperty("TME.lcfbindir");
                                // set the Lcf_BinDir
        if (str != null)
        {
            vars_.put("LCF_BINDIR", str);
        }
        str = System.getProperty("TME.lcfdatdir");
                                // set the Lcf_DatDir
        if (str != null)
        {
            vars_.put("LCF_DATDIR", str);
        }

       str = System.getProperty("WAS_HOME");
                                // set the WAS home
        if (str != null)
        {
            vars_.put("WAS_HOME", str);
        }

                                // set the platform specific PATH Separator
        vars_.put("SEP", File.pathSeparator);

        // With TME.bindir=/opt/bin and no TME.lcfbindir on a '/' platform, apm_dir becomes
        // /opt/bin/TME/CCM/GUI/; when TME.lcfbindir is set the TME step is dropped.
        String apm_dir = System.getProperty("TME.bindir");
        if (apm_dir!= null)
        {
            String homeDir = apm_dir;
            if (System.getProperty("TME.lcfbindir") == null)
                homeDir = apm_dir + File.separator + "TME";
            apm_dir = homeDir + File.separator + "CCM" + File.separator + "GUI" + File.separator;
        }

        appendClasspath(apm_dir + "apm_utils.jar");
        // $(BINDIR) expands from the table; if BINDIR was not set, the reference expands to
        // nothing, leaving /TME/APM/apm_utils.jar.
        appendClasspath("$(BINDIR)/TME/APM/apm_utils.jar");
    }

    /**
     * Returns an empty vector for null input or when expansion throws, for example on "$(" with no
     * closing parenthesis. StringTokenizer skips empty segments, so doubled separators yield no
     * blank entries.
     */
    public Vector resolveClassPath(String plist)
    {
        Vector vReturn = new Vector();

        if (plist != null)
        {
            try
            {
                String rs = substituteVariables(plist, 0, vars_);
                StringTokenizer st = new StringTokenizer(rs, File.pathSeparator);
                while (st.hasMoreTokens())
                {
                    String sPlugName = st.nextToken();
                    if (sPlugName == null)
                        continue;
                    vReturn.addElement(sPlugName);
                }
            }
            catch (Exception _ex)
            {
            }
        }
        return vReturn;
    }

    /**
     * Returns the expanded list, or replaceExt unchanged when plist is null or expansion fails.
     * The list is recorded in plugins before its URLs are added. If File.toURL throws partway, the
     * earlier entries stay added, and a later call with the same list adds nothing more.
     */
    public String appendClasspath(String plist, String replaceExt)
    {
        String rs = replaceExt;
        try
        {
            if (plist != null)
            {
                rs = substituteVariables(plist, 0, vars_);
                StringTokenizer st = new StringTokenizer(rs, File.pathSeparator);
                if (!plugins.contains(rs))
                {
                    plugins.addElement(rs);
                    while (st.hasMoreTokens())
                    {
                        String sPlugName = st.nextToken();
                        if (sPlugName == null)
                            continue;
                        super.addURL(new File(sPlugName).toURL());
                    }
                }
             }
        }
        catch (Exception _x)
        {
           System.out.println("Exception in appendClasspath : " + _x);
        }
        return rs;
    }

    /**
     * Same steps as the two-argument form, without a return value.
     */
    public void appendClasspath(String plist)
    {
        try
        {
            if (plist != null)
            {
                String rs = substituteVariables(plist, 0, vars_);
                StringTokenizer st = new StringTokenizer(rs, File.pathSeparator);

                if (!plugins.contains(rs))
                {
                    plugins.addElement(rs);
                    while (st.hasMoreTokens())
                    {
                        String sPlugName = st.nextToken();
                        if (sPlugName == null)
                            continue;
                        super.addURL(new File(sPlugName).toURL());
                    }
                }
            }
        }
        catch (Exception _x)
        {
            System.out.println("Exception in appendClasspath : " + _x);
        }
    }

    /**
     * Expands $(NAME) references with the variable table of the shared instance.
     */
    public static String substituteVariables(String _sSource, int level) throws Exception {
        // Creates the shared instance if none exists, then expands with its table.
        CCMPluginClassLoader loader = getClassLoaderInstance();
        return loader.substituteVariables(_sSource, level, loader.vars_);
    }

    /**
     * Expands $(NAME) references from the variable table, resolving
     * nested references up to four levels deep.
     */
    public String substituteVariables(String _sSource, int level, Hashtable _sVarTable)
            throws  Exception {
                // Copies text up to each '$'; a '$' not followed by '(' or sitting in the last two
                // characters is kept literally. A name runs to the next ')', and a missing ')'
                // throws. Unknown names expand to nothing. Known values are expanded again with
                // level+1 until level 4, where they are appended as they are. Example: with
                // BINDIR=/opt/bin, "$(BINDIR)/x.jar" gives /opt/bin/x.jar, while a variable X
                // whose value is "$(X)" recurses to level 4 and yields "$(X)".
                char[] cSource = _sSource.toCharArray();
                StringBuffer sDestination = new StringBuffer(128);
                int len = cSource.length;
                int i = 0;
                while (i < len)
                {
                    // copy plain characters
                    while ((i < len) && (cSource[i] != '$'))
                        sDestination.append(cSource[i++]);
                    if (i >= len)
                        return  sDestination.toString();
                    // Start variable processing -> find the '('
                    if ((i+2 >= len) || (cSource[i+1] != '('))
                    {
                        sDestination.append(cSource[i++]);
                        // not a variable just append the char.
                        continue;
                    }
                    // check for a variable
                    i += 2;
                    StringBuffer sVar = new StringBuffer(64);
                    while ((i < len) && (cSource[i] != ')'))
                        sVar.append(cSource[i++]);
                    if ((i < len) && (cSource[i] == ')'))
                        i++;
                    else
                      throw   new Exception("Syntax Error");
                    String sValue = (String)_sVarTable.get(sVar.toString());
                    if (sValue != null)
                    {
                        if(level < 4)
                            sDestination.append(substituteVariables(sValue, level + 1, _sVarTable));
                        else
                            sDestination.append(sValue);
                    } // if variable resolved.
                }
                return  sDestination.toString();
            }
}
