/*
 * Defines the shared string names and values for software distribution actions: Hashtable keys,
 * option names, option values with their defaults, time units and built-in data names. SWDAction
 * implements it, so it uses these names unqualified. Its constructor reads the keys, and
 * getOperationMode matches option names and values exactly to set CheckSPO flag bits.
 */
package com.syrerio.ccm.plugin.sd.data;

/** Property names and values of software distribution actions */
public interface SWDActionProperties
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  /**
   * Keys of the property Hashtable read by the SWDAction constructor; a key missing from the table
   * leaves the matching field null.
   */
  public static final String OPTION_NAMES = "option_names";
  public static final String OPTION_VALUES = "option_values";
  public static final String OPERATION = "operation";
  public static final String TARGETS = "targets";
  public static final String ID = "id";
  public static final String DEPENDENCIES = "dependencies";
  public static final String NAME = "name";
  public static final String TYPE = "type";
  public static final String CURRENT_STATE = "current_state";
  public static final String DESIRED_STATE = "desired_state";
  public static final String ACTION_SERIALIZER = "action_serializer";

  /**
   * Values for true/false options. getOperationMode sets the AutoAccept or AutoCommit bit only
   * when the value equals TTRUE, so FFALSE or any other text leaves it clear.
   */
  public static final String TTRUE = "T";
  public static final String FFALSE = "F";

  /** Options */
  public static final String FROM_DEPOT = "FromDepot";
  /**
   * Option names as they appear in the option name list. Of these, getOperationMode acts only on
   * AutoAccept, AutoCommit, Undo, Transactional and Reboot; the rest set no bit there.
   */
  public static final String DISTRIBUTION_MODE = "DistributionMode";
  public static final String FORCE = "Force";
  public static final String AUTO_ACCEPT = "AutoAccept";
  public static final String AUTO_COMMIT = "AutoCommit";
  public static final String UNDO = "Undo";
  public static final String TRANSACTIONAL = "Transactional";
  public static final String REBOOT = "Reboot";
  public static final String DEADLINE = "Deadline";
  public static final String DISPOSABLE = "Disposable";
  public static final String SEND_TIMEOUT = "SendTimeout";
  public static final String RESULT_TIMEOUT = "ExecutionTimeout";
  public static final String NOTIFY_INTERVAL = "NotifyInterval";
  public static final String SEND_TIMEOUT_UNIT = "SendTimeoutUnit";
  public static final String RESULT_TIMEOUT_UNIT = "ExecutionTimeoutUnit";
  public static final String NOTIFY_INTERVAL_UNIT = "NotifyIntervalUnit";
  public static final String PRIORITY = "Priority";
  public static final String LABEL = "Label";

  /** Builtin Data * */
  public static final String SOFTWARE_PACKAGE = "SoftwarePackage";
  /**
   * Names of the built-in data fields of a software package.
   */
  public static final String SOURCE_HOST = "SourceHost";
  public static final String FILE_NAME = "FileName";
  public static final String ORIG_PATH = "OrigPath";
  public static final String DEST_PATH = "DestPath";
  public static final String ORIG_PRE_SCRIPT = "OrigPreScript";
  public static final String ORIG_POST_SCRIPT = "OrigPostScript";
  public static final String DEST_PRE_SCRIPT = "DestPreScript";
  public static final String DEST_POST_SCRIPT = "DestPostScript";
  public static final String CODE_PAGE_TRANSL = "CodePageTranslation";
  public static final String DATA_MOVING_SPO = "DataMovingRequests^1";
  public static final String CODE_PAGE_TRANSL_YES = "c";
  public static final String CODE_PAGE_TRANSL_NO = "";

  public static final String DISTRIBUTION_MANAGER = "DistributionManager";
  public static final String BASE_PACKAGE = "BasePackage";


  // constants for verifying
  public static final String PREREQ = "PREREQ";
  // the result is PREREQ (PREREQUISITE)
  public static final String EXREQ = "EXREQ";
  // the result is EXREQ (EXACT REQUISITE)


  // Transactional constants
  public static final String TRAN_NO = "TRAN_NO";
  /**
   * getOperationMode maps TRAN_NO, TRAN_IF_NEC and TRAN_YES to flag bits 1, 2 and 4; the default
   * is TRAN_NO.
   */
  public static final String TRAN_YES = "TRAN_YES";
  public static final String TRAN_IF_NEC = "TRAN_IF_NEC";
  public static final String TRAN_DEFAULT = TRAN_NO;

  // Undo constants
  public static final String UNDO_NO = "UNDO_NO";
  /**
   * UNDO_YES, UNDO_IF_POS and UNDO_TRANS set bits 0x10, 0x20 and 0x80 in getOperationMode.
   * UNDO_NO, the default, sets no bit.
   */
  public static final String UNDO_YES = "UNDO_YES";
  public static final String UNDO_IF_POS = "UNDO_IF_POS";
  public static final String UNDO_TRANS = "UNDO_TRANS";
  public static final String UNDO_DEFAULT = UNDO_NO;

  // Change level constants
  public static final String CHNG_ALL = "CHNG_ALL";
  public static final String CHNG_SRC = "CHNG_SRC";
  public static final String CHNG_REPAIR = "CHNG_REPAIR";
  public static final String CHNG_DEFAULT = CHNG_ALL;

  // Reboot constants
  public static final String REBOOT_YES = "REBOOT_YES";
  /**
   * REBOOT_YES sets the forced bit 0x200, REBOOT_IF_NEC sets 0x100 and REBOOT_AUTO sets 0x400.
   * REBOOT_NO, the default, sets no bit.
   */
  public static final String REBOOT_NO = "REBOOT_NO";
  public static final String REBOOT_IF_NEC = "REBOOT_IF_NEC";
  public static final String REBOOT_AUTO = "REBOOT_AUTO";
  public static final String REBOOT_DEFAULT = REBOOT_NO;

  // Priority constants
  public static final String PRTY_HIGH = "PRTY_HIGH";
  public static final String PRTY_MEDIUM = "PRTY_MEDIUM";
  public static final String PRTY_LOW = "PRTY_LOW";
  public static final String PRTY_DEFAULT = PRTY_MEDIUM;

  // Time unit
  public static final String TIME_UNIT_SECOND = "S";
  /**
   * Single-letter units paired with the timeout and notify interval options through their *_UNIT
   * option names.
   */
  public static final String TIME_UNIT_MINUTE = "M";
  public static final String TIME_UNIT_HOUR = "H";
  public static final String TIME_UNIT_DAY = "D";
  public static final String TIME_UNIT_YEAR = "Y";

  public static final String NOTIFY_INTERVAL_DEFAULT = "";
  public static final String NOTIFY_INTERVAL_UNIT_DEFAULT = TIME_UNIT_MINUTE;

  public static final String SEND_TIMEOUT_DEFAULT = "";
  public static final String SEND_TIMEOUT_UNIT_DEFAULT = TIME_UNIT_SECOND;

  public static final String RESULT_TIMEOUT_DEFAULT = "";
  public static final String RESULT_TIMEOUT_UNIT_DEFAULT = TIME_UNIT_SECOND;

  // Boolean variables
  public static final boolean AUTO_COMMIT_DEFAULT = false;
  /**
   * Every on/off default is false. This matches getOperationMode, which sets no auto-accept or
   * auto-commit bit unless the value is TTRUE.
   */
  public static final boolean AUTO_ACCEPT_DEFAULT = false;
  public static final boolean FORCE_DEFAULT = false;
  public static final boolean CODE_PAGE_TRANSL_DEFAULT = false;
  public static final boolean FROM_DEPOT_DEFAULT = false;
  public static final boolean DISPOSABLE_DEFAULT = false;

  // Check existence
  public static final String INSTALL = "Install";
  /**
   * INSTALL equals the operation name that getOperationType maps to CHECKOP_INSTALL.
   */
  public static final String INSTALLED_STATE = "I***-";

  public static final String ENABLE_MULTICAST = "EnableMulticast";
  public static final String RETRY_UNICAST = "RetryUnicast";

}
