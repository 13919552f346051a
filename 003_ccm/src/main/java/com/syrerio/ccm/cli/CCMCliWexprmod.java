/*
 * Exports one application model as XML text through a command-line command. specificExecute
 * initializes the command and reads switches into local values and the timeZone field. It then
 * loads the root table, picks exactly one root by name or by "name^version" label, and picks
 * exactly one model under that root by name and optional version. A RefModelSerializer writes that
 * model into an in-memory buffer, which becomes the command output. Each outcome sets a message
 * and return code on the inherited cmdOutput_. The main try block resets the configuration
 * manager's connection on each of its exits.
 */
package com.syrerio.ccm.cli;

import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.RefModelSerializer;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.util.Message;

import java.io.CharArrayWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 *  The wexprmod command exports the XML representation of an application model.
 *  the following attributes are used :
 *       name (-n), version (-v)
 *       root name (-P), root version (-V)
 *       timeZone (-z)
 *       includeInherited (-i), singleNode (-s)
 *
 */
public class CCMCliWexprmod extends CCMCli {

    public static final String bin_copyright = 
      "\n\nLicensed Materials - Property of IBM \n" +
      "5724-C06 \n" +
      "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

            
    /**
     * One factory instance is shared by the getRoots and getRoot calls, so both lookups use the
     * same object.
     */
    private CcmFactory factory = new CcmFactory();
    /**
     * Set only by the -z switch and stays 0 when -z is absent; it is handed to the
     * RefModelSerializer constructor.
     */
    private int timeZone;
    
    public CCMCliWexprmod() throws Exception{
      super();      
    }
    
