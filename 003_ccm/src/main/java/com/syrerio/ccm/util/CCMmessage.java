/*
 * Adds to Message a set of message codes held as four-digit strings and grouped into numbered
 * blocks: 0030-0063, 0070-0075, 0080-0107, 0110-0111, 0130-0173 and 9100-9109. The codes rise
 * strictly in declaration order, so no two constants share one. New codes can go in the gaps
 * between and inside blocks.
 */
package com.syrerio.ccm.util;

public class CCMmessage extends Message
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

    /**
     * Codes are strings with leading zeros, so compare them with equals; turning them into numbers
     * would make "0030" into 30 and lose the fixed width.
     */
    public static final String NoModelFound = "0030";
    public static final String ModelNotFound = "0031";
    public static final String ParentNotUnique = "0032";
    public static final String ModelNotUnique = "0033";
    public static final String NoRemovalPerformed = "0034";
    public static final String OperationOK = "0035";
    public static final String NoForceOption = "0036";
    public static final String NoOverwriteOption = "0037";
    public static final String ModelAlreadyPresent = "0038";
    public static final String NoReportInfo = "0039";
    public static final String NoReportInfoForTarget = "0040";
    public static final String NoReportInfoForModel = "0041";
    public static final String PluginNotFound = "0042";
    public static final String PluginAlreadyRegistered = "0043";
    public static final String InvalidKey = "0044";
    public static final String NoInstanceFound = "0045";
    public static final String RootNotUnique = "0046";
    public static final String ImportedModelHasChildren = "0047";
    public static final String InvalidLevel = "0048";
    /**
     * 0049 is skipped between InvalidLevel and NotAllowedState.
     */
    public static final String NotAllowedState = "0050";
    public static final String NoAction = "0051";
    public static final String MissingTargetList = "0052";
    public static final String MissingElementList = "0053";
    public static final String WebTargets = "0054";
    public static final String WebSubmit = "0055";
    public static final String UnsupportedEncoding = "0056";
    public static final String InvalidTag = "0057";
    public static final String NoClassDefFound = "0058";
    public static final String NotExistingElements = "0059";
    /**
     * The InvRimError_ codes fill 0060-0063; 0064-0069 are unused before the APM codes at 0070.
     */
    public static final String InvRimError_InvalidName = "0060";
    public static final String InvRimError_NoRim = "0061";
    public static final String InvRimError_NoSPO = "0062";
    public static final String InvRimError_generic = "0063";
    public static final String APMNotInstalled = "0070";
    public static final String APMGenericException = "0071";
    public static final String EmptyPlan = "0072";
    public static final String SubmitPerformed = "0073";
    public static final String ImportPerformed = "0074";
    public static final String NoIOM = "0075";
    /**
     * 0076-0079 are skipped; this block starts at 0080 and runs without gaps to 0107.
     */
    public static final String RegistrationPerformed = "0080";
    public static final String GeneralRegisterError = "0081";
    public static final String NoPlanID = "0082";
    public static final String NoPersistenceInfo = "0083";
    public static final String NoURLInfo = "0084";
    public static final String NoReportingInfo = "0085";
    public static final String NoDbConnection = "0086";
    public static final String OpenConnectionFailed = "0087";
    public static final String NoConnectionsAllowed = "0088";
    public static final String ResetConnectionFailed = "0089";
    /**
     * From here the codes come in threes per entity, ordered insert, remove, update, for model,
     * subscriber, element and dependency, ending at 0102.
     */
    public static final String ErrorReadingDB = "0090";
    public static final String ErrorInsertingModel = "0091";
    public static final String ErrorRemovingModel = "0092";
    public static final String ErrorUpdatingModel = "0093";
    public static final String ErrorInsertingSubscriber = "0094";
    public static final String ErrorRemovingSubscriber = "0095";
    public static final String ErrorUpdatingSubscriber = "0096";
    public static final String ErrorInsertingElement = "0097";
    public static final String ErrorRemovingElement = "0098";
    public static final String ErrorUpdatingElement = "0099";
    public static final String ErrorInsertingDependency = "0100";
    public static final String ErrorRemovingDependency = "0101";
    public static final String ErrorUpdatingDependency = "0102";
    public static final String AccessConflict = "0103";
    public static final String ErrorInsertingPlugin = "0104";
    public static final String ErrorInsertingComponent = "0105";
    public static final String PluginDownloadDisabled = "0106";
    public static final String ErrorRemovingPlugin = "0107";
    /**
     * 0108-0109 are unused; PerformSave and SaveCompleted take 0110 and 0111, then 0112-0129 are
     * skipped.
     */
    public static final String PerformSave = "0110";
    public static final String SaveCompleted = "0111";
    public static final String JavaHelpNotFound = "0130";
    public static final String CannotLoadJavaHelp = "0131";
    public static final String CannotLoadPluginJavaHelp = "0132";
    /**
     * 0133 and 0134 are unused between the JavaHelp codes and SubmissionError.
     */
    public static final String SubmissionError = "0135";
    public static final String NoRoulesToLoadModel = "0136";
    public static final String ClassesNotFound = "0137";
    public static final String ClassesNotConfigurated = "0138";
    public static final String NoReporting = "0139";
    /**
     * Distinct from GenericException at 9102 and APMGenericException at 0071.
     */
    public static final String GenericError = "0140";
    public static final String XMLParserError = "0141";
    public static final String NoQueryLibrary = "0142";
    public static final String QueryLibraryNotFound = "0143";
    public static final String ErrorAccessingFile = "0144";
    public static final String NoHomogenousTrg = "0145";
    public static final String ErrorMsgNavDev = "0146";
    public static final String NoBlanksAllowed = "0147";
    public static final String NoQueryDirLibrary = "0148";
    public static final String QueryDirLibraryNotFound = "0149";
    public static final String QueryDirLibraryNotInstalled = "0150";
    /**
     * 0151-0159 are skipped; the block from 0160 runs without gaps to 0173.
     */
    public static final String Referencemodelnotfound = "0160";
    public static final String Referencemodelnameduplicated = "0161";
    public static final String Toomanycharacters = "0162";
    public static final String PreviewError = "0163";
    public static final String Elementalreadyinthelist = "0164";
    public static final String NameInUse = "0165";
    public static final String RootNotDeleted = "0166";
    public static final String ImportFailed = "0167";
    public static final String LoginFailed = "0168";
    public static final String NoMoreAttempts = "0169";
    public static final String BasePackNotValid = "0170";
    public static final String RefModelNotFound = "0171";
    public static final String TargetNotFound = "0172";
    /**
     * A separate code from NotExistingElements at 0059.
     */
    public static final String NotExistingElementsGUI = "0173";
    /**
     * The 9100 block runs from 9100 through 9109 without gaps.
     */
    public static final String GenericPersistenceError = "9100";
    public static final String MissingFile = "9101";
    public static final String GenericException = "9102";
    public static final String PersistenceException = "9103";
    public static final String InitException = "9104";
    public static final String EmptyString = "9105";
    public static final String ErrorLoadingComponent = "9106";
    public static final String PluginMismatch = "9107";
    public static final String TargetResFailed = "9108";
    public static final String UnableToTrace = "9109";


}
