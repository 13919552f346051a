/*
 * Holds the data of one planned action (an operation, a name, option names and values matched by
 * index, targets, current and desired states, a message, a result, a context and dependent
 * actions) and leaves check and execute to subclasses. Callers fill it through the setters.
 * toString(Vector) then turns it into one marker-delimited line, but only when its desired state
 * is among the states passed in. Getters hand out the stored Vector and StringBuffer objects
 * themselves, so changes made through them show in the action.
 */
package com.syrerio.ccm.data;

import java.util.List;
import java.util.Vector;

public abstract class AbstractAction implements IAction {
   public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n" + "5724-C06 \n" + "(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or \n" +
                                                                                                                                  "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n" + "\n";

   /**
    * Context handed in by setContext and returned unchanged by getContext; nothing else in this
    * class reads it.
    */
   private Context ctx = null;
   /**
    * Markers that toString(Vector) and addOptions write before each part; text written with these
    * markers can only be split again while they stay the same.
    */
   private final static String ACTION = "$(ACTION)";
   private final static String OPTIONS = "$(OPTIONS)";
   private final static String ACTION_NAME = "$(NAME)";
   private final static String OPTION_NAME = "$(OPTION_NAME)";
   private final static String OPTION_VALUE = "$(OPTION_VALUE)";
   private final static String DESIRED_STATE = "$(DESIRED_STATE)";

   protected String name;
   protected String type;
   protected String operation;
   /**
    * optionNames and optionValues are matched by index: element i of optionValues is the value for
    * element i of optionNames, and addOptions needs optionValues to have at least as many
    * elements.
    */
   protected Vector optionNames;
   protected Vector optionValues;
   protected String description;
   protected String result;
   /**
    * Starts as an empty Vector so addTarget works before any setTarget; setTarget replaces it with
    * the caller's own Vector.
    */
   protected Vector targets = new Vector();
   protected StringBuffer message;
   protected String actionID;
   protected String applicationName;
   protected String currentState;
   protected String desiredState;

   protected SerializedPlan actionSerializer = null;

   protected List dependencyActions = null;


   public void setDependencyActions(List dependencyActions) {
      this.dependencyActions = dependencyActions;
   }

   public List getDependencyActions() {
      return this.dependencyActions;
   }

   public StringBuffer getMessage() {
      return message;
   }


   public String getName() {
      return name;
   }


   public String getType() {
      return type;
   }


   public String getOperation() {
      return operation;
   }


   public Vector getOptionNames() {
      return optionNames;
   }


   public Vector getOptionValues() {
      return optionValues;
   }


   public String getResult() {
      return result;
   }


   public Vector getTargets() {
      return targets;
   }

   public String getID() {
      return actionID;
   }

   public String getDesiredState() {
      return desiredState;
   }

   public String getCurrentState() {
      return currentState;
   }

   public void setDesiredState(String desiredState) {
      this.desiredState = desiredState;
   }

   public void setCurrentState(String currentState) {
      this.currentState = currentState;
   }

   public void setMessage(StringBuffer message) {
      this.message = message;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setOperation(String operation) {
      this.operation = operation;
   }

   public void setOptionNames(Vector optionNames) {
      this.optionNames = optionNames;
   }

   public void setOptionValues(Vector optionValues) {
      this.optionValues = optionValues;
   }

   public void setResult(String result) {
      this.result = result;
   }

   public void addTarget(String target) {
      targets.addElement(target);
   }

   public void setTarget(Vector targets) {
      this.targets = targets;
   }

   public void setID(String actionID) {
      this.actionID = actionID;
   }

   public void setActionSerializer(SerializedPlan actionSerializer) {
      this.actionSerializer = actionSerializer;
   }


   public SerializedPlan getActionSerializer() {
      return actionSerializer;
   }


   public abstract void check() throws ActionException;

   public abstract void execute() throws ActionException;

   public Context getContext() {
      return ctx;
   }

   public void setContext(Context ctx) {
      this.ctx = ctx;
   }


   /**
     * This method is used to convert the action object into a textual representation
     * which is based on the action template specified below. This method also checks
     * if the current action is valid for the states passed to it. 
     * 
     * Action Template
     * $(ACTION)operation$(NAME)name$(OPTIONS)[$(OPTION_NAME)name$(OPTION_VALUE)value]...$(DESIRED_STATE)state
     * 
     * @param: Vector states -- are the list of states for which this action must
     * be valid.
     *         
     * @return: String representing the received action
     */
   public String toString(Vector states) {
      // This is a local result, not the field of the same name, so the field keeps its value. An
      // action whose desired state is not in states yields the empty string.
      String result = "";
      // Vector.contains compares with equals, so a null desiredState matches only when states
      // itself holds a null.
      if (states.contains(desiredState)) {
         // Example: operation "start", name "a", one option ("p","1") and desired state "up" give
         // $(ACTION)start$(NAME)a$(OPTIONS)$(OPTION_NAME)p$(OPTION_VALUE)1$(DESIRED_STATE)up.
         String tmpStr = AbstractAction.ACTION + operation;
         tmpStr += ACTION_NAME + name;
         tmpStr = addOptions(tmpStr);
         tmpStr += DESIRED_STATE + desiredState;
         result = tmpStr;
      }
      return result;
   }

   private String addOptions(String str) {
      int count = 0;
      String optionName;
      String optionValue;

      // The $(OPTIONS) marker is always written, so an action without options still shows it,
      // followed directly by $(DESIRED_STATE).
      String optionsString = AbstractAction.OPTIONS;

      String tmpOptionsString = optionsString;
      // The loop length follows optionNames. Both vectors must be non-null and hold Strings, and
      // an optionValues shorter than optionNames makes elementAt throw
      // ArrayIndexOutOfBoundsException.
      while (count < optionNames.size()) {

         optionName = (String)optionNames.elementAt(count);
         optionValue = (String)optionValues.elementAt(count);

         tmpOptionsString += AbstractAction.OPTION_NAME + optionName;
         tmpOptionsString += AbstractAction.OPTION_VALUE + optionValue;
         count++;
      }

      str += tmpOptionsString;

      return str;

   }

}