    /**
     * Constructor of the class wexprmod 
     * @param usage
     * @param args
     */
    public CCMCliWexprmod (String usage,String[] args) throws Exception{
      super(usage,args);      
    }
  
    
    /**
     *  call of the command wexprmod
     *  @param args the arguments passed to the command.
     * @throws Exception 
     */                           
    public void specificExecute (String[] args) throws Exception  {

        // Null names and the false/0 flags mark switches that were not given. A null mName leaves
        // the model list empty, and sflag 0 means child nodes are serialized.
        String mName=null;
        String mVersion=null;
        String pName=null;
        String pVersion=null;
        boolean includeInherited=false;
        int sflag = 0;

        //initialize the command
        try {
            // A failed initialize records return code 1, resets the connection and ends the
            // command.
            initialize();
        } catch (Exception e) {
            cmdOutput_.setRtnMsg(e.toString());
            cmdOutput_.setRc(1);
            if ( this.configurationManager != null )
                this.configurationManager.resetConnection();
            return;
        }
       
        CCMtrace.trace (4,"Wexprmod::specificExecute() >>>>>>> ENTRY");
        
        //read IOM key
        extractIOMKey(args);   

        //read the command arguments
        for (int i=0;i<args.length;i++){               
            // The first two characters select the switch and the value starts at index 3, skipping
            // one separator character, so "-v=1.0" gives "1.0". Unknown switches are ignored and a
            // repeated switch overwrites the earlier value. Each argument needs at least two
            // characters, and value-taking switches need three, or substring throws before the
            // main try block is entered.
            String arg_key = args[i].substring(0,2);                
            if ( arg_key.equals("-n") ) {
                CCMtrace.trace (4,
                        "Got parent model name:" +args[i]);
                mName = args[i].substring(3);
            } else if ( arg_key.equals("-v") ){
                CCMtrace.trace (4,
                        "Got parent model version:" +args[i]);
                mVersion = args[i].substring(3);                   
            } else if ( arg_key.equals("-P") ){
                CCMtrace.trace (4,
                        "Got parentRoot name:" +args[i]);
                pName = args[i].substring(3);
                CCMtrace.trace (4,
                        "command called for model >"+mName+"<");
            } else if ( arg_key.equals("-V") ){
                CCMtrace.trace (4,
                        "Got parentRoot version:" +args[i]);
                pVersion = args[i].substring(3);
                CCMtrace.trace (4,
                        "command called for model >"+mVersion+"<");
            } else if ( arg_key.equals("-z") ) {
                CCMtrace.trace (4,
                        "Got time zone: " + args[i].substring(3));
                // The value must parse as a whole number, so "-z=-5" stores -5. Non-numeric text
                // throws NumberFormatException here, outside the main try block.
                timeZone = new Integer(args[i].substring(3)).intValue(); 
            } else if ( arg_key.equals("-i") ) {
                CCMtrace.trace (4,
                    "Got includeInherited option [-i] ");
                includeInherited = true;
            } else if ( arg_key.equals("-s") ) {
                CCMtrace.trace (4,
                    "Got singleNode option [-s] ");
                // Any -s switch sets the flag to 1, which later turns off child serialization.
                sflag = 1;
            }
        }
 
        try {
        
            CCMtrace.trace (4,"initializing plugins");
            ConfigurationManager.getPersistenceManager().getPluginManager(
                    1).enablePlugins();

            // retrieving roots
            CCMtrace.trace (4,"calling getRoots!!");
            // The table maps string keys to ReferenceModel roots. An empty table ends the command
            // with message 0030 before any name matching.
            Hashtable roots = configurationManager.getRoots (factory);
            
            String keyRoot=null;
            if (roots.size()==0){
                //no model
                CCMtrace.trace(3,
                        "No model found inside the db");
                CCMlog.log("0030",nlsResources);
                cmdOutput_.setRtnMsg(CCMlog.getLog(
                        "0030",nlsResources));
                cmdOutput_.setRc(Message.rc("0030"));
                configurationManager.resetConnection();
                CCMtrace.trace (4,
                        "Wdelrmod::specificExecute() <<<<<<<<<EXIT");
                return;
            }
                
            //retrieving root name
            Enumeration  rootKeys = roots.keys();//enumeration of root keys
                   
            //retrieving associated root model key
            Vector vecKey = new Vector();
                               
            // Root matching runs only when -P was given. Otherwise keyRoot stays null and is
            // passed as null to getRoot.
            if (pName != null  && keyRoot == null){
                boolean isLabelSearch = false;
                String strPName = pName;
                // With a non-empty version the search compares full labels instead of names, so
                // -P=Root -V=2 matches a root whose label is "Root^2". An empty -V value falls
                // back to matching by name alone.
                if (!(pVersion==null || pVersion.equals(""))){
                    strPName += "^"+pVersion;
                    isLabelSearch = true;
                }
                CCMtrace.trace (4,
                    "root Node is '"+strPName+"'");
                    
                while (rootKeys.hasMoreElements()) {
                    String currKey = (String)rootKeys.nextElement();
                    ReferenceModel currModel = (ReferenceModel)roots.get (currKey);
                       
                    if (isLabelSearch){
                        if (currModel.getModelLabel().equals (strPName))
                            vecKey.addElement(currKey);
                    }else if (currModel.getName().equals (strPName)){
                        vecKey.addElement(currKey);
                    }
                }    
               
                // Exactly one matching key is required. Several matches give message 0046, and
                // none gives 0031 naming the searched string. Both cases reset the connection and
                // return.
                if (vecKey.size()>1) {
                    CCMtrace.trace(3,"Root not correctly identified");
                    CCMlog.log("0046",nlsResources);
                    cmdOutput_.setRtnMsg(CCMlog.getLog("0046",nlsResources));
                    cmdOutput_.setRc(Message.rc("0046"));
                    configurationManager.resetConnection();
                    return;
                }else if (vecKey.size()==0){
                    CCMtrace.trace(3,
                            "Model not found!!");
                    Object[] parm={strPName};
                    CCMlog.log("0031",parm,nlsResources);
                    cmdOutput_.setRtnMsg(CCMlog.getLog(
                            "0031",parm,nlsResources));
                    cmdOutput_.setRc(Message.rc("0031"));
                    configurationManager.resetConnection();
                    return;
                }else{
                    CCMtrace.trace (4,
                            "supplied root correctly identified");
                    keyRoot=(String)vecKey.elementAt(0);
                }
            }
           
            ReferenceModel root = configurationManager.getRoot (factory,keyRoot); 
            CCMtrace.trace (4,
                "identified the root: "+root.getModelLabel());
            
            // Candidate models are collected here and must narrow to one before serialization.
            List rModel = new ArrayList();
            ReferenceModel model_= null;

            // Test if Parent Model has been named and has a version
            if (mName != null && mVersion != null)
                rModel.addAll (root.search(mName,mVersion));
            else if (mName != null) {
                // With a name and no version, every model of that name under the root is returned,
                // so a name with several versions leads to message 0033 below.
                rModel.addAll(root.getModelList(mName));
            }
 
// Check if we retrieved only one Model    
            if (rModel.size()>1){
                CCMtrace.trace (3,
                    "Model not correctly identified");
                cmdOutput_.setRtnMsg(CCMlog.getLog(
                        "0033",nlsResources));
                cmdOutput_.setRc(Message.rc("0033"));
                configurationManager.resetConnection();
                return;
            } else if (rModel.size() == 1)
                model_ = (ReferenceModel) rModel.listIterator().next();                

            // The specified ReferenceModel probably doesn't exist
            if (model_ == null) {
                // model_ stays null when nothing matched or when no -n name was given. A -v
                // version without -n therefore also ends here.
                CCMtrace.trace (3,
                    "Model not found in the db");
                String strMName = mName;
                // The name and version are joined with "^" in the same form as the root label, so
                // the message reads like "App^1.0".
                if (!(mVersion==null || mVersion.equals(""))){
                    strMName += "^"+mVersion;                    
                }
                Object[] parm={strMName};
                CCMlog.log("0031",parm,nlsResources);
                cmdOutput_.setRtnMsg(CCMlog.getLog(
                        "0031",parm,nlsResources));
                cmdOutput_.setRc(Message.rc("0031"));
                configurationManager.resetConnection();
                return;
            }
            
            // Generates an XML representation of the specified application model as the command output.
            RefModelSerializer rms = new RefModelSerializer(timeZone);
            // sflag 1, from -s, exports only the selected node; otherwise its children are written
            // too.
            if ( sflag == 1 )
                rms.setSerializeChilds(false);
            else
                rms.setSerializeChilds(true);
            rms.setIncludeInherited(includeInherited);
            // The XML is built in memory, so the connection can be reset right after serialize.
            // The later steps only read the buffer.
            CharArrayWriter car = new CharArrayWriter();
            rms.serialize(car, model_);   
            configurationManager.resetConnection();
            
            char[] charBuffer = car.toCharArray();
            cmdOutput_.setOutputCmd(new String(charBuffer));
           
            
            //Success
            Object[] arg0={"wexprmod"};
            CCMlog.log("0035",arg0,nlsResources);
            cmdOutput_.setRtnMsg(
                    CCMlog.getLog("0035",arg0,nlsResources));
            // Return code 0 is set only after serialization and the success message have both
            // completed.
            cmdOutput_.setRc(0);
            CCMtrace.trace (4,
                "Wexprmod::specificExecute()  <<<<<<<<<EXIT");
            
        } catch (CCMPersistenceException e){
            // Persistence failures take return code 9103, separate from the 9102 used for other
            // exceptions. A null or empty message is replaced by log message 9103 carrying the
            // exception class name.
            String msg =e.getMessage();
            if((msg==null||msg.equals(""))){
                Object[] arg0 = {e.getClass().getName()};
                CCMlog.log("9103",arg0,nlsResources);
                cmdOutput_.setRtnMsg(CCMlog.getLog(
                        "9103",arg0,nlsResources));
            }else{
                CCMlog.log(msg);
                cmdOutput_.setRtnMsg(msg);
            }
            cmdOutput_.setRc(Message.rc("9103"));
            CCMtrace.trace(2,
                    "Exception: "+e);   
            if (configurationManager!=null){
                configurationManager.resetConnection();
            }
        } catch (Exception e){
            // Any other failure inside the main block takes return code 9102. It uses the same
            // rule: the exception message if present, else message 9102 with the class name.
            String msg =e.getMessage();
            if((msg==null||msg.equals(""))){
                Object[] arg0 = {e.getClass().getName()};
                CCMlog.log("9102",arg0,nlsResources);
                cmdOutput_.setRtnMsg(CCMlog.getLog(
                        "9102",arg0,nlsResources));
            }else{
                CCMlog.log(msg);
                cmdOutput_.setRtnMsg(msg);
            }
            cmdOutput_.setRc(Message.rc("9102"));
            CCMtrace.trace(2,
                    "Exception: "+e);           
            if (configurationManager!=null){
                configurationManager.resetConnection();
            }
        }
    }
}
