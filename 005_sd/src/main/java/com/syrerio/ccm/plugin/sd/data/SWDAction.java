/*
 * Checks a software distribution action before it runs. It confirms that the named package exists,
 * resolves it through the directory service, and asks the package object to check the operation
 * against each target. Any failure throws an ActionException that gathers every localized message.
 * A Hashtable of properties builds a normal action, while a target list, path and message build a
 * failed one. check() first refreshes a static list of missing packages that all instances share,
 * rebuilt when the context's action list changes; it then looks up the package, turns the
 * operation name and option pairs into a numeric code and bit flags, and reads the per-target
 * return codes from the filled holder.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractAction;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.ActionData;
import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.Context;
import com.syrerio.ccm.data.DeviceType;
import com.syrerio.ccm.data.IAction;
import com.syrerio.ccm.data.IElement;
import com.syrerio.ccm.data.ISubscriberType;
import com.syrerio.ccm.data.SerializedPlan;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.tas.Dir;
import com.syrerio.sd.SPTypes.SPOCheckInfo;
import com.syrerio.sd.SPTypes.SPOCheckInfoListHolder;
import com.syrerio.sd.SoftwarePackage.Spo;
import com.syrerio.sd.SoftwarePackage.SpoHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class SWDAction extends AbstractAction implements SWDActionProperties 
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private static Vector notExistentTargets = null;
  /**
   * Names of packages whose element failed checkExistence in the current action list, or null when
   * none are missing. The field is static, so every action checking the same plan reads one shared
   * result.
   */
  private static Vector notExistentPackages = null;
  /**
   * The action list that notExistentPackages was built for. It is compared by identity, so the
   * element scan runs once per plan rather than once per action.
   */
  private static List currentActionList = null;
  final Trace trace = new Trace(this.getClass().getName());
  static final Log CCMlog = Log.getInstance();

  private static ResourceBundle nlsResources = null;

  public static final String APPLICATION_NAME = "Software Distribution";

  public static final String SOFTWARE_PACKAGE = "SoftwarePackage";
  public static final String ENDPOINT = "Endpoint";

  /**
   * Both strings are read from the bundle when each instance is built, so the static block must
   * have loaded it first. CHECK_ON_TARGET is a MessageFormat pattern whose {0} takes a target
   * name.
   */
  private final String SEPARATOR = nlsResources.getString("Separator");
  private final String CHECK_ON_TARGET = nlsResources.getString("CheckOnTarget");
  ActionData data;
  // whether the action was constructed validly
  boolean success;

  /**
	* Use this if SWDAction is constructed validly
	*
	* @param hash
	*/
  SWDAction(Hashtable hash)
  {
    // Each key comes from SWDActionProperties. A key missing from the table leaves its field null,
    // and a value of another type makes the cast throw ClassCastException.
    optionNames =(Vector)hash.get(OPTION_NAMES);
    optionValues =(Vector)hash.get(OPTION_VALUES);
    operation =(String)hash.get(OPERATION);
    currentState =(String) hash.get(CURRENT_STATE);
    desiredState =(String) hash.get(DESIRED_STATE);
    targets =(Vector) hash.get(TARGETS);
    name =(String) hash.get(NAME);
    type =(String) hash.get(TYPE);
    actionID =(String) hash.get(ID);
    dependencyActions =(List)hash.get(DEPENDENCIES);
    success = true;
    applicationName = APPLICATION_NAME;
    actionSerializer =(SerializedPlan)hash.get(ACTION_SERIALIZER);
  }

  /**
	* Use this if SWDAction is constructed invalidly.
	*
	* @param targetList
	*/
  SWDAction(Vector targetList, String path, StringBuffer message)
  {
    // Only the targets, name and message are kept; options, operation, states and the serializer
    // are not set by this constructor.
    targets = targetList;
    name = path;
    success = false;
    this.message = message;
    applicationName = APPLICATION_NAME;
  }

  public void check() throws ActionException
  {
    Trace trace = new Trace(this.getClass().getName() + "::check()");
    System.out.println(this.getClass().getName() + "::check()");

    Context context = getContext();
    System.out.println("context is " + context );
    if( context != null )
    {
      trace.trace(4, "context is not null");
      List actionList = context.getActions();
      // A different action list means a new plan, so the cached missing-package list is dropped
      // and rebuilt from the SWDElements of this context.
      if( currentActionList != actionList )
      {
        System.out.println("different preview/submit context");
        notExistentPackages = null;
        context.getTargets();
        Enumeration elements = context.getElements();
        while( elements.hasMoreElements() )
        {
          IElement element = (IElement)elements.nextElement();
          if( element instanceof SWDElement ){
            if( !element.checkExistence() )
            {
              if( notExistentPackages == null )
                notExistentPackages = new Vector();
              notExistentPackages.addElement( element.getName() );
            }
          }
        }
      }
      System.out.println("same preview/submit context");
      currentActionList = actionList;
    }

    // The subscriber type turns the targets into the labels that CheckSPO takes. A DeviceType
    // makes check() skip the SPO check below.
    ISubscriberType subscriberType = ((AbstractSerializer)actionSerializer).getSubscriberType();
    String targetLabels[] = subscriberType.getLabelsForCheckSPO(targets);
    String errorMessage = null;
    trace.trace(4, "package name =" + name );
    boolean success = true;
    // A package that the element scan found missing fails at once with message 9309, before any
    // directory lookup.
    if( notExistentPackages != null )
    {
      if( notExistentPackages.contains( name ) )
      {
        Object args[] = {name};
        CCMlog.log("9309", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("9309", args, nlsResources);
        success = false;
        trace.trace(4, "package " + name + " not existent!!!");
      }
    }

    if( !success )
    {
      trace.trace(4, "failure!!!");
      trace.trace(4, errorMessage );
      throw new ActionException( errorMessage );
    }

    // CheckSPO fills info.value with SPOCheckInfo entries, which are read after the call.
    SPOCheckInfoListHolder info = new SPOCheckInfoListHolder();
    Spo sp = null;
    try
    {
      // lookupSP tries two name forms and can return null without throwing.
      sp = lookupSP(name);
    }
    catch (Exception e)
    {
        trace.trace(4, "lookupInstance exception");

      // success is still true here, so a package that cannot be resolved is logged and reported
      // from the else branch.
      if( !success )
      {
        trace.trace(4, "failure!!!");
        trace.trace(4, errorMessage );
        throw new ActionException( errorMessage );
      }
      else
      {
        Object args[] = {name};
        CCMlog.log("9309", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("9309", args, nlsResources);
        throw new ActionException( errorMessage );
      }
    }
    if( !(subscriberType instanceof DeviceType) )
    {
      // Options become a bit mask and the operation becomes a numeric code; the service mode
      // passed is always 0.
      long options = getOperationMode(optionNames, optionValues);
      long serviceMode = 0;
      trace.trace(4, "operation = " + operation );

      // 3 unless an earlier action in the plan handles another version of the package
      long checkType = 2;
      if( checkPackageVersioning() ) checkType = 3;
      trace.trace(4, "checkType =" + checkType);
      trace.trace(4, "operation type =" + getOperationType( operation ) );
      trace.trace(4, "cmop =" + options );
      trace.trace(4, "srvMode =" + serviceMode );
      try
      {
        // The long values are narrowed to int for the call. The returned code is a global status,
        // checked before the per-target results.
        long rc = sp.CheckSPO( (int)getOperationType( operation ),
          (int)options, (int)serviceMode,
          targetLabels, (int)checkType, info );
        trace.trace(4, "checking global return code from CheckSPO");
        // Only codes 1 and 2 yield text, so any other global code adds nothing; with no failing
        // target, check() still succeeds.
        String rcMessage = checkGlobalRc( rc );
        if( rcMessage != null )
        {
          trace.trace(4, "global error");
          if( errorMessage == null )
            errorMessage = rcMessage;
          else
            errorMessage = errorMessage + rcMessage;
          success = false;
        }
      }
      catch (Exception e)
      {
        trace.trace(4, "CheckSPO exception");
        // As after a failed lookup, success is still true here. A package that neither name form
        // resolved (sp is null) is missing; any other exception is a failure of the check itself.
        if( !success )
        {
          trace.trace(4, "failure!!!");
          trace.trace(4, errorMessage );
          throw new ActionException( errorMessage );
        }

        Object args[] = {name};
        // A null sp means neither name form resolved, which is reported as 9309. Otherwise the
        // call itself failed and 0305 is used.
        String code = ( sp == null ) ? "9309" : "0305";
        CCMlog.log(code, args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog(code, args, nlsResources);
        throw new ActionException( errorMessage );
      }

      trace.trace(4, "after calling CheckSPO");
      SPOCheckInfo[] infos = info.value;
      String rcMessage = null;
      infos = info.value;
      for( int i = 0; i < infos.length; i++ )
      {
        SPOCheckInfo targetSPOCheckInfo = infos[i];
        trace.trace(4, "info on target " + targetSPOCheckInfo.target);
        trace.trace(4, "versioning rc = " + targetSPOCheckInfo.versioning_rc );
        trace.trace(4, "dependency rc = " + targetSPOCheckInfo.dependency_rc );
        trace.trace(4, "message = " + targetSPOCheckInfo.msg );
        // Return codes 0 and 12 pass for both dependency and versioning, and any other value on
        // either marks the target failed. For example, dependency_rc 0 with versioning_rc 11 fails
        // the target, while 12 with 0 does not.
        if( (targetSPOCheckInfo.dependency_rc != 0 &&
          targetSPOCheckInfo.dependency_rc != 12) ||
          (targetSPOCheckInfo.versioning_rc != 0 &&
          targetSPOCheckInfo.versioning_rc != 12) )
        {
          // The target header is appended first, then the coded messages, then the message carried
          // by the info. Each failing target therefore adds one block to the exception text.
          MessageFormat formatter = new MessageFormat(CHECK_ON_TARGET);
          Object args[] = {targetSPOCheckInfo.target};
          if( errorMessage == null )
            errorMessage = formatter.format( args );
          else
            errorMessage = errorMessage + formatter.format( args );
          trace.trace(4, "checking return code for dependency");
          rcMessage = checkRc( targetSPOCheckInfo.target,
            targetSPOCheckInfo.dependency_rc);
          if( rcMessage != null )
          {
            trace.trace(4, "dependency error");
            if( errorMessage == null )
              errorMessage = rcMessage;
            else
              errorMessage = errorMessage + rcMessage;
          }
          // Equal codes would give the same text, so it is added once. For example, dependency_rc
          // 8 with versioning_rc 8 gives a single 0306 message.
          if( targetSPOCheckInfo.versioning_rc != targetSPOCheckInfo.dependency_rc )
          {
            trace.trace(4, "checking return code for versioning");
            rcMessage = checkRc( targetSPOCheckInfo.target,
              targetSPOCheckInfo.versioning_rc);
            if( rcMessage != null )
            {
              trace.trace(4, "versioning checking error");
              if( errorMessage == null )
                errorMessage = rcMessage;
              else
                errorMessage = errorMessage + rcMessage;
            }
          }
          if( targetSPOCheckInfo.msg != null )
          {
            trace.trace(4, "getting final message from info");
            if( errorMessage == null )
              errorMessage = targetSPOCheckInfo.msg;
            else
              errorMessage = errorMessage + targetSPOCheckInfo.msg;
          }
          success = false;
        }
      }
    }
    else
    {
      System.out.println("targets are not endpoints!!\n No check performed for SPO");
    }
    // Failures from the global code and from all targets are collected first and thrown together
    // here.
    if( !success )
    {
      trace.trace(4, "failure!!!");
      trace.trace(4, errorMessage );
      throw new ActionException( errorMessage );
    }
    trace.trace(4, "success!!!");
  }

  /**
   * Execution and adding sub-actions do nothing in this class, and toString returns an empty
   * string.
   */
  public void execute() {}

  public void add(IAction aAction)
  {

  }
  public String toString()
  {
    return new String();
  }

  /**
   * Maps the operation name, matched case-sensitively, to the numeric code for CheckSPO. Verify
   * maps to CHECKOP_PREINSTALL, an unknown name yields 9999, and a null operation throws
   * NullPointerException.
   */
  private long getOperationType( String operation )
  {
    Trace trace = new Trace(this.getClass().getName() + "::getOperationType()");
    long op = 9999;
    if( operation.equals( "Install" ) )
    {
      trace.trace(4, "install");
      op = CHECKOP_INSTALL;
    }
    else if( operation.equals( "Remove" ) )
    {
      trace.trace(4, "remove");
      op = CHECKOP_REMOVE;
    }
    else if( operation.equals( "Commit" ) )
    {
      trace.trace(4, "commit");
      op = CHECKOP_COMMIT;
    }
    else if( operation.equals( "Undo" ) )
    {
      trace.trace(4, "undo");
      op =  CHECKOP_UNDO;
    }
    else if( operation.equals( "Accept" ) )
    {
      trace.trace(4, "accept");
      op = CHECKOP_ACCEPT;
    }
    else if( operation.equals( "Verify" ) )
    {
      trace.trace(4, "verify");
      op = CHECKOP_PREINSTALL;
    }
    else if( operation.equals( "Load" ) )
    {
      trace.trace(4, "load");
      op = CHECKOP_LOAD;
    }
    else if( operation.equals( "UnLoad" ) )
    {
      trace.trace(4, "unload");
      op = CHECKOP_UNLOAD;
    }
    else if( operation.equals( "Send" ) )
    {
      trace.trace(4, "send");
      op = CHECKOP_SEND;
    }
    else
      trace.trace(4, "undefined");

    return op;
  }

  /**
   * Turns CheckSPO's global return code into a message prefixed with the separator, and logs it.
   * Code 1 gives 0304 and code 2 gives 0305, both with the package name; 0 and any other value
   * return null.
   */
  private String checkGlobalRc( long rc )
  {
    Trace trace = new Trace(this.getClass().getName() +
      "::checkGlobalRc()");
    String errorMessage = null;
    Object args[] = null;
    switch( (int)rc )
    {
      case 0:
        trace.trace(4, "NO_ERROR");
        break;
      case 1:
        trace.trace(4, "INVENTORY_NOT_INSTALLED");
        args = new String[]{name};
        CCMlog.log("0304", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("0304", args, nlsResources);
        break;
      case 2:
        trace.trace(4, "ERROR_ACCESSING_ROW");
        args = new String[]{name};
        CCMlog.log("0305", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("0305", args, nlsResources);
        break;
      default:
        trace.trace(4, "default");
    }

    return errorMessage;

  }

  /**
   * Turns one per-target return code into a logged message, or null. Codes 0, 7, 9, 10 and 12 only
   * trace. Code 8 gives 0306 with package and target, 11 gives 0308 with the target alone, and any
   * other code gives 0307.
   */
  private String checkRc( String targetName, long rc )
  {
    Trace trace = new Trace(this.getClass().getName() + "::checkRc()");
    String errorMessage = null;
    Object args[] = null;
    switch( (int)rc )
    {
      case 0:
        trace.trace(4, "NO_ERROR");
        break;
      case 7:
        trace.trace(4, "FAILED_VERSIONING");
        break;
      case 10:
        trace.trace(4, "FAILED_DEPENDENCY_CHECKING");
        break;
      case 9:
        trace.trace(4, "INVALID_EXIT_POINT");
        break;
      case 12:
        trace.trace(4, "INVALID_EXIT_VALUE");
        break;
      case 8:
        trace.trace(4, "INVALID_INPUT_DATA");
        args = new String[]{name,targetName};
        CCMlog.log("0306", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("0306", args, nlsResources);
        break;
      case 11:
        trace.trace(4, "NOT_SCANNED_TARGET");
        args = new String[]{targetName};
        CCMlog.log("0308", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("0308", args, nlsResources);
        break;
      default:
        trace.trace(4, "default");
        args = new String[]{name,targetName};
        CCMlog.log("0307", args, nlsResources);
        errorMessage = SEPARATOR +
          CCMlog.getLog("0307", args, nlsResources);
    }

    return errorMessage;

  }

  /**
   * Walks optionNames and optionValues as parallel lists, index by index, and ORs in the flag for
   * each recognized name and value pair; unknown names or values add nothing. Example:
   * Transactional=TRAN_YES plus Reboot=REBOOT_AUTO gives 4 | 0x400 = 1028. optionValues must be at
   * least as long as optionNames, and a recognized name needs a non-null value.
   */
  private long getOperationMode( Vector optionNames, Vector optionValues )
  {
    Trace trace = new Trace(this.getClass().getName() + "::getOperationMode");
    optionNames.size();

    long mode = 0;
    String value = null;
    for( int i = 0; i < optionNames.size(); i++ )
    {
      value = (String)optionValues.elementAt( i );
      trace.trace(4, "option name = " + (String)optionNames.elementAt( i ));
      trace.trace(4, "option value = " + (String)optionValues.elementAt( i ));

      if( ((String)optionNames.elementAt( i )).equals( TRANSACTIONAL ) )
      {
        if( value.equals( TRAN_NO ) )
          mode = mode | CHKOP_TRANSACT_NO;
        if( value.equals( TRAN_IF_NEC) )
          mode = mode | CHKOP_TRANSACT_IF_NEC;
        if( value.equals( TRAN_YES ) )
          mode = mode | CHKOP_TRANSACT_YES;
      }

      if( ((String)optionNames.elementAt( i )).equals( UNDO ) )
      {
        if( value.equals( UNDO_YES ) )
          mode = mode | CHKOP_UNDO_YES;
        if( value.equals( UNDO_IF_POS ) )
          mode = mode | CHKOP_UNDO_IF_POSS;
        if( value.equals( UNDO_TRANS ) )
          mode = mode | CHKOP_UNDO_TRANS;
      }

      if( ((String)optionNames.elementAt( i )).equals( REBOOT ) )
      {
        if( value.equals( REBOOT_IF_NEC ) )
          mode = mode | CHKOP_REBOOT_IF_NECS;
        if( value.equals( REBOOT_YES ) )
          mode = mode | CHKOP_REBOOT_FORCED;
        if( value.equals( REBOOT_AUTO ) )
          mode = mode | CHKOP_REBOOT_AUTO;
      }

      if( ((String)optionNames.elementAt( i )).equals( AUTO_ACCEPT ) )
      {
        if( value.equals( TTRUE ) )
          mode = mode | CHKOP_AUTO_ACCEPT_YES;
      }

      if( ((String)optionNames.elementAt( i )).equals( AUTO_COMMIT ) )
      {
        if( value.equals( TTRUE ) )
          mode = mode | CHKOP_AUTO_COMMIT;
      }

      trace.trace(4, "mode = " + mode );

    }

    return mode;

  }

  /**
   * Returns false only when an SWDAction listed before this one in the context names the same
   * package with another version. In every other case it returns true, including a null version,
   * context or action list. Example: if getSpName gives app for both actions and getSpVersion
   * gives 1 then 2, the second action gets false and check() uses checkType 2.
   */
  private boolean checkPackageVersioning()
  {
    Trace trace = new Trace(this.getClass().getName() +
      "::checkPackageVersioning()");
    boolean versioning = true;
    String packageName = SWDElement.getSpName( name );
    String packageVersion = SWDElement.getSpVersion( name );
    trace.trace(4, "current package name =" + packageName );
    trace.trace(4, "current package version =" + packageVersion );
		
    if( packageVersion == null ) 
    {
      trace.trace(4, "version is null");
      return versioning;
    }
    Context context = getContext();
    if( context == null )
    {
      trace.trace(4, "context is null");
      return versioning;
    }
    List allActions = context.getActions();
    if( allActions == null )
    {
      trace.trace(4, "allActions is null");
      return versioning;
    }
    List swdActionList = new ArrayList();
    getSWDActions( allActions, swdActionList );
    trace.trace(4, "swdactionlist size= " + swdActionList.size() );
    if( swdActionList.size() == 0 ) return versioning;
    ListIterator iter = swdActionList.listIterator();
    SWDAction action = null;
    int iter1 = 0;
    // look at the actions that come before this one for another version of the same package
    while( iter.hasNext() )
    {
      action = (SWDAction)iter.next();
      // This action is found by identity, so only the actions listed before it are compared.
      if( action == this )
      {
        trace.trace(4, "break.. iter= " + iter1 );
        break;
      }
      trace.trace(4, "package name =" +
        SWDElement.getSpName( action.getName() ) );
      trace.trace(4, "package version =" +
        SWDElement.getSpVersion( action.getName() ));
      if( packageName.equals( SWDElement.getSpName( action.getName() ) ) )
      {
        if( !packageVersion.equals( SWDElement.getSpVersion( action.getName() ) ) )
        {
        trace.trace(4, "found!!");
          versioning = false;
          break;
        }
      }
      iter1++;
    }

    return versioning;
  }

  /**
   * Copies the SWDAction entries of allActionList into swdActionList in list order, which
   * checkPackageVersioning relies on to know which actions come first.
   */
  private void getSWDActions( List allActionList, List swdActionList )
  {
    ListIterator iter = allActionList.listIterator();
    IAction currentAction;
    while( iter.hasNext() )
    {
      currentAction = (IAction)iter.next();
      if( currentAction instanceof SWDAction )
        swdActionList.add( currentAction );
    }
  }
	
  /**
   * Operation codes that getOperationType passes as the first argument of CheckSPO.
   */
  private static final long CHECKOP_INSTALL    = 0;
  private static final long CHECKOP_REMOVE     = 1000;
  private static final long CHECKOP_COMMIT     = 10;
  private static final long CHECKOP_UNDO       = 6;
  private static final long CHECKOP_ACCEPT     = 9;
  private static final long CHECKOP_PREINSTALL = 8;
  private static final long CHECKOP_LOAD       = 11;
  private static final long CHECKOP_UNLOAD     = 12;
  private static final long CHECKOP_SEND       = 13;

  /**
   * Each option flag is a distinct bit, so getOperationMode can OR several of them into one mask.
   */
  private static final long CHKOP_TRANSACT_NO        = 1;  // Execute in a non transactional
  // way.
  private static final long CHKOP_TRANSACT_IF_NEC    = 2;  // Transactional only if necessary.
  private static final long CHKOP_TRANSACT_YES       = 4;  // All operations are transactional.

  private static final long CHKOP_AUTO_COMMIT   = 8;         // Automatically commit after
  // installation
  private static final long CHKOP_AUTO_ACCEPT_YES       =  0x40;      // Automatically
  // accept.
  private static final long CHKOP_UNDO_YES       =  0x10;     // Undo all packages
  private static final long CHKOP_UNDO_IF_POSS   =  0x20;      // Undo packages that can be undone
  private static final long CHKOP_UNDO_TRANS     =  0x80;      // Operation must be undoable

  private static final long CHKOP_REBOOT_IF_NECS = 0x100;      // Reboot only if necessary
  private static final long CHKOP_REBOOT_FORCED  = 0x200; // Reboot required. 
  private static final long CHKOP_REBOOT_AUTO    = 0x400; // Automatic reboot.

  static{
    try
    {
      // The bundle is loaded once at class initialization for the default locale. On failure
      // nlsResources stays null and the error is only printed.
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.data.SwdPluginNLSResources", Locale.getDefault());
    }
    catch (Exception e)
    {
      System.out.println("SWDAction: Resources could not be loaded. " + e);
    }
  }

 // the package is registered either as name^version or as name.version
 private Spo lookupSP(String name)
 {
   org.omg.CORBA.Object obj = null;
   Spo sp = null;
   Dir dir = null;
   String packageName = SWDElement.getSpName( name );
   String packageVersion = SWDElement.getSpVersion( name );

   try
   {
     dir = Dir.getDir();
     // If getDir throws, dir stays null. The second lookup then throws too, that exception is
     // swallowed, and the method returns null.
     obj = dir.lookupInstance("SoftwarePackage", packageName + "^" + packageVersion );
   }
   catch( Exception e )
   {
     try
     {
     // This form is tried only when the first lookup throws. Its own exception is ignored and
     // leaves obj null.
     obj = dir.lookupInstance("SoftwarePackage", packageName + "." + packageVersion );
     }
     catch( Exception e1 )
     {
     }
   }

   // narrow converts the CORBA reference to an Spo; with no reference the method returns null.
   if( obj != null )
     sp = SpoHelper.narrow(obj);

   return( sp );
 }
}
