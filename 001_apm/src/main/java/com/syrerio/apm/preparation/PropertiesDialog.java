/*
 * Builds a tabbed Swing dialog that edits one activity plan's properties: name, priority,
 * notification, execution window, recurrence, expiration, targets and definition variables. Static
 * initializers load the localized labels. The constructors pick the title, OK caption and help ID
 * from their mode flags, and preparePanelCenter builds every tab's controls into instance fields.
 * A single ActionAdapter sends every control event to handleActionPerformed, whose handlers keep
 * enabled, selected and cleared states consistent. dataToGui and guiToData implement the base
 * dialog's abstract methods: the first copies an ActivityPlan into the controls, and the second
 * validates the controls and writes them back, returning true after showing an error, possibly
 * with the plan already partly updated. The tabbed pane is a static field, so every instance
 * shares the pane built most recently.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.FrequencyInformation;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.apm.preparation.editor.APMEditor;
import com.syrerio.apm.util.APMError;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.apm.util.ToolInt;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.graph.Graph;
import com.syrerio.ccm.util.gui.widget.WDButton;
import com.syrerio.ccm.util.gui.widget.WDDateTimeTextField;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDHeadingCheckBox;
import com.syrerio.apm.util.gui.widget.WDHeadingRadioButton;
import com.syrerio.apm.util.gui.widget.WDNumberTextField;
import com.syrerio.apm.util.gui.widget.WDSubsetTextField;
import com.syrerio.ccm.util.gui.widget.WDTextField;
import com.syrerio.apm.util.gui.widget.WDVariablesDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//========================================================================
//                        PropertiesDialog
//========================================================================
/**
 * This <code>PropertiesDialog</code> is a Dialog Class 
 * for Setting properties.
 */

public class PropertiesDialog extends DialogBase implements Constants, APMError
{
public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"5698-SWD \n" +
	"(C)Copyright Example Vendor 2000, 2004 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Both bundles stay null if loading fails in the first static block; the label initializer
	 * below then fails with a NullPointerException while the class is being initialized.
	 */
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	
		/** Title for PropertiesDialog for Editor */
			private static final String PROPERTIES_TITLE;

		/** Title for PropertiesDialog for Submit */
			private static final String PROPERTIES_TITLE_FOR_SUBMIT;

		/** Caption for OK button for Submit */
			private static final String PROPERTIES_SUBMIT;

		/** Title for PropertiesDialog for Update */
			private static final String PROPERTIES_TITLE_FOR_UPDATE;

		/** Caption for OK button for Update */
			private static final String PROPERTIES_COMMIT_UPDATE;

		/** Title for PropertiesDialog for Generate */
			private static final String PROPERTIES_TITLE_FOR_GENERATE;

		/** Caption for OK button for Generate */
			private static final String PROPERTIES_GENERATE;

			/** The tab name for general properties */
			private static final String PROPERTIES_GENERAL;

			/** The tab name for properties about  execution time */
			private static final String PROPERTIES_EXECUTION_TIME;

			/** The tab name for properties about frequency */
			private static final String PROPERTIES_FREQUENCY;

			/** The tab name for properties about target */
			private static final String PROPERTIES_TARGET;

			/** The tab name for properties about variables */
			private static final String PROPERTIES_VARIABLES;

			/** The label for name */
			private static final String PROPERTIES_NAME;

			/** The label for description */
			private static final String PROPERTIES_DESCRIPTION;
			
			/** The label for priority */
			private static final String PROPERTIES_PRIORITY;
			
			/** The label for termination activity */
			private static final String PROPERTIES_TERMINATION_ACTIVITY;

			/** The label for mail id */
			private static final String PROPERTIES_MAIL_ID;

			/** The button string for pause */
			private static final String PROPERTIES_PAUSE;

			/** The button string for notifying cancel preferred */
			private static final String PROPERTIES_IS_CANCEL_PREFERRED;

			/** The button string for post notice */
			private static final String PROPERTIES_POST_NOTICE;

			/** The button string for notify date */
			private static final String PROPERTIES_NOTIFY_DATE;

			/** The button string for execution time: start */
			private static final String PROPERTIES_START;

			/** The button string for execution time: complete */
			private static final String PROPERTIES_COMPLETE;

			/** The string for Properties High */
			private static final String PROPERTIES_HIGH;
			
			/** The string for Properties Medium */
			private static final String PROPERTIES_MEDIUM;
			
			/** The string for Properties Low */
			private static final String PROPERTIES_LOW;
			
			/** The label string for field input */
			private static final String PROPERTIES_HOURS;

			/** The label string for field input */
			private static final String PROPERTIES_MINUTES;

			/** The radio button string for absolute dates */
			private static final String PROPERTIES_ABSOLUTE;

			/** The radio button string for relative dates */
			private static final String PROPERTIES_RELATIVE;

			/** The label string for date */
			private static final String PROPERTIES_DATE;

			/** The label string for time */
			private static final String PROPERTIES_TIME;

			/** The button string for stop on error */
			private static final String PROPERTIES_STOP;
			
			/** The button string for cancel at cutoff */
			private static final String PROPERTIES_CANCEL;
			
			/** The button string for recursion */
			private static final String PROPERTIES_RECURSION;
			
			/** The button string for no recursion */
			private static final String PROPERTIES_NO_RECURSION;
			
			/** The label string for days of week */
			private static final String PROPERTIES_DAYS_WEEK;
			
		/** The label string for days of month */
		private static final String PROPERTIES_DAYS_MONTH;
		
		/** The label string for date interval */
			private static final String PROPERTIES_DATE_INTERVAL;
			
		/** The label string for time interval */
			private static final String PROPERTIES_TIME_INTERVAL;

		/** The header string for expiration */
		private static final String PROPERTIES_EXPIRATION;
		
		/** The header string for targets resolution */
		private static final String PROPERTIES_TARGETS_RESOLUTION;
		
		/** The button string for expiration date */
		private static final String PROPERTIES_EXPIRATION_DATE;
		
		/** The button string for stop on overlap */
		private static final String PROPERTIES_STOP_ON_OVERLAP;
		
		/** target resolution static */
		private static final String PROPERTIES_STATIC;

		/** Target resolution dynamic */
		private static final String PROPERTIES_DYNAMIC;
		
		/** The string for Target Managed Node */
		private static final String TARGET_MANAGED_NODE;
		
		/** The string for Target Label Filename */
		private static final String TARGET_LABEL_FILENAME;
		
		/** The string for set target by file */
		private static final String SET_TARGET_BY_FILE;
		
		/** The string for set target by list */
		private static final String SET_TARGET_BY_LIST;
		
		/** The string for set target list heading */
		private static final String SET_TARGET_LIST_HEADING;
		
		/** The string for target label */
		private static final String TARGET_LABEL_ADD;
		
		/** The string for value incorrect */
		private static final String VALUE_INCORRECT;
			
		/** the string for start after before */
		private static final String START_AFTER_BEFORE;
		
		/** The string for stop on error */
		private static final String STOP_ON_ERROR_ERROR;
		
		/** The string for stop on fatal */
		private static final String STOP_ON_ERROR_FATAL;
		
		/** The string for stop on warning */
		private static final String STOP_ON_ERROR_WARNING;
		
		/** The string for target types */
		private static final String TARGET_TYPES;
		
		/** The string for endpoint */
		private static final String ENDPOINT_TARGET;
		
		/** The string for device */
		private static final String DEVICE_TARGET;
		
		/** The string for user */
		private static final String USER_TARGET;

		/** The string for managed node */
		private static final String MANAGEDNODE_TARGET;
		
		/** The string for unknown */
		private static final String UNKNOWN_TARGET;

		private static final String OVERWRITE;
		private static final String SUBMIT;

		/** The string for message when a plan name is not correct */
		private static final String PLAN_NAME_INVALID;
		
			/** The string for message expiration date is earlier than start date */
			private static final String EXPIRATION_DATE_BEFORE_START;
			
			/** The string for message recursion with complete time */
		private static final String RECURSION_WITH_COMPLETE;
		
			/** The string for message expiration date is earlier than complete date */
		private static final String EXPIRATION_DATE_BEFORE_COMPLETE;
			
			/** The string for message recursion with complete absolute time */
		private static final String RECURSION_WITH_COMPLETEABS;
	
		/** The string for message target list too long */	
		private static final String TARGET_LIST_TOO_LONG;
	
		/** The string for message unable to connect to data base */	
		private static final String UNABLE_CONNECT_DATABASE;
	
		/** The string for incorrect relative date */
		private static final String INCORRECT_RELATIVE_DATE;
		
		/** The string for non-integer relative date */
		private static final String NOT_INT_RELATIVE_DATE;
		
		/** The string for blank relative date */
		private static final String BLANK_RELATIVE_DATE;
		
		/** The string for plan exists */
		private static final String PLAN_EXISTS;
	
		/** The suffix for generated plan names */
		private static final String GENERATED;

			static
			{
				// Static initializers run in textual order, so this block finishes before the
				// label block below reads nlsResources. Any exception, including a
				// ClassCastException when the bundle is not a ListResourceBundle, is only printed.
				try
				{
					nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.apm.preparation.NLSResources", Locale.getDefault());
					resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.apm.preparation.Resources", Locale.getDefault());
				}
				catch (Exception e){System.out.println("Resources could not be loaded."+e);}
			}

			/**
			 * Fills every blank-final label. Most labels get a leading space. Combo boxes later
			 * select items and compare them with equals against these same objects, so a label's
			 * stored form must match the form used in each comparison.
			 */
			static
			{
				PROPERTIES_TITLE = " " + nlsResources.getString("PropertiesTitle");
				PROPERTIES_TITLE_FOR_SUBMIT = " " + nlsResources.getString("PropertiesTitleForSubmit");
				PROPERTIES_SUBMIT = " " + nlsResources.getString("PropertiesSubmit");
				PROPERTIES_TITLE_FOR_UPDATE = " " + nlsResources.getString("PropertiesTitleForUpdate");
				PROPERTIES_COMMIT_UPDATE = " " + nlsResources.getString("PropertiesCommitUpdate");
				PROPERTIES_TITLE_FOR_GENERATE = " " + nlsResources.getString("PropertiesTitleForGenerate");
				PROPERTIES_GENERATE = " " + nlsResources.getString("PropertiesCommitUpdate");
				PROPERTIES_GENERAL = " " + nlsResources.getString("PropertiesGeneral");
				PROPERTIES_EXECUTION_TIME = " " + nlsResources.getString("PropertiesExecutionTime");
				PROPERTIES_FREQUENCY = " " + nlsResources.getString("PropertiesFrequency");
				PROPERTIES_TARGET = " " + nlsResources.getString("PropertiesTarget");
				PROPERTIES_VARIABLES = " " + nlsResources.getString("PropertiesVaribles");
				PROPERTIES_NAME = " " + nlsResources.getString("PropertiesName");
				PROPERTIES_DESCRIPTION = " " + nlsResources.getString("PropertiesDescription");
				PROPERTIES_PRIORITY = " " + nlsResources.getString("PropertiesPriority");
				PROPERTIES_TERMINATION_ACTIVITY = " " + nlsResources.getString("PropertiesTerminationActivity");
				PROPERTIES_MAIL_ID = " " + nlsResources.getString("PropertiesMailId");
				PROPERTIES_PAUSE = " " + nlsResources.getString("PropertiesPause");
				PROPERTIES_IS_CANCEL_PREFERRED = " " + nlsResources.getString("PropertiesIsCancelPreferredStatus");
				PROPERTIES_POST_NOTICE = " " + nlsResources.getString("PropertiesPostNotice");
				PROPERTIES_NOTIFY_DATE = " " + nlsResources.getString("PropertiesNotifyDate");
				PROPERTIES_START = " " + nlsResources.getString("PropertiesStart");
				PROPERTIES_COMPLETE = " " + nlsResources.getString("PropertiesComplete");
				// The priority labels have no leading space. getIntPriority compares the combo
				// selection with these exact strings, and getStringPriority hands them back to the
				// combo.
				PROPERTIES_HIGH = nlsResources.getString("PropertiesHigh");
				PROPERTIES_MEDIUM = nlsResources.getString("PropertiesMedium");
				PROPERTIES_LOW = nlsResources.getString("PropertiesLow");
				PROPERTIES_HOURS = " " + nlsResources.getString("PropertiesHours");
				PROPERTIES_MINUTES = " " + nlsResources.getString("PropertiesMinutes");
				PROPERTIES_ABSOLUTE = " " + nlsResources.getString("PropertiesAbsoluteComplete");
				PROPERTIES_RELATIVE = " " + nlsResources.getString("PropertiesRelativeComplete");
				PROPERTIES_DATE = " " + nlsResources.getString("PropertiesDate");
				PROPERTIES_TIME = " " + nlsResources.getString("PropertiesTime");
				PROPERTIES_STOP = " " + nlsResources.getString("PropertiesStop");
				PROPERTIES_CANCEL = " " + nlsResources.getString("PropertiesCancel");
				PROPERTIES_RECURSION = " " + nlsResources.getString("PropertiesRecursion");
				PROPERTIES_NO_RECURSION = " " + nlsResources.getString("PropertiesNoRecursion");
				PROPERTIES_DAYS_WEEK = " " + nlsResources.getString("PropertiesDaysWeek");
				PROPERTIES_DAYS_MONTH = " " + nlsResources.getString("PropertiesDaysMonth");
				PROPERTIES_DATE_INTERVAL = " " + nlsResources.getString("PropertiesDateInterval");
				PROPERTIES_TIME_INTERVAL = " " + nlsResources.getString("PropertiesTimeInterval");
				PROPERTIES_EXPIRATION = " " + nlsResources.getString("PropertiesExpiration");
				PROPERTIES_TARGETS_RESOLUTION = " " + nlsResources.getString("PropertiesTargetsResolution");
				PROPERTIES_EXPIRATION_DATE = " " + nlsResources.getString("PropertiesExpirationDate");
				PROPERTIES_STOP_ON_OVERLAP = " " + nlsResources.getString("PropertiesStopOnOverlap");
				PROPERTIES_STATIC = " " + nlsResources.getString("PropertiesStatic");
				PROPERTIES_DYNAMIC = " " + nlsResources.getString("PropertiesDynamic");
				TARGET_MANAGED_NODE = " " + nlsResources.getString("TargetManagedNode");
				TARGET_LABEL_FILENAME = " " + nlsResources.getString("TargetLabelFilename");
				SET_TARGET_BY_FILE = " " + nlsResources.getString("SetTargetByFile");
				SET_TARGET_BY_LIST = " " + nlsResources.getString("SetTargetByList");
				SET_TARGET_LIST_HEADING = " " + nlsResources.getString("SetTargetListHeading");
				TARGET_LABEL_ADD = " " + nlsResources.getString("AddLabel");
				VALUE_INCORRECT = " " + nlsResources.getString("ValueIncorrect");
				START_AFTER_BEFORE = " " + nlsResources.getString("StartAfterBefore");
				STOP_ON_ERROR_ERROR = " " + nlsResources.getString("StopOnErrorError");
				STOP_ON_ERROR_FATAL = " " + nlsResources.getString("StopOnErrorFatal");
				STOP_ON_ERROR_WARNING = " " + nlsResources.getString("StopOnErrorWarning");
				TARGET_TYPES = " " + nlsResources.getString("TargetTypes");
				ENDPOINT_TARGET = " " + nlsResources.getString("Endpoint");
				DEVICE_TARGET = " " + nlsResources.getString("Device");
				USER_TARGET = " " + nlsResources.getString("User");
				MANAGEDNODE_TARGET = " " + nlsResources.getString("ManagedNode");
				UNKNOWN_TARGET = " " + nlsResources.getString("Unknown");
				OVERWRITE = " " + nlsResources.getString("Overwrite");
				SUBMIT = " " + nlsResources.getString("Submit");
				PLAN_NAME_INVALID = " " + nlsResources.getString("PlanNameInvalid");
				EXPIRATION_DATE_BEFORE_START = " " + nlsResources.getString("ExirationDateBeforeStart");
				RECURSION_WITH_COMPLETE = " " + nlsResources.getString("RecursionWithComplete");
				EXPIRATION_DATE_BEFORE_COMPLETE = " " + nlsResources.getString("ExirationDateBeforeComplete");
				RECURSION_WITH_COMPLETEABS = " " + nlsResources.getString("RecursionWithCompleteAbs");
				TARGET_LIST_TOO_LONG = " " + nlsResources.getString("TargetListTooLong");
				// The message texts from here on are used in error dialogs and get no leading
				// space.
				UNABLE_CONNECT_DATABASE = nlsResources.getString("UnableConnectDatabase");
				INCORRECT_RELATIVE_DATE = nlsResources.getString("IncorrectRelativeDate");
				NOT_INT_RELATIVE_DATE = nlsResources.getString("NotIntRelativeDate");
				BLANK_RELATIVE_DATE =  nlsResources.getString("BlankRelativeDate");
				PLAN_EXISTS =  nlsResources.getString("PlanExists");
				GENERATED =  nlsResources.getString("generated");				

				// The arrays are built after the labels because they hold the label objects
				// themselves. Array order becomes combo index order, so the first entry is the
				// default selection, for example High for priority and Warning for stop-on-error.
				PRIORITY = 
				new String[]
				{
					PROPERTIES_HIGH,
					PROPERTIES_MEDIUM,
					PROPERTIES_LOW,
				};
				
				TARGETS_RESOLUTION = 
				new String[]
				{
					PROPERTIES_STATIC,
					PROPERTIES_DYNAMIC,
				};
				
				STOP_ON_ERROR = 
				new String[]
				{
					STOP_ON_ERROR_WARNING,
					STOP_ON_ERROR_ERROR,
					STOP_ON_ERROR_FATAL,
				};
				PRE_EVAL_COND_LABEL = nlsResources.getString("PreEvalCondition");
				VARIABLE_VALUES_INCORRECT = nlsResources.getString("VariableValuesIncorrect");
				VARIABLE_NAME_DUPLICATE = nlsResources.getString("VariableNameDuplicate");

				// The index order of this array matters: handleTargetTypes treats indexes 1 and 4
				// (Device and Unknown) as having no browser, and getTargetTypeByComboBox maps each
				// index to a numeric type code.
				TYPES = 
				new String[]
				{
					ENDPOINT_TARGET,
					DEVICE_TARGET,
					USER_TARGET,
					MANAGEDNODE_TARGET,
					UNKNOWN_TARGET,
				};
			}

	/**
	 * Passed to the mail field's JTextField constructor; a null text gives an empty field.
	 */
	private final String TEXT_MAIL_TO  = null;
		
    private static final String PRIORITY[];
    private static final String TARGETS_RESOLUTION[];
    private static final String STOP_ON_ERROR[];
    
    /**
     * Set only by the seven-argument constructor. When true, the general tab gets the
     * pre-evaluate-conditions check box, so checkEvalConditions stays null in every other mode.
     */
    private boolean isSubmitPanel = false;
    private static final String[] TYPES;
	
	private static final String PRE_EVAL_COND_LABEL;
	private static final String VARIABLE_VALUES_INCORRECT;
	private static final String VARIABLE_NAME_DUPLICATE;

	/**
	 * Inner class, so it can reach the enclosing dialog's handleActionPerformed. A single
	 * instance, actionAdapter, is registered on every interactive control, and the handler tells
	 * sources apart by identity.
	 */
	public class ActionAdapter implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			handleActionPerformed(event);
		}
	}
	
	/**
	 * Static nested listener that holds its dialog explicitly and is attached only by the
	 * five-argument constructor.
	 */
	static class SymFocus extends FocusAdapter
	{
		private final PropertiesDialog owner;
		SymFocus(PropertiesDialog dialog){owner = dialog;}
		
		public void focusLost(FocusEvent event)
		{
			// Forwards only focus losses of the dialog window itself; losses on child components
			// are ignored.
			if(event.getSource() == owner)
			owner.PropertiesDialog_focusLost(event);
		}
	}
	
	void PropertiesDialog_focusLost(FocusEvent event)
	{
	}
		 
		private JPanel panel;
		/**
		 * Static, so a newly built dialog replaces the pane that earlier instances point to;
		 * dataToGui re-enables whichever pane was built last.
		 */
		private static JTabbedPane tabbedPane;	

			// for General tab ***************************************
			private JTextField textName;
			private JTextField textDescription;
			private JTextField  textMailId;
			private JComboBox   comboPriority;
			private JTextField  textTermActivity;

			/**
			 * The draft, template and not-save check boxes are never created in this class, so
			 * these fields stay null.
			 */
			private JCheckBox   checkSaveAsDraft;
			private JCheckBox   checkSaveAsTemplete;
			private JCheckBox   checkNotSave;
			private JCheckBox   checkPause;
			private JCheckBox   checkPostNotice;
			private JCheckBox   checkEvalConditions;

			private JCheckBox   checkNotifyDate;			
			private JTextField  textHoursNotify;
			private JTextField  textMinutesNotify;

			private WDDateTimeTextField dateTimeNotify;
			private JRadioButton radioAbsoluteNotify;
			private JRadioButton radioRelativeNotify;
			
			private JCheckBox   checkOverride;
			private JCheckBox   checkSubmit;
			
			private JCheckBox  checkIsCancelPreferred;
			
			// for Execution time tab ***************************************
			private JTextField  textHours;
			private JTextField  textMinutes;
			private JTextField  textHoursExp;
			private JTextField  textMinutesExp;
			
			private WDDateTimeTextField dateTimeStart;
			private WDDateTimeTextField dateTimeEnd;
			
			private JComboBox textStop;
			private JCheckBox checkCutoff;
			private JCheckBox headingStart;
			private JCheckBox headingComplete;
			private JCheckBox checkStopOnError;
			
			// for Frequency tab ***************************************
			private ButtonGroup recursionButtonGroup;
			private JRadioButton rButtonNoRecurs;
			private JRadioButton rButtonWeek;
			private JRadioButton rButtonMonth;
			private JRadioButton rButtonDate;
			private JRadioButton rButtonTime;
			
			private JRadioButton radioRelativeComp;
			private JRadioButton radioAbsoluteComp;
			private JRadioButton radioAbsoluteExp;
			private JRadioButton radioRelativeExp;
			
			private JTextField textDaysWeek;
			private JTextField textDaysMonth;
			private JTextField textDate;
			private JTextField textTime;

			private JComboBox textRecurStop;
		
			private JTextField  textExpirYear;
			private JTextField  textExpirMonth;
			private JTextField  textExpirDay;
			private WDDateTimeTextField textExpirDate;

			private JComboBox comboTarget;
			private JCheckBox checkStop;
			private JCheckBox headingExpir;
			private JCheckBox checkRecStopOnError;

			/**
			 * Written only by getRecursionType; holds the last recursion code, 0 for none through
			 * 4 for time interval.
			 */
			private int recursType;

			private JComboBox  targetTypes;

			/**
			 * Shared between getRecursionType, which sets it to the text of the active frequency
			 * field (null for no recursion), and guiToData, which validates and stores it right
			 * after that call.
			 */
			private String value;
			/**
			 * Holds the target-resolution label chosen in dataToGui, which is then selected in
			 * comboTarget.
			 */
			private String status;
			private Frame  frame;
			
			private String description;

			private boolean enabled;
			private boolean enableContainer;
			
			/**
			 * Generate mode hides the Frequency and Variables tabs, adds the Overwrite and Submit
			 * boxes, and makes dataToGui propose a new unused plan name.
			 */
			private boolean generatePanel = false;
			private static boolean visibilityTabbedPane= true;

			/**
			 * Always created, because dataToGui and guiToData pass targets through it even when
			 * its tab is not shown.
			 */
			private AddTargetPanel addTargetPanel;
			private WDHeadingRadioButton checkTargetByList;
			private WDHeadingRadioButton checkTargetByFile;
			private ButtonGroup buttonGroupTarget;
			private JTextField textFileVar;
			private JTextField textManagedNodeVar;
			private JTextField textTargetListVar;
			private WDButton targetBrowserButton = new WDButton("    ...    ");
			/**
			 * Initialized but not read by the methods shown here.
			 */
			private Vector activities = new Vector();
			private PlanManager planManager;
			/**
			 * Set by guiToData when PlanManager.renamePlan reports a rename; read through
			 * isNewPlan.
			 */
			private boolean newPlan = false;
			private boolean updatePanel = false;
			private WDVariablesDialog variablesDialog;

			/**
			 * Replaced by the object passed to dataToGui or guiToData, so it always refers to the
			 * plan most recently transferred.
			 */
			private ActivityPlan activityPlanData = new ActivityPlan();
			/**
			 * Created at field initialization, before any constructor body runs, so the panel
			 * builders can register it on controls.
			 */
			private ActionAdapter actionAdapter = new ActionAdapter();
		
		/**
		 * Plain editor or update mode with the focus listener attached. Generate and submit-option
		 * modes are off.
		 */
		public PropertiesDialog(Frame frame, boolean enabled, boolean enableContainer, PlanManager planManager, boolean updatePanel)
		{
			this(frame, enabled, enableContainer, planManager, updatePanel, false, false);
			// Attached after the delegated constructor has built all panels.
			addFocusListener(new SymFocus(this));
		}
		
		/**
		 * Main constructor. The flags chosen here are read again by the panel builders, so they
		 * must be stored before preparePanelCenter runs. enabled controls editability and which
		 * tabs appear, enableContainer decides whether dataToGui locks the controls, and
		 * generatePanel, updatePanel and isSubmitPanel choose the mode.
		 */
		public PropertiesDialog(	Frame frame, boolean enabled, boolean enableContainer, PlanManager planManager, boolean updatePanel, boolean generatePanel, boolean isSubmitPanel	
								)
		{
			super(frame);		
			
			this.frame           		= frame;
			this.enabled         		= enabled;
			this.enableContainer 		= enableContainer;
			this.generatePanel 	 		= generatePanel;
			this.planManager	 		= planManager;
			this.updatePanel     		= updatePanel;
			this.isSubmitPanel			= isSubmitPanel;
						
			// Title selection: update mode wins over the enabled flag, and a non-editable,
			// non-update dialog becomes the submit dialog with its own OK caption. Generate mode
			// then overrides whatever was chosen. For example, enabled true with generatePanel
			// true gets the Generate title.
			if(updatePanel == false){
				if(enabled==false){
					setOKButtonCaption(PROPERTIES_SUBMIT);
					setTitle(PROPERTIES_TITLE_FOR_SUBMIT);
				}else
					setTitle(PROPERTIES_TITLE);
			}else{
				setOKButtonCaption(PROPERTIES_COMMIT_UPDATE);
				setTitle(PROPERTIES_TITLE_FOR_UPDATE);
			}
			
			if(this.generatePanel){
				setOKButtonCaption(PROPERTIES_GENERATE);
				setTitle(PROPERTIES_TITLE_FOR_GENERATE);
			}

			// Fixed initial size in pixels; the user can still resize.
			setSize(780, 700);
			setResizable(true);

			// Builds every tab and creates all control fields; the focus and help setup below
			// depend on controls that exist only after this call.
			panel = preparePanelCenter();

						
			super.getCenterPanel().setLayout(new BorderLayout());
			super.getCenterPanel().add("Center", panel);

			// textName is null until preparePanelCenter has run, so this call must stay after it.
			if(enableContainer)
			{
				setFocusedComponent(textName);
			}
			
			// Help ID precedence differs from the title: enabled is checked first, so an editable
			// dialog in generate mode still gets the Editor help ID while its title says Generate.
			if(enabled)
				CSH.setHelpIDString(helpButton, getClass().getName() + ".Editor");
			else if(generatePanel)
				CSH.setHelpIDString(helpButton, getClass().getName() + ".Generate");
			else if(updatePanel)
				CSH.setHelpIDString(helpButton, getClass().getName() + ".Update");
			else CSH.setHelpIDString(helpButton, getClass().getName() + ".Monitor");
		}

		/**
		 * Convenience form for a non-update dialog; it goes through the five-argument constructor,
		 * so the focus listener is attached too.
		 */
		public PropertiesDialog(	Frame frame, boolean enabled, boolean enableContainer, PlanManager planManager
								)
		{
			this(frame, enabled, enableContainer, planManager, false);
		}

		
			/** Prepares the center panel */
			private JPanel preparePanelCenter()
			{
				// GridLayout with no arguments gives one cell, so the tabbed pane fills the panel;
				// the "Center" constraint has no effect under this layout.
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridLayout());
				
				// Assigns the shared static pane; see its declaration.
				tabbedPane = new JTabbedPane();
				result.add("Center", tabbedPane);

				// General
				JPanel genPanel = preparePanelGeneral();
				tabbedPane.addTab(PROPERTIES_GENERAL, genPanel);
				tabbedPane.setSelectedIndex(0);
				
				// Execution time
				JPanel exeTimePanel = preparePanelExecutionTime();
				tabbedPane.addTab(PROPERTIES_EXECUTION_TIME, exeTimePanel);
				
				// Frequency
				JPanel freqPanel = preparePanelFrequency();
				// The Frequency panel is always built, even when the tab is hidden in generate
				// mode, because dataToGui and guiToData read its radio buttons and fields
				// unconditionally.
				if(generatePanel == false){
					tabbedPane.addTab(PROPERTIES_FREQUENCY, freqPanel);
				}
				
				// Target
				addTargetPanel = 
					new AddTargetPanel(frame, enableContainer, enabled);
				
				// The Target tab exists only in the editable dialog. It is then disabled as soon
				// as any node in the current activity graph has at least one target spec of its
				// own, so plan-level and activity-level targets are not both edited here.
				if(enabled){
					tabbedPane.addTab(PROPERTIES_TARGET, addTargetPanel);	
					int indexPos = tabbedPane.indexOfTab(PROPERTIES_TARGET);
					if(indexPos != -1){
						// The graph comes from a static accessor on ActivityData; when it is null
						// the tab stays enabled.
						Graph graph = ActivityData.getGraph();
						if(graph != null){
							Vector nodes =
								graph.getModel().getNodes();
							// Every node is cast to ActivityData, so the graph model must contain
							// only that type. The loop stops at the first node with targets.
							for(int i = 0; i < nodes.size(); ++i){
								Activity actData = (ActivityData)nodes.elementAt(i);
								
								// The plan target tab is disabled when an activity already has its own targets
								if(actData.getTargetsSpecs() != null
									&& actData.getTargetsSpecs().getSpecsNum() > 0){
									tabbedPane.setEnabledAt(indexPos, false);	
									break;								
								}
							}
						}
					}
				}
				
				// Definition Variables
				JPanel varPanel = preparePanelDefinitionVariables();
				// Built in every mode, because variablesDialog is created inside it and both
				// data-transfer methods use it.
				if(generatePanel == false){
					tabbedPane.addTab(PROPERTIES_VARIABLES, varPanel);
				}
				
				return result;
			}

			/** Prepares the general panel - bottom left */
				private JPanel preparePanelGeneralBottomLeft()
				{

				// Rows 8 to 10 of a GridBagLayout; the pause and cancel-preferred boxes do not
				// stretch, while post-notice fills the row.
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				checkPause = new JCheckBox(PROPERTIES_PAUSE);
				Tool.addToGridBagLayout(result, checkPause, 0, 8, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);

				checkPostNotice = new JCheckBox(PROPERTIES_POST_NOTICE);
				Tool.addToGridBagLayout(result, checkPostNotice, 0, 9, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);
				checkPostNotice.setEnabled(true);
				
				// Its state is saved in the plan variables under ISCANCELPREFERRED rather than in
				// a plan field; see guiToData.
				checkIsCancelPreferred = new JCheckBox(PROPERTIES_IS_CANCEL_PREFERRED);
				Tool.addToGridBagLayout(result, checkIsCancelPreferred, 0, 10, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);								
				
				// Only the submit-option dialog gets this box, so every later use must check for
				// null.
				if(isSubmitPanel){
					checkEvalConditions = new JCheckBox(PRE_EVAL_COND_LABEL);
					Tool.addToGridBagLayout(result, checkEvalConditions, 0, 10, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 35, 20, 0, 5);								
					checkEvalConditions.setEnabled(true);
				}
				
				return result;
				}

				
			/** Prepares the general panel - bottom right */
				private JPanel preparePanelGeneralBottomRight()
				{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				// Master switch for the notification controls below. They start disabled, with
				// absolute preselected, and handleActionPerformedCheckNotifyDate enables them.
				checkNotifyDate = new WDHeadingCheckBox(PROPERTIES_NOTIFY_DATE);
				Tool.addToGridBagLayout(result, checkNotifyDate, 1, 8, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 1.0, 0, 0, 0, 20);
				checkNotifyDate.addActionListener(actionAdapter);

				// Groups the absolute and relative notify radios so only one can be selected.
				ButtonGroup buttonGroup1 = new ButtonGroup();
				
				radioAbsoluteNotify = new WDHeadingRadioButton(PROPERTIES_ABSOLUTE);				
				Tool.addToGridBagLayout(result, radioAbsoluteNotify, 1, 9, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 5, 35, 0, 35);
				radioAbsoluteNotify.addActionListener(actionAdapter);
				// Disabled until the notify-date box is checked, but still preselected so the
				// absolute mode is the default once enabled.
				radioAbsoluteNotify.setEnabled(false);
				radioAbsoluteNotify.setSelected(true);
				buttonGroup1.add(radioAbsoluteNotify);				

				// The constructor arguments are passed to WDDateTimeTextField unexplained. Entry
				// starts disabled and uses setEnable, the widget's own method, rather than
				// setEnabled.
				dateTimeNotify = new WDDateTimeTextField(1, 2);
				Tool.addToGridBagLayout(result, dateTimeNotify, 1, 10, 0, 2, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 2, 50, 10, 50);
				dateTimeNotify.setEnable(false);

				radioRelativeNotify = new WDHeadingRadioButton(PROPERTIES_RELATIVE);				
				Tool.addToGridBagLayout(result, radioRelativeNotify, 1, 12, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 5, 35, 0, 35);
				radioRelativeNotify.addActionListener(actionAdapter);
				radioRelativeNotify.setEnabled(false);
				buttonGroup1.add(radioRelativeNotify);
				
				JLabel labelHours = new JLabel(PROPERTIES_HOURS);
				Tool.addToGridBagLayout(result, labelHours, 1, 13, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 50, 0, 0);
				JLabel labelMinutes = new JLabel(PROPERTIES_MINUTES);
				Tool.addToGridBagLayout(result, labelMinutes, 2, 13, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 0, 10, 0, 50);

				// Relative notify offset entered as hours and minutes, each fixed at 50 by 20
				// pixels. guiToData joins them as "hours:minutes" after validation.
				textHoursNotify = new WDTextField(WDTextField.NUMERIC, false);
				textHoursNotify.setPreferredSize(new Dimension(50, 20));
				textHoursNotify.setMaximumSize(new Dimension(50, 20));
				textHoursNotify.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textHoursNotify, 1, 14, 1, 1, 
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 50, 0, 0);
				textHoursNotify.setEnabled(false);
				textMinutesNotify = new WDTextField(WDTextField.NUMERIC, false);
				textMinutesNotify.setPreferredSize(new Dimension(50, 20));
				textMinutesNotify.setMaximumSize(new Dimension(50, 20));
				textMinutesNotify.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textMinutesNotify, 2, 14, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.5, 0.0, 2, 10, 0, 50);
				textMinutesNotify.setEnabled(false);

				return result;
				}

				
			/** Prepares the general panel */
				private JPanel preparePanelGeneral()
				{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				// Shared grid: columns 0 and 1 hold label/field pairs in rows 1 to 6, the two
				// bottom panels sit in row 7, and generate mode adds a row 8.
				WDHeading headerPanel = new WDHeading(PROPERTIES_GENERAL);
				
				Tool.addToGridBagLayout(result, headerPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 5, 0, 5);
					
				JLabel labelName = new JLabel(PROPERTIES_NAME);
				Tool.addToGridBagLayout(result, labelName, 0, 1, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 20);
				JLabel labelDescription = new JLabel(PROPERTIES_DESCRIPTION);
				Tool.addToGridBagLayout(result, labelDescription, 1, 1, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 20);
				// Name field. In generate mode dataToGui fills it with a proposed new name, and
				// guiToData may rename the plan from it.
				textName = new WDTextField(100, false);
				Tool.addToGridBagLayout(result, textName, 0, 2, 1, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5);
				textDescription = new WDTextField(251, false);
				Tool.addToGridBagLayout(result, textDescription, 1, 2, 1, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 10, 20);
				textDescription.setEnabled(enabled);
				

				JLabel labelPriority = new JLabel(PROPERTIES_PRIORITY);
				Tool.addToGridBagLayout(result, labelPriority, 0, 3, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);
				JLabel labelTermActivity = new JLabel(PROPERTIES_TERMINATION_ACTIVITY);
				Tool.addToGridBagLayout(result, labelTermActivity, 1, 3, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 20);
				// Items are the PRIORITY labels; getStringPriority and getIntPriority convert them
				// to and from the numeric priority.
				comboPriority = new JComboBox(PRIORITY);
				Tool.addToGridBagLayout(result, comboPriority, 0, 4, 1, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5);
				textTermActivity = new JTextField();
				Tool.addToGridBagLayout(result, textTermActivity, 1, 4, 1, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 10, 20);
				textTermActivity.setEnabled(false);

				JLabel labelMailId = new JLabel(PROPERTIES_MAIL_ID);
				Tool.addToGridBagLayout(result, labelMailId, 0, 5, 2, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 20);
				// A blank mail field is saved as null by guiToData.
				textMailId = new JTextField(TEXT_MAIL_TO);
				Tool.addToGridBagLayout(result, textMailId, 0, 6, 2, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 20);

				// Both bottom panels must be built before the generate block below, which reaches
				// into their check boxes.
				JPanel preparePanelRight = preparePanelGeneralBottomRight();
				Tool.addToGridBagLayout(result, preparePanelRight, 1, 7, 1, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 40, 5, 0, 0);

				JPanel preparePanel = preparePanelGeneralBottomLeft();
				Tool.addToGridBagLayout(result, preparePanel, 0, 7, 1, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 40, 5, 0, 0);

				// Generate-mode extras. The Overwrite and Submit boxes are written to the plan by
				// guiToData, and the description stays editable even when enabled is false.
				if(generatePanel){
					checkOverride = new JCheckBox(OVERWRITE);
					Tool.addToGridBagLayout(result, checkOverride, 0, 8, 1, 1, 0, 18, 1.0, 1.0, 5, 20, 0, 5);
					checkOverride.setEnabled(true);
					
					checkSubmit = new JCheckBox(SUBMIT);
					Tool.addToGridBagLayout(result, checkSubmit, 1, 8, 1, 1, 0, 18, 1.0, 1.0, 5, 0, 0, 20);
					checkSubmit.setEnabled(true);
					
					checkPostNotice.setEnabled(true);
					checkNotifyDate.setEnabled(true);
								
					textTermActivity.setEnabled(false);
					textDescription.setEnabled(true);
				}
				
				return result;
				}

			/** Prepares the execution time panel */
				private JPanel preparePanelExecutionTime()
				{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				WDHeading headerPanel = new WDHeading(PROPERTIES_EXECUTION_TIME);
				Tool.addToGridBagLayout(result, headerPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 5, 0, 5);
				// Unchecking this box clears the start date, and guiToData then stores null as the
				// start.
				headingStart = new WDHeadingCheckBox(PROPERTIES_START);
				Tool.addToGridBagLayout(result, headingStart, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 10, 20, 0, 20);
				headingStart.addActionListener(actionAdapter);

				// The constructor arguments are passed to WDDateTimeTextField unexplained; the
				// point offsets below position its date and time popups.
				dateTimeStart = new WDDateTimeTextField(1, 2);
				Tool.addToGridBagLayout(result, dateTimeStart, 0, 2, 1, 2, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 10, 35, 0, 35);
				// Fixed offsets for the date and time popups
				dateTimeStart.setLocationOffsetDate(new Point(314,0));
				dateTimeStart.setLocationOffsetTime(new Point(43,0));

				headingComplete = new WDHeadingCheckBox(PROPERTIES_COMPLETE);
				Tool.addToGridBagLayout(result, headingComplete, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 10, 20, 0, 20);

				headingComplete.addActionListener(actionAdapter);
				
				// Groups the absolute and relative completion radios.
				// handleActionPerformedRadioComplete enables either the end date or the hours and
				// minutes fields to match the selection.
				ButtonGroup buttonGroup1 = new ButtonGroup();
				
				radioAbsoluteComp = new WDHeadingRadioButton(PROPERTIES_ABSOLUTE);				
				Tool.addToGridBagLayout(result, radioAbsoluteComp, 1, 2, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 5, 35, 0, 35);
				radioAbsoluteComp.addActionListener(actionAdapter);
				radioAbsoluteComp.setSelected(true);
				buttonGroup1.add(radioAbsoluteComp);				

				// Absolute completion date; used only while the Complete box is checked and
				// absolute is selected.
				dateTimeEnd = new WDDateTimeTextField(1, 2);
				Tool.addToGridBagLayout(result, dateTimeEnd, 1, 3, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 2, 50, 0, 50);

				radioRelativeComp = new WDHeadingRadioButton(PROPERTIES_RELATIVE);
				
				Tool.addToGridBagLayout(result, radioRelativeComp, 1, 4, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 5, 35, 0, 35);
				radioRelativeComp.addActionListener(actionAdapter);
				buttonGroup1.add(radioRelativeComp);
				
				JLabel labelHours = new JLabel(PROPERTIES_HOURS);
				Tool.addToGridBagLayout(result, labelHours, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 50, 0, 0);
				JLabel labelMinutes = new JLabel(PROPERTIES_MINUTES);
				Tool.addToGridBagLayout(result, labelMinutes, 2, 5, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 0, 10, 0, 50);

				
				// Relative completion offset. guiToData requires minutes of 59 or less and rejects
				// 0 hours with 0 minutes.
				textHours = new WDNumberTextField(false);
				
				textHours.setPreferredSize(new Dimension(50, 20));
				textHours.setMaximumSize(new Dimension(50, 20));
				textHours.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textHours, 1, 6, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 50, 0, 0);
				
				textMinutes = new WDNumberTextField(false);
				textMinutes.setPreferredSize(new Dimension(50, 20));
				textMinutes.setMaximumSize(new Dimension(50, 20));
				textMinutes.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textMinutes, 2, 6, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 2, 10, 0, 50);
				
				checkStopOnError = new WDHeadingCheckBox(PROPERTIES_STOP);
				Tool.addToGridBagLayout(result, checkStopOnError, 0, 7, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.5, 0.0, 15, 20, 0, 20);
				checkStopOnError.addActionListener(actionAdapter);

				// Items are the STOP_ON_ERROR labels in Warning, Error, Fatal order, mapped to
				// levels 1, 2 and 3 by guiToData.
				textStop = new JComboBox(STOP_ON_ERROR);
				Tool.addToGridBagLayout(result, textStop, 0, 8, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.5, 0.0, 2, 35, 0, 35);
				textStop.setEnabled(enabled);
				
				// Cancel-at-cutoff. It is enabled only while the Complete box is checked, and
				// unchecking Complete clears it.
				checkCutoff = new JCheckBox(PROPERTIES_CANCEL, false);
				Tool.addToGridBagLayout(result, checkCutoff, 1, 8, 0, 1, 0, 18, 0.5, 1.0, 2, 20, 0, 20);
				checkCutoff.setEnabled(enabled);
				
				return result;
				}

			/** Prepares the Frequency panel */
				private JPanel preparePanelFrequency()
				{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				// The five recursion radios share one group, and their order matches the codes 0
				// to 4 used by enableFrequencyInformation and getRecursionType.
				recursionButtonGroup = new ButtonGroup();
				
				WDHeading headerPanel = new WDHeading(PROPERTIES_FREQUENCY);
				Tool.addToGridBagLayout(result, headerPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 15, 5, 0, 5);
				WDHeading headerPanelRecursion = new WDHeading(PROPERTIES_RECURSION);
				Tool.addToGridBagLayout(result, headerPanelRecursion, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 15, 20, 0, 20);

				// Each radio's handler enables only its own value field and clears all the others.
				rButtonNoRecurs = new JRadioButton(PROPERTIES_NO_RECURSION);
				recursionButtonGroup.add(rButtonNoRecurs);
				Tool.addToGridBagLayout(result, rButtonNoRecurs, 0, 2, 2, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 35, 0, 5);
				rButtonNoRecurs.addActionListener(actionAdapter);
				
				rButtonWeek = new JRadioButton(PROPERTIES_DAYS_WEEK);
				recursionButtonGroup.add(rButtonWeek);
				Tool.addToGridBagLayout(result, rButtonWeek, 0, 3, 2, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 35, 0, 5);
				rButtonWeek.addActionListener(actionAdapter);

				rButtonMonth = new JRadioButton(PROPERTIES_DAYS_MONTH);
				recursionButtonGroup.add(rButtonMonth);
				Tool.addToGridBagLayout(result, rButtonMonth, 2, 3, 1, 1, GridBagConstraints.NONE
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
				rButtonMonth.addActionListener(actionAdapter);

				rButtonDate = new JRadioButton(PROPERTIES_DATE_INTERVAL);
				recursionButtonGroup.add(rButtonDate);
				Tool.addToGridBagLayout(result, rButtonDate, 3, 3, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
				rButtonDate.addActionListener(actionAdapter);

				rButtonTime = new JRadioButton(PROPERTIES_TIME_INTERVAL);
				recursionButtonGroup.add(rButtonTime);
				Tool.addToGridBagLayout(result, rButtonTime, 4, 3, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 35);
				rButtonTime.addActionListener(actionAdapter);

				// Input hints for the week and month fields: comma-separated day numbers, 1 to 7
				// for weekdays and 1 to 31 for days of the month.
				JLabel labelDays = new JLabel("(1,2,3...  1-7)");
				Tool.addToGridBagLayout(result, labelDays, 0, 4, 2, 1, 0, 18, 1.0, 0.0, 0, 50, 0, 5);
				JLabel labelMonth = new JLabel("(1,2,3...  1-31)");
				Tool.addToGridBagLayout(result, labelMonth, 2, 4, 1, 1, 0, 18, 1.0, 0.0, 0, 20, 0, 5);
				JLabel labelDate = new JLabel(PROPERTIES_DATE);
				Tool.addToGridBagLayout(result, labelDate, 3, 4, 1, 1, 0, 18, 1.0, 0.0, 0, 20, 0, 5);
				JLabel labelTime = new JLabel(PROPERTIES_TIME);
				Tool.addToGridBagLayout(result, labelTime, 4, 4, 1, 1, 0, 18, 1.0, 0.0, 0, 20, 0, 35);
				// The first constructor argument selects the kind of subset each field accepts;
				// guiToData sends the text through ToolInt.checkTheValuesOfFrequency.
				textDaysWeek = new WDSubsetTextField(WDTextField.WEEK, false);
				Tool.addToGridBagLayout(result, textDaysWeek, 0, 5, 2, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 35, 0, 5);
				textDaysMonth = new WDSubsetTextField(WDTextField.MONTH, false);
				Tool.addToGridBagLayout(result, textDaysMonth, 2, 5, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 0, 5);
				textDate = new WDSubsetTextField(WDTextField.DATE, false);
				Tool.addToGridBagLayout(result, textDate, 3, 5, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 0, 5);
				textTime = new WDSubsetTextField(WDTextField.HOUR, false);
				Tool.addToGridBagLayout(result, textTime, 4, 5, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 0, 35);

				// Expiration
				WDHeading headerPanelExpir = new WDHeading(PROPERTIES_EXPIRATION);
				Tool.addToGridBagLayout(result, headerPanelExpir, 0, 7, 3, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 50, 20, 0, 20);

				WDHeading headerPanelTarget = new WDHeading(PROPERTIES_TARGETS_RESOLUTION);
				Tool.addToGridBagLayout(result, headerPanelTarget, 3, 7, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 50, 5, 0, 20);

				// Expiration is enabled only when a recursion type is active
				// (enableFrequencyInformation). Checking it enables the absolute and relative
				// radios below.
				headingExpir = new WDHeadingCheckBox(PROPERTIES_EXPIRATION_DATE);
				Tool.addToGridBagLayout(result, headingExpir, 0, 8, 2, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 35, 0, 10);
					headingExpir.addActionListener(actionAdapter);

				// Stop-on-overlap is saved to the frequency information by guiToData; choosing no
				// recursion checks it.
				checkStop = new JCheckBox(PROPERTIES_STOP_ON_OVERLAP, false);
				Tool.addToGridBagLayout(result, checkStop, 2, 11, 1, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 10, 0, 5);

				// Static or dynamic target resolution, saved as a boolean on the frequency
				// information.
				comboTarget = new JComboBox(TARGETS_RESOLUTION);
				Tool.addToGridBagLayout(result, comboTarget, 3, 8, 1, 1, 
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 25, 0, 0);

				// Groups the absolute and relative expiration radios; handleAbsoluteExp and
				// handleRelativeExp switch the matching inputs.
				ButtonGroup buttonGroup2 = new ButtonGroup();
				
				radioAbsoluteExp = new WDHeadingRadioButton(PROPERTIES_ABSOLUTE);				
				Tool.addToGridBagLayout(result, radioAbsoluteExp, 0, 9, 2, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHEAST, 0.5, 0.0, 5, 35, 5, 0);
				radioAbsoluteExp.addActionListener(actionAdapter);
				radioAbsoluteExp.setSelected(true);
				radioAbsoluteExp.setEnabled(false);
				buttonGroup2.add(radioAbsoluteExp);				
				
				checkRecStopOnError = new WDHeadingCheckBox(PROPERTIES_STOP);
				Tool.addToGridBagLayout(result, checkRecStopOnError, 2, 12, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 3.0, 0.0, 5, 10, 0, 0);
				checkRecStopOnError.addActionListener(actionAdapter);

				// Absolute expiration date. guiToData rejects it when it is before the start date
				// or, with an absolute completion, before the completion date.
				textExpirDate = new WDDateTimeTextField(0, 2);
				Tool.addToGridBagLayout(result, textExpirDate, 0, 10, 2, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 50, 0, 0);
				// Fixed offsets for the date and time popups
				textExpirDate.setLocationOffsetDate(new Point(214,0));
				textExpirDate.setLocationOffsetTime(new Point(43,-20));


				// Stays disabled until the expiration box is checked with absolute selected.
				textExpirDate.setEnable(false);
				
				
				textRecurStop = new JComboBox(STOP_ON_ERROR);
				Tool.addToGridBagLayout(result, textRecurStop, 2, 13, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 3.0, 0.0, 2, 20, 0, 0);
				
				// Relative Expiration
				radioRelativeExp = new WDHeadingRadioButton(PROPERTIES_RELATIVE);				
				Tool.addToGridBagLayout(result, radioRelativeExp, 0, 11, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 35, 5, 0);
				radioRelativeExp.addActionListener(actionAdapter);
				radioRelativeExp.setEnabled(false);
				buttonGroup2.add(radioRelativeExp);
				
				JLabel labelHoursExp = new JLabel(PROPERTIES_HOURS);
				Tool.addToGridBagLayout(result, labelHoursExp, 0, 12, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 50, 0, 0);

				JLabel labelMinutesExp = new JLabel(PROPERTIES_MINUTES);
				Tool.addToGridBagLayout(result, labelMinutesExp, 1, 12, 1, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 35);
				// Relative expiration offset, validated like the other hour and minute pairs and
				// stored as "hours:minutes".
				textHoursExp = new WDNumberTextField(false);
				textHoursExp.setPreferredSize(new Dimension(50, 20));
				textHoursExp.setMaximumSize(new Dimension(50, 20));
				textHoursExp.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textHoursExp, 0, 13, 0, 1, 
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 2.0, 2, 50, 0, 0);
				textHoursExp.setEnabled(false);
				textMinutesExp = new WDNumberTextField(false);
				textMinutesExp.setPreferredSize(new Dimension(50, 20));
				textMinutesExp.setMaximumSize(new Dimension(50, 20));
				textMinutesExp.setMinimumSize(new Dimension(50, 20));				
				Tool.addToGridBagLayout(result, textMinutesExp, 1, 13, 0, 1, 
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 2.0, 2, 20, 0, 35);
				textMinutesExp.setEnabled(false);

			return result;
				}


			private JPanel preparePanelDefinitionVariables()
			{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());

				// The variables editor owns the definition-variable table view; dataToGui and
				// guiToData pass the plan's variable Hashtable through it.
				variablesDialog = new WDVariablesDialog(false, enabled);
				JPanel variablesPanel = variablesDialog.preparePanelDefinitionVariables();				
				Tool.addToGridBagLayout(result, variablesPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 1.5, 0, 5, 0, 5);
				
				// Always built, because guiToData reads these controls when enabled is false; it
				// is shown only in that non-editable case.
				JPanel panelSetTargetList = preparePanelSetTargetList();
				if(!enabled){
					Tool.addToGridBagLayout(result, panelSetTargetList, 0, 3, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 5, 10, 0);
				}
				return result;
			}
			
			/** Prepares the Set Target list panel */
				private JPanel preparePanelSetTargetList()
				{
				JPanel result = new JPanel();
				result.setBorder(new EmptyBorder(4, 4, 4, 4));
				result.setLayout(new GridBagLayout());
								
				// The list and file radios are mutually exclusive. handleCheckTargetByList and
				// handleCheckTargetByFile each enable their own inputs and clear the other side.
				buttonGroupTarget = new ButtonGroup();
				
				WDHeading headerPanel = new WDHeading(SET_TARGET_LIST_HEADING);
				Tool.addToGridBagLayout(result, headerPanel, 0, 3, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 5, 0, 5);
				
				checkTargetByList = new WDHeadingRadioButton(SET_TARGET_BY_LIST);
				Tool.addToGridBagLayout(result, checkTargetByList, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 20, 0, 20);
				buttonGroupTarget.add(checkTargetByList);
				checkTargetByList.addActionListener(actionAdapter);
				checkTargetByList.setSelected(true);
				
				JLabel labelTypes = new JLabel(TARGET_TYPES);
				Tool.addToGridBagLayout(result, labelTypes, 3, 5, 4, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHEAST, 0.0, 0.0, 10, 100, 0, 0);
				// Target type for the browser; its index selects the type code passed to
				// TargetListDialog.
				targetTypes = new JComboBox(TYPES);
				targetTypes.setEditable(false);
				Tool.addToGridBagLayout(result, targetTypes, 7, 5, 5, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 0.0, 0.0, 10, 20, 0, 20);
				targetTypes.addActionListener(actionAdapter);				
				targetTypes.addActionListener(actionAdapter);				
				
				JLabel labelVar = new JLabel(TARGET_LABEL_ADD);
				Tool.addToGridBagLayout(result, labelVar, 0, 6, 2, 1,
					GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 35, 0, 0);
				// The listener below keeps the type combo disabled while this field has any text.
				// For example, typing a character disables the combo, and deleting back to blank
				// (after trim) enables it again.
				textTargetListVar = new WDTextField(enabled);
				Tool.addToGridBagLayout(result, textTargetListVar, 2, 6, 6, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.0, 0.0, 10, 5, 0, 0);
				// The target type can only be changed while the target list is empty
				textTargetListVar.getDocument().addDocumentListener(
					new DocumentListener(){
						public void changedUpdate(DocumentEvent event){}
						// Any insertion, including one made by setText from the browser, locks the
						// target type.
						public void insertUpdate(DocumentEvent event){
							targetTypes.setEnabled(false);
						}
						// Removal re-enables the type only once the trimmed text is empty.
						public void removeUpdate(DocumentEvent event){
							String data = textTargetListVar.getText().trim();
							if(data.length() == 0)
								targetTypes.setEnabled(true);
						}
					}
				);
				
				Tool.addToGridBagLayout(result, targetBrowserButton, 8, 6, 1, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.0, 0.0, 10, 20, 2, 0);	

				targetBrowserButton.addActionListener(actionAdapter);
				checkTargetByFile = new WDHeadingRadioButton(SET_TARGET_BY_FILE);
				Tool.addToGridBagLayout(result, checkTargetByFile, 0, 7, 0, 1, GridBagConstraints.HORIZONTAL
																				, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 20, 0, 20);
				checkTargetByFile.addActionListener(actionAdapter);
				buttonGroupTarget.add(checkTargetByFile);
				
				JLabel labelTargetManagedNode = new JLabel(TARGET_MANAGED_NODE);
				Tool.addToGridBagLayout(result, labelTargetManagedNode, 0, 8, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 35, 0, 0);
				textManagedNodeVar = new WDTextField(enabled);
				Tool.addToGridBagLayout(result, textManagedNodeVar, 1, 8, 4, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 1.0, 0.0, 10, 5, 0, 0);
				
				JLabel labelLabelFilename = new JLabel(TARGET_LABEL_FILENAME);
				Tool.addToGridBagLayout(result, labelLabelFilename, 5, 8, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.NORTHEAST, 0.0, 0.0, 10, 10, 0, 5);
				textFileVar = new WDTextField(enabled);
				Tool.addToGridBagLayout(result, textFileVar, 6, 8, 0, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 0, 0, 20);

				// setSelected above fires no ActionEvent, so the list-mode enabled state is
				// applied explicitly here.
				handleCheckTargetByList();
				
				return result;
			}
	

			public void handleActionPerformed(ActionEvent event)
			{
				// Sources are told apart by identity. Each control matches at most one branch, and
				// the chain of independent ifs lets a new control be added as another branch.
				Object object = event.getSource();

				if(object == rButtonNoRecurs)
					handleActionPerformedNoRecursion();
				if(object == rButtonWeek)
					handleActionPerformedWeek();
				if(object == rButtonMonth)
					handleActionPerformedMonth();
				if(object == rButtonDate)
					handleActionPerformedDate();
				if(object == rButtonTime)
					handleActionPerformedTime();
				if(object == headingStart)
					handleActionPerformedHeadingStart();
				if(object == headingComplete)
					handleActionPerformedHeadingComplete();
				if(object == checkNotifyDate)
					handleActionPerformedCheckNotifyDate();
				if(object == radioAbsoluteComp || object == radioRelativeComp)
					handleActionPerformedRadioComplete();
				if(object == radioAbsoluteNotify || object == radioRelativeNotify)
					handleActionPerformedNotifyRadioComplete();
				if(object == headingExpir)
					handleActionPerformedHeadingExpir();
				if(object == checkStopOnError)
					handleCheckStopOnError();
				if(object == checkRecStopOnError)
					handleCheckRecStopOnError();
				if(object == radioAbsoluteExp)
					handleAbsoluteExp();
				if(object == radioRelativeExp)
					handleRelativeExp();					
				if(object == targetBrowserButton)
					handleTargetBrowser();
				if(object == targetTypes)
					handleTargetTypes();
				if(object == checkTargetByList)
					handleCheckTargetByList();
				if(object == checkTargetByFile)
					handleCheckTargetByFile();
			}
			
			/**
			 * Indexes 1 and 4 (Device and Unknown in TYPES) disable the browser button; any other
			 * selection enables it.
			 */
			private void handleTargetTypes(){
				if(targetTypes.getSelectedIndex() == 1 
					|| targetTypes.getSelectedIndex() == 4){
					targetBrowserButton.setEnabled(false);
				}
				else{
					targetBrowserButton.setEnabled(true);
				}
			}
			
			/**
			 * Switching to absolute empties the relative fields so their old values are not saved
			 * later.
			 */
			public void handleAbsoluteExp()
			{
				textHoursExp.setEnabled(false);
				textMinutesExp.setEnabled(false);					
				textHoursExp.setText("");
				textMinutesExp.setText("");
				textExpirDate.setEnable(true);
			}

			/**
			 * The absolute date is disabled but its value is kept.
			 */
			public void handleRelativeExp()
			{
				textHoursExp.setEnabled(true);
				textMinutesExp.setEnabled(true);					
				textExpirDate.setEnable(false);
			}

			/**
			 * Resets everything tied to recursion: the expiration box, the frequency fields,
			 * static resolution and the recursion stop-on-error setting. The
			 * handleCheckRecStopOnError call is needed because setSelected does not fire the box's
			 * own handler.
			 */
			public void handleActionPerformedNoRecursion()
			{
				enableFrequencyInformation(0);
				headingExpir.setSelected(false);
				textExpirDate.setEnable(false);
				clearAllFrequencyField();
				comboTarget.setSelectedItem(PROPERTIES_STATIC);
				checkRecStopOnError.setSelected(false);
				handleCheckRecStopOnError();
				// Stop-on-overlap is left checked even though enableFrequencyInformation(0) has
				// just disabled the box.
				checkStop.setSelected(true);
			}

			/**
			 * The four recursion handlers share a pattern: enable the chosen field, clear every
			 * frequency field, focus the chosen one, then re-sync the recursion stop combo.
			 */
			public void handleActionPerformedWeek()
			{
				enableFrequencyInformation(1);
				clearAllFrequencyField();
				textDaysWeek.requestFocus();
				// enableFrequencyInformation enables textRecurStop unconditionally, so this call
				// disables it again when its check box is unchecked.
				handleCheckRecStopOnError();
			}

			public void handleActionPerformedMonth()
			{
				enableFrequencyInformation(2);
				clearAllFrequencyField();
				textDaysMonth.requestFocus();
				handleCheckRecStopOnError();
			}

			public void handleActionPerformedDate()
			{
				enableFrequencyInformation(3);
				clearAllFrequencyField();
				textDate.requestFocus();
				handleCheckRecStopOnError();
			}

			public void handleActionPerformedTime()
			{
				enableFrequencyInformation(4);
				clearAllFrequencyField();
				textTime.requestFocus();
				handleCheckRecStopOnError();
			}

			public void handleActionPerformedHeadingStart()
			{
				if(headingStart.isSelected())
				{
					dateTimeStart.setEnable(true);
				}
				else
				{
					dateTimeStart.setEnable(false);					
					// Clearing the date means that rechecking the box starts from an empty field.
					dateTimeStart.setDate(null);				
				}
			}

			/**
			 * First enables or disables every completion control together, then narrows the
			 * selection to the mode chosen by the radios.
			 */
			public void handleActionPerformedHeadingComplete()
			{
				dateTimeEnd.setEnable(headingComplete.isSelected());
				textHours.setEnabled(headingComplete.isSelected());
				textMinutes.setEnabled(headingComplete.isSelected());
				radioAbsoluteComp.setEnabled(headingComplete.isSelected());
				radioRelativeComp.setEnabled(headingComplete.isSelected());
				checkCutoff.setEnabled(headingComplete.isSelected());
				
				// Without the radio handler both the absolute date and the relative fields would
				// stay enabled. An unchecked Complete box also unchecks cancel-at-cutoff.
				if(!headingComplete.isSelected())
				{
					checkCutoff.setSelected(false);					
				}
				else
				{
					handleActionPerformedRadioComplete();
				}
			}

			/**
			 * Enables exactly one input kind. For example, with relative selected the end date is
			 * disabled and hours and minutes are enabled.
			 */
			public void handleActionPerformedRadioComplete()
			{
				checkCutoff.setEnabled(headingComplete.isSelected());
				dateTimeEnd.setEnable(radioAbsoluteComp.isSelected());
				textHours.setEnabled(radioRelativeComp.isSelected());
				textMinutes.setEnabled(radioRelativeComp.isSelected());
			}
			
			/**
			 * Checking enables the radios, but only the absolute date field is enabled here; the
			 * relative fields follow handleActionPerformedNotifyRadioComplete.
			 */
			public void handleActionPerformedCheckNotifyDate()
			{
				if(checkNotifyDate.isSelected())
				{
					radioAbsoluteNotify.setEnabled(true);
					radioRelativeNotify.setEnabled(true);
					if(radioAbsoluteNotify.isSelected())
					{
						dateTimeNotify.setEnable(true);
					}
				}
				else
				{
					// Unchecking disables the radios and date and empties the relative text so it
					// is not reused.
					radioAbsoluteNotify.setEnabled(false);
					radioRelativeNotify.setEnabled(false);
					textHoursNotify.setText("");
					textMinutesNotify.setText("");
					dateTimeNotify.setEnable(false);
				}
			}			
			
			/**
			 * Same pattern as the completion radios, applied to the notification inputs.
			 */
			public void handleActionPerformedNotifyRadioComplete()
			{
				dateTimeNotify.setEnable(radioAbsoluteNotify.isSelected());
				textHoursNotify.setEnabled(radioRelativeNotify.isSelected());
				textMinutesNotify.setEnabled(radioRelativeNotify.isSelected());
			}

			/**
			 * Mirrors the notify-date handler for expiration: checking enables the radios and, in
			 * absolute mode, the date; unchecking empties the relative text and disables the date.
			 */
			public void handleActionPerformedHeadingExpir()
			{
				if(headingExpir.isSelected())
				{
					radioAbsoluteExp.setEnabled(true);
					radioRelativeExp.setEnabled(true);
					if(radioAbsoluteExp.isSelected())
					{
						textExpirDate.setEnable(true);
					}
				}
				else
				{
					radioAbsoluteExp.setEnabled(false);
					radioRelativeExp.setEnabled(false);
					textHoursExp.setText("");
					textMinutesExp.setText("");					
					textExpirDate.setEnable(false);
				}
			}

			/**
			 * Keeps the plan stop-level combo usable only while its box is checked; guiToData
			 * reads the combo only in that case.
			 */
			public void handleCheckStopOnError()
			{
				if(checkStopOnError.isSelected())
					textStop.setEnabled(true);
				else
					textStop.setEnabled(false);
			}
			
			/**
			 * Same rule for the recursion stop-level combo. Several frequency handlers call it to
			 * undo the unconditional enable in enableFrequencyInformation.
			 */
			public void handleCheckRecStopOnError()
			{
				if(checkRecStopOnError.isSelected())
					textRecurStop.setEnabled(true);
				else
					textRecurStop.setEnabled(false);
			}
			
			/**
			 * File mode empties the typed list, which also triggers the document listener, and
			 * disables the list controls.
			 */
			public void handleCheckTargetByFile()
			{
				textFileVar.setEnabled(true);
				textManagedNodeVar.setEnabled(true);
				textTargetListVar.setText("");
				textTargetListVar.setEnabled(false);
				targetTypes.setEnabled(false);
				targetBrowserButton.setEnabled(false);
			}
			
			/**
			 * List mode empties and disables the managed-node and file fields, so guiToData only
			 * sees input from the active mode.
			 */
			public void handleCheckTargetByList()
			{
				textTargetListVar.setEnabled(true);
				targetTypes.setEnabled(true);
				targetBrowserButton.setEnabled(true);
				textFileVar.setText("");
				textFileVar.setEnabled(false);
				textManagedNodeVar.setText("");
				textManagedNodeVar.setEnabled(false);
			}

			/**
			 * Opens TargetListDialog with empty data and the type code from the combo. After show
			 * returns, the dialog's target string replaces the list field, which locks the type
			 * combo through the document listener.
			 */
			public void handleTargetBrowser()
			{
				Boolean isEnabled = new Boolean(enabled);
				// The dialog takes a Boolean object, so the editable flag is boxed first.
				TargetListDialog dlg = new TargetListDialog(isEnabled);
                // defaults
				dlg.setData("");
				dlg.setTargetType(getTargetTypeByComboBox(targetTypes));
				dlg.show();
				// This runs after show returns, so the dialog must be modal for the result to be
				// ready here.
				textTargetListVar.setText(dlg.getTargetString());
			}
            
			/**
			 * Maps the combo index to the code TargetListDialog expects: 0 gives 1, 1 gives 3, 2
			 * gives 5, 3 gives 2 and 4 gives -1. Any other index, including -1 for no selection,
			 * gives 0.
			 */
			private int getTargetTypeByComboBox(JComboBox comboBox){
				switch(comboBox.getSelectedIndex()){
					case 0:
						return 1;
					case 1:
						return 3;
					case 2:
						return 5;
					case 3:
						return 2;
					case 4:
						return -1;
					default:
						return 0;	        		        
				}
			}

			/**
			 * Collects node names in node order and appends an empty string. For example, nodes A
			 * and B give [A, B, ""]. Every node must be an ActivityData.
			 */
			private Vector getActivitiesId(ActivityPlanData data)
			{
				Vector nodes = data.getNodes();
				Vector list = new Vector();

				for(Enumeration e = nodes.elements(); e.hasMoreElements(); ){
					ActivityData actData = (ActivityData)e.nextElement();
					list.addElement(actData.getName());
				}

				list.addElement("");
				return list;
			}

			/**
			 * Maps 30, 20 and 10 to the High, Medium and Low labels. Any other value gives "",
			 * which a non-editable JComboBox ignores in setSelectedItem, so the previous selection
			 * stays.
			 */
			private String getStringPriority(ActivityPlan planData)
			{
				int i = planData.getPriority();
				String priority = "";

				if(i == 30)
					priority = PROPERTIES_HIGH;
				if(i == 20)
					priority = PROPERTIES_MEDIUM;
				if(i == 10)
					priority = PROPERTIES_LOW;

				return priority;
			}

			/**
			 * Inverse of getStringPriority: High gives 30, Medium 20, Low 10, and anything else 0.
			 * The planData argument is not read.
			 */
			private int getIntPriority(ActivityPlan planData)
			{
				int i = 0;
				String priority = (String)comboPriority.getSelectedItem();

				if(priority.equals(PROPERTIES_HIGH))
					i = 30;
				if(priority.equals(PROPERTIES_MEDIUM))
					i = 20;
				if(priority.equals(PROPERTIES_LOW))
					i = 10;

				return i;
			}

			/**
			 * Type 0 disables every recursion control. Types 1 to 4 enable their own field plus
			 * the shared resolution, stop-on-error, overlap and expiration controls. For example,
			 * type 2 enables only the month field among the four value fields.
			 */
			private void enableFrequencyInformation(int type)
			{
				textDaysWeek.setEnabled(type == 1);
				textDaysMonth.setEnabled(type == 2);
				textDate.setEnabled(type == 3);
				textTime.setEnabled(type == 4);
				// The shared controls are enabled for any active recursion type.
				comboTarget.setEnabled(type == 1 || type == 2 || type == 3 || type == 4);
				checkRecStopOnError.setEnabled(type == 1 || type == 2 || type == 3 || type == 4);
				textRecurStop.setEnabled(type == 1 || type == 2 || type == 3 || type == 4);
				checkStop.setEnabled(type == 1 || type == 2 || type == 3 || type == 4);
				headingExpir.setEnabled(type == 1 || type == 2 || type == 3 || type == 4);
			}

		/**
		 * Returns the code of the selected recursion radio and, as a side effect, sets value to
		 * that radio's text. When no radio is selected, both fields keep their previous contents
		 * (0 and null at first).
		 */
		private int getRecursionType()
			{
				if(rButtonNoRecurs.isSelected())
				{
					recursType = 0;
					value = null;
				}
				if(rButtonWeek.isSelected())
				{
					recursType = 1;
					value = textDaysWeek.getText();
				}
				if(rButtonMonth.isSelected())
				{
					recursType = 2;
					value = textDaysMonth.getText();
				}
				if(rButtonDate.isSelected())
				{
					recursType = 3;
					// Date and time interval text is trimmed, while week and month text is taken
					// as typed.
					value = textDate.getText().trim();
				}
				if(rButtonTime.isSelected())
				{
					recursType = 4;
					value = textTime.getText().trim();
				}

				return recursType;
			}


			/**
			 * Empties all four value fields whatever the type; the callers then fill or focus the
			 * active one.
			 */
			private void clearAllFrequencyField()
			{
				textDaysWeek.setText("");
				textDaysMonth.setText("");
				textDate.setText("");
				textTime.setText("");
			}

			/**
			 * Reads the keys of the static APMEditor.hashVariables table in the order its
			 * Hashtable enumeration gives, which is not sorted.
			 */
			private Vector getKeyValuesOfTable()
			{
				Vector vector = new Vector();
				for(Enumeration e = APMEditor.hashVariables.keys(); e.hasMoreElements(); )
				{
					vector.addElement((String)e.nextElement());
				}
				return vector;
			}

			private String getDescription()
			{
				return description;
			}
		public static void setVisibilityTabbedPane(boolean in)
			{
				visibilityTabbedPane= in;
			}

			/**
			 * The termination activity field is read-only and filled by dataToGui. An empty name
			 * stands for no termination activity (-1); otherwise the ID comes from the plan's
			 * activity with that name.
			 */
			private int getLastActivityID(ActivityPlan planData)
			{
				String actName = textTermActivity.getText();
				if(actName.equals(""))
					return -1;
				else
					return planData.getActivity(actName).getActivityID();
			}
			/**
			 * True after a guiToData call in which PlanManager.renamePlan returned true.
			 */
			public boolean isNewPlan(){
				return newPlan;
			}

	//------------------------------------------------------------------------
    //                  Abstract methods implementation
    //------------------------------------------------------------------------

   /**
    * Transfers the plan data to the graphical elements.
    *
    * @param   data the data to be displayed in the dialog
    *
    * @return  <code>true</code> if an error has occured;
    *          <code>false</code> in the case of success.
    */
			protected boolean dataToGui(Object data)
				{
					// The object must be an ActivityPlan; it also becomes the plan that later
					// handlers and guiToData refer to.
					activityPlanData = (ActivityPlan)data;

					// A plan without frequency information gets one with recursion 0 and an empty
					// value, stored back on the plan so guiToData finds the same object.
					FrequencyInformation fi = activityPlanData.getFreqInfo();

					if(fi == null)
					{
						//	Create a new FrequencyInformation object without recursion
						fi = new FrequencyInformation(0, "");
						activityPlanData.setFreqInfo(fi);
					}
						
					// Generate mode proposes a name not yet used: tries suffixes 0 to 49 and keeps
					// the first that planExists rejects. An exception from planExists also ends
					// the search with the current candidate, and after 50 taken names the last
					// candidate (suffix 49) is used.
					if(generatePanel){
						int i = 0;
						boolean flag = false;
						String newPlanName = "";
						
						// Creates a generate plan name
						while(i < 50 && flag == false){
							// Text from the last '@' on is dropped, but only when the '@' is not
							// the first character. For example, "Plan@A" becomes "Plan_" +
							// GENERATED + "0" on the first try.
							if(activityPlanData.getName().lastIndexOf("@") > 0){
								newPlanName = activityPlanData.getName().substring(0, 
									activityPlanData.getName().lastIndexOf("@")) 
									+ "_" + GENERATED + i;						
							}
							else{
								newPlanName = activityPlanData.getName()
								+ "_" + GENERATED + i;								
							}
								
							++i;
						
							try{
								if(planManager.planExists(newPlanName) == false)
									flag = true;
							}
							catch(Exception exp){
								flag = true;
							}
						}
						
						// Generated plans also start from the current date and time rather than
						// the stored start.
						textName.setText(newPlanName);
						
						// Sets generate currentDateTime
						
						dateTimeStart.setDate(new Date());
					}
					else{
						// Outside generate mode the stored name and start date are shown
						// unchanged.
						textName.setText(activityPlanData.getName());
						dateTimeStart.setDate(activityPlanData.getStartNotBefore());
					}
					
					// Common
					textDescription.setText(activityPlanData.getDescription());
					// An unknown priority value leaves the current combo selection; see
					// getStringPriority.
					comboPriority.setSelectedItem(getStringPriority(activityPlanData));
					textTermActivity.setText(activityPlanData.getActivityNameById(activityPlanData.getTerminationActivity()));
					textMailId.setText(activityPlanData.getMailAddress());
					
					checkPause.setSelected(activityPlanData.isSubmittedPaused());
					checkPostNotice.setSelected(activityPlanData.postNotice());
					
					// Only the submit-option dialog has this box.
					if(checkEvalConditions != null){
						boolean isPreEvalCond = activityPlanData.preEvaluateConditions();
						checkEvalConditions.setSelected(isPreEvalCond);
					}
			
					// An absolute notify date takes precedence over a relative one when both are
					// set.
					if(activityPlanData.getAbsoluteNotifyDate() != null)
					{
						checkNotifyDate.setSelected(true);			
						radioAbsoluteNotify.setSelected(true);
						dateTimeNotify.setDate(activityPlanData.getAbsoluteNotifyDate());			
					}				
					else if(activityPlanData.getRelativeNotifyDate() != null)
					{
						checkNotifyDate.setSelected(true);			
						radioRelativeNotify.setSelected(true);
						
						// A relative value such as "2:30" is split at the first colon into hours
						// "2" and minutes "30". Without a colon the fields stay empty, and any
						// exception while splitting is ignored.
						int index = activityPlanData.getRelativeNotifyDate().indexOf(':');
	
						// This is a weak check that only checks for the existence
						// of ':' in the string.
						if(index != -1)
						{	
	
							try
							{	
								textHoursNotify.setText(activityPlanData.getRelativeNotifyDate().substring(0, index));
								textMinutesNotify.setText(activityPlanData.getRelativeNotifyDate().substring(index + 1));
							}
							catch (Exception e)
							{
							}
						}
					}
										
					// Programmatic setSelected fires no action events, so the enabled states are
					// applied explicitly after the values are loaded.
					handleActionPerformedCheckNotifyDate();
					
					
					// Execution time
					headingStart.setSelected(activityPlanData.getStartNotBefore() != null);
					// When the plan has no start date the box stays unchecked and the handler
					// clears the field, including the current time set above in generate mode.
					handleActionPerformedHeadingStart();

					// Same absolute-before-relative precedence and "hours:minutes" parsing as for
					// notification.
					if(activityPlanData.getAbsoluteCompleteNotAfter() != null)
					{
						headingComplete.setSelected(true);
						radioAbsoluteComp.setSelected(true);
						dateTimeEnd.setDate(activityPlanData.getAbsoluteCompleteNotAfter());
					}
					else if(activityPlanData.getRelativeCompleteNotAfter() != null)
					{
						headingComplete.setSelected(true);
						radioRelativeComp.setSelected(true);

						int index = activityPlanData.getRelativeCompleteNotAfter().indexOf(':');

						// This is a weak check that only checks for the existence
						// of ':' in the string.
						if(index != -1)
						{
							try
							{	
								textHours.setText(activityPlanData.getRelativeCompleteNotAfter().substring(0, index));
								textMinutes.setText(activityPlanData.getRelativeCompleteNotAfter().substring(index + 1));
							}
							catch (Exception e)
							{
							}	
						}
					}
					
					// Applies the enabled states for the completion controls, narrowed to the
					// selected radio.
					handleActionPerformedHeadingComplete();

				// Stop levels: -1 turns the check off, and 1, 2 and 3 select Warning, Error and
				// Fatal. Any other value leaves the box and combo as they were.
				switch(activityPlanData.getStopPlanOnErrorLevel())
				{
					case -1:
						checkStopOnError.setSelected(false);
						handleCheckStopOnError();
						break;
					case 1:
						checkStopOnError.setSelected(true);
						textStop.setSelectedItem(STOP_ON_ERROR_WARNING);
						handleCheckStopOnError();
						break;
					case 2:
						checkStopOnError.setSelected(true);
						textStop.setSelectedItem(STOP_ON_ERROR_ERROR);
						handleCheckStopOnError();
						break;
					case 3:
						checkStopOnError.setSelected(true);
						textStop.setSelectedItem(STOP_ON_ERROR_FATAL);
						handleCheckStopOnError();
						break;
				}

					// Cutoff is only editable while a completion limit is set, but the stored flag
					// is shown either way.
					boolean complete = activityPlanData.cancelAtCutoff();
					checkCutoff.setEnabled(headingComplete.isSelected());
					checkCutoff.setSelected(complete);

					// Frequency
					int recursionType = fi.getRecursionType();

					// The stored recursion code 0 to 4 drives the enabled states, the radio
					// selection and which single field receives fi.getFreqInfo(type).
					enableFrequencyInformation(recursionType);
					clearAllFrequencyField();

					rButtonNoRecurs.setSelected(recursionType == 0);
					rButtonWeek.setSelected(recursionType == 1);
					rButtonMonth.setSelected(recursionType == 2);
					rButtonDate.setSelected(recursionType == 3);
					rButtonTime.setSelected(recursionType == 4);
					
					if(recursionType == 1){
						textDaysWeek.setText(fi.getFreqInfo(1));
					}else if(recursionType == 2){
						textDaysMonth.setText(fi.getFreqInfo(2));
					}else if(recursionType == 3){
						textDate.setText(fi.getFreqInfo(3));
					}else if(recursionType == 4){
						textTime.setText(fi.getFreqInfo(4));
					}

					// The combo is selected with the same label object it was built from, so
					// equals finds it.
					if(fi.isTargetResolutionDynamic())
						status = PROPERTIES_DYNAMIC;
					else
						status = PROPERTIES_STATIC;

					comboTarget.setSelectedItem(status);

			// Same level mapping as the plan-level stop-on-error, applied to the recursion
			// controls.
			switch(fi.getStopOnErrorLevel())
			{
				case -1:
					checkRecStopOnError.setSelected(false);
					handleCheckRecStopOnError();
					break;
				case 1:
					checkRecStopOnError.setSelected(true);
					textRecurStop.setSelectedItem(STOP_ON_ERROR_WARNING);
					handleCheckRecStopOnError();
					break;
				case 2:
					checkRecStopOnError.setSelected(true);
					textRecurStop.setSelectedItem(STOP_ON_ERROR_ERROR);
					handleCheckRecStopOnError();
					break;
				case 3:
					checkRecStopOnError.setSelected(true);
					textRecurStop.setSelectedItem(STOP_ON_ERROR_FATAL);
					handleCheckRecStopOnError();
					break;
			}

					// The absolute expiration is shown through fi.getExpirationDate(now). The
					// expiration box, both radios and the box's own enabled state are then set
					// from whether that date is non-null.
					if(fi.getAbsoluteExpirationDate() != null)
					{
						textExpirDate.setDate(fi.getExpirationDate(new Date()));
						
						boolean expired = false;
					
						if(fi.getExpirationDate(new Date()) != null)
							expired = true;
	
						textExpirDate.setEnable(expired);
						headingExpir.setSelected(expired);
						radioAbsoluteExp.setEnabled(expired); // radio button is enabled only when expiration is selected
						
						radioRelativeExp.setEnabled(expired);
						radioAbsoluteExp.setSelected(expired); 
						// This also overrides the enabled state that enableFrequencyInformation
						// gave the expiration box above.
						headingExpir.setEnabled(expired);						
					}
					else if(fi.getRelativeExpirationDate() != null)
					{
						// Relative expiration selects the relative radio and enables all
						// expiration controls. The value is parsed like the other "hours:minutes"
						// strings; the relative fields themselves are not enabled here.
						headingExpir.setSelected(true);
						radioRelativeExp.setSelected(true);
						headingExpir.setEnabled(true);
						radioRelativeExp.setEnabled(true);
						radioAbsoluteExp.setEnabled(true);
						
						int index = fi.getRelativeExpirationDate().indexOf(':');

						// This is a weak check that only checks for the existence
						// of ':' in the string.
						if(index != -1)
						{
							try
							{	
								textHoursExp.setText(fi.getRelativeExpirationDate().substring(0, index));
								textMinutesExp.setText(fi.getRelativeExpirationDate().substring(index + 1));
							}
							catch (Exception e)
							{
							}	
						}
					}

					
					
					
					
					// Loaded after enableFrequencyInformation, so only the value changes here and
					// not whether the box is enabled.
					checkStop.setSelected(fi.getStopOnOverlap());
					
					
					TargetsSpecs targets =
						activityPlanData.getTargetsSpecs();						
					// Without target specs the target panel keeps whatever it held.
					if(targets != null)
						addTargetPanel.dataToGui(targets);						
					
					// A locked dialog disables every control in the center panel but re-enables
					// the tab pane so the user can still browse the tabs, and it disables OK so
					// nothing is saved.
					if(enableContainer == false){
						Tool.setEnabledForContainer(panel, enableContainer);	
						tabbedPane.setEnabled(true);
						okButton.setEnabled(enableContainer);
					}
						
					// put target computation into active dialog box
					if(activityPlanData.getTargetsComputation() == null){
						// A missing target computation is shown as "p".
						addTargetPanel.setTargetsComp("p");
					}
					else{
						addTargetPanel.setTargetsComp(activityPlanData.getTargetsComputation());
					}
					
					// Define variables
					variablesDialog.dataToGui(activityPlanData.getVariables());

					
			// The cancel-preferred box mirrors the ISCANCELPREFERRED variable: "y" checks it, any
			// other value unchecks it, and a missing key leaves it as it was.
			Hashtable hashtable = activityPlanData.getVariables();
			if(hashtable.get("ISCANCELPREFERRED") != null) {
				String 	preferred = (String)hashtable.get("ISCANCELPREFERRED");
				if (preferred.equals("y"))
					checkIsCancelPreferred.setSelected(true);
				else
					checkIsCancelPreferred.setSelected(false);
			}
					

					// Loading always reports success; parsing problems are silently skipped above.
					return false;
				}

    /**
    * Transfers the graphical elements to the plan data.
    *
    * @param   data the data to be read from in the dialog
    *
    * @return  <code>true</code> if an error has occured;
    *          <code>false</code> in the case of success.
    */
			protected boolean guiToData(Object data)
			{
				// Values are written straight into the passed plan as checks pass. A later
				// validation error returns true with the earlier fields already changed.
				activityPlanData = (ActivityPlan)data;

				FrequencyInformation fi = activityPlanData.getFreqInfo();

				// Same fallback as in dataToGui, so frequency settings always have a
				// FrequencyInformation to go into.
				if(fi == null)
				{
					//	Create a new FrequencyInformation object without recursion
					fi = new FrequencyInformation(0, "");
					activityPlanData.setFreqInfo(fi);
				}
				
 try {
	// The variables editor writes its rows into the plan's own Hashtable before they are checked.
	variablesDialog.guiToData(activityPlanData.getVariables());
	Hashtable hashtable = activityPlanData.getVariables();
	for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); ){
		String key = (String)enumeration.nextElement();
		String value = (String)hashtable.get(key);
		// An empty key, or a value that is blank after trim, shows an error, removes that entry
		// from the plan's table and stops at once with an error result.
		if((key.equals("")) || (value.equals("")) || (value.trim().equals(""))){
				Tool.showErrorDialog(this, VARIABLE_VALUES_INCORRECT);
				hashtable.remove(key);
				return true; // Errors
		}
	}
	// Always written, so after a successful call the table holds ISCANCELPREFERRED as "y" or "n".
	if(checkIsCancelPreferred.isSelected())
		hashtable.put("ISCANCELPREFERRED", "y");
	else
		hashtable.put("ISCANCELPREFERRED", "n");


	// check if plan name is empty
	if (textName.getText().equals(""))
	{
		// Only an exactly empty name is rejected here; the rename below uses the trimmed text.
		Tool.showErrorDialog(this, PLAN_NAME_INVALID);
		return true;
	}
	
	// Read before renamePlan, which receives the plan object, so the unlock below uses the ID from
	// before the rename call.
	String planId = activityPlanData.getPlanID();
	// When renamePlan reports a rename, the lock held under the previous ID is released and
	// newPlan is set for callers.
	if(PlanManager.renamePlan(textName.getText().trim(), activityPlanData) == true){
		planManager.unlockPlan(planId);
		newPlan = true;
	}
 }catch (Exception e) {
	 // Any exception from the variable, name or rename steps shows the database message and ends
	 // the JVM with status -1.
	 Tool.showErrorDialog(null, UNABLE_CONNECT_DATABASE);
	 System.exit(-1);
 }
				// Name assigned in the beginning of the method
				
				activityPlanData.setDescription(textDescription.getText());
				activityPlanData.setPriority(getIntPriority(activityPlanData));
				activityPlanData.setTerminationActivity(getLastActivityID(activityPlanData));
				
				// A blank or whitespace-only address is stored as null; otherwise the untrimmed
				// text is kept.
				if (textMailId.getText().trim().equals(""))
					activityPlanData.setMailAddress(null);
				else
					activityPlanData.setMailAddress(textMailId.getText());

				
				
				if(checkNotifyDate.isSelected())
				{

					// Absolute and relative notification exclude each other, so whichever is saved
					// clears the other.
					if(radioAbsoluteNotify.isSelected())
					{
						activityPlanData.setAbsoluteNotifyDate(dateTimeNotify.getDate());
						activityPlanData.setRelativeNotifyDate(null);
					}
					else if(radioRelativeNotify.isSelected())
					{
						// Relative notify checks, in order: both fields filled, both integers,
						// minutes at most 59, and not both zero. For example, hours "0" with
						// minutes "0" fails with the blank message, while "1" and "5" are saved as
						// "1:5".
						if(textHoursNotify.getText().equals("") || textMinutesNotify.getText().equals(""))
						{
							Tool.showErrorDialog(this, BLANK_RELATIVE_DATE);
							return true;
						}
						// Parsed only to test that the text is numeric; the values are parsed
						// again below.
						try{
							Integer.parseInt(textHoursNotify.getText());
							Integer.parseInt(textMinutesNotify.getText());
						}catch(Exception e){
							Tool.showErrorDialog(frame, NOT_INT_RELATIVE_DATE);
							return true;	
						}
						// Hours have no upper limit; only minutes are capped at 59.
						if(Integer.parseInt(textMinutesNotify.getText()) > 59)
						{
							Tool.showErrorDialog(this, INCORRECT_RELATIVE_DATE);
							return true;
						}
						if(Integer.parseInt(textMinutesNotify.getText()) == 0 && Integer.parseInt(textHoursNotify.getText()) == 0)
						{
							Tool.showErrorDialog(this, BLANK_RELATIVE_DATE);
							return true;
						}
						// The typed text is joined as it is, so leading zeros or signs are kept,
						// for example "01:05".
						activityPlanData.setRelativeNotifyDate(textHoursNotify.getText() + ":" + textMinutesNotify.getText());
						activityPlanData.setAbsoluteNotifyDate(null);
					}
						
				}	
				else
				{
						// Unchecking clears both the absolute and the relative notify date.
						activityPlanData.setAbsoluteNotifyDate(null);
						activityPlanData.setRelativeNotifyDate(null);
				}
				
				// Pause and post-notice are saved straight from their boxes in every mode.
				activityPlanData.setSubmittedPaused(checkPause.isSelected());
				activityPlanData.setPostNotice(checkPostNotice.isSelected());
				
				// The pre-evaluate flag is only ever set to true here; an unchecked or absent box
				// leaves the plan's previous value.
				if(checkEvalConditions  != null && checkEvalConditions.isSelected()){
					activityPlanData.setPreEvaluateConditions(true);
				}
				
				// In generate mode the Overwrite and Submit choices are saved, and an existing
				// plan with the chosen name is an error. A failure inside planExists is ignored
				// and the save continues.
				if(generatePanel){
					activityPlanData.setOverride(checkOverride.isSelected());
					activityPlanData.setSubmit(checkSubmit.isSelected());
					
					try{
						if(planManager.planExists(textName.getText()) == true){
							Tool.showErrorDialog(null, PLAN_EXISTS);
							return true;
						}
					}
					catch(Exception exp){
					}
				}

				// Execution time
				if(headingStart.isSelected())
				{
					activityPlanData.setStartNotBefore(dateTimeStart.getDate());
				}
				else
				{
					activityPlanData.setStartNotBefore(null);
				}

				// Completion limit is read with the same rules as notification: absolute replaces
				// relative, and a relative value must be filled, have minutes of 59 or less and
				// not be 0:00.
				if(headingComplete.isSelected())
				{
					if(radioAbsoluteComp.isSelected())
					{
						activityPlanData.setAbsoluteCompleteNotAfter(dateTimeEnd.getDate());
						activityPlanData.setRelativeCompleteNotAfter(null);
					}
					else if(radioRelativeComp.isSelected())
					{
						// Non-numeric text passes the empty check; the parseInt calls below then
						// throw out of the method.
						if(textHours.getText().equals("") || textMinutes.getText().equals(""))
						{
							Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
							return true;
						}
						if(Integer.parseInt(textMinutes.getText()) > 59)
						{
							Tool.showErrorDialog(this, INCORRECT_RELATIVE_DATE);
							return true;
						}
						if(Integer.parseInt(textMinutes.getText()) == 0 && Integer.parseInt(textHours.getText()) == 0)
						{
							Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
							return true;
						}
						// Stored as "hours:minutes" text and read back by dataToGui by splitting
						// at the colon.
						activityPlanData.setRelativeCompleteNotAfter(textHours.getText() + ":" + textMinutes.getText());
						activityPlanData.setAbsoluteCompleteNotAfter(null);
					}
				}
				else
				{
						activityPlanData.setAbsoluteCompleteNotAfter(null);
						activityPlanData.setRelativeCompleteNotAfter(null);
				}
				
				// Without a start date, the completion limit is measured from now.
				Date startDate = activityPlanData.getStartNotBefore();
				
					if(startDate == null)
						startDate = new Date();

					// getCompleteNotAfter resolves the absolute or relative limit against the
					// start date. The result must be more than one second after the start; for
					// example, a start of 10:00:00 with a completion of 10:00:01 is rejected.
					if(activityPlanData.getCompleteNotAfter(startDate) != null){
						if(activityPlanData.getCompleteNotAfter(startDate).getTime() <=  (startDate.getTime()+1000)){
							Tool.showErrorDialog(this, START_AFTER_BEFORE);
							return true;
						}
					}
				

				//
				// 	Stop on error
				//
				if(checkStopOnError.isSelected())
				{
					// Each combo label maps back to its level: Warning 1, Error 2, Fatal 3. An
					// unchecked box stores -1.
					if(textStop.getSelectedItem().equals(STOP_ON_ERROR_ERROR))
						activityPlanData.setStopPlanOnErrorLevel(2);
					if(textStop.getSelectedItem().equals(STOP_ON_ERROR_FATAL))
						activityPlanData.setStopPlanOnErrorLevel(3);				
					if(textStop.getSelectedItem().equals(STOP_ON_ERROR_WARNING))
						activityPlanData.setStopPlanOnErrorLevel(1);
				}
				else
				{
					activityPlanData.setStopPlanOnErrorLevel(-1);
				}

				//Cutoff complete at
				activityPlanData.setCancelAtCutoff(checkCutoff.isSelected());

				// 	Frequency
				int tempRecursionType = getRecursionType();

				//
				// Check the frequency values
				//
				if(value != null && value.indexOf("$(") == -1 && value.indexOf(")") == -1 && ToolInt.checkTheValuesOfFrequency(tempRecursionType, value))
				{
						// Reached when getRecursionType has produced a non-null value that
						// contains neither "$(" nor ")" and ToolInt.checkTheValuesOfFrequency
						// returns true for it. Values with those characters skip this check, and
						// no recursion (value null) is never checked.
						Tool.showErrorDialog(this, VALUE_INCORRECT);
						return true;
				}
				
				//
				// Recursion can't be used when complete time is abs date
				// Check if any recursion option has been selected
				// Check if a complete time has been selected
				// Check if the complete time type is absolute
				//
				if(tempRecursionType != 0 && headingComplete.isSelected() && radioAbsoluteComp.isSelected()) 
				{
					// Any recursion combined with an absolute completion date is rejected; a
					// relative completion is allowed.
					Tool.showErrorDialog(this, RECURSION_WITH_COMPLETEABS);
					return true;
				}


				// Stores the recursion code and its text, which is null for no recursion.
				fi.setFreqInfo(tempRecursionType, value);
				
				// The selection is compared with the same label objects the combo was built from.
				if(((String)comboTarget.getSelectedItem()).equals(PROPERTIES_DYNAMIC))
					fi.setDynamicTargetResolution(true);
				else
					fi.setDynamicTargetResolution(false);									

					// stop on error
				if(checkRecStopOnError.isSelected())
				{
					// Same level mapping as the plan stop-on-error, stored on the frequency
					// information.
					if(textRecurStop.getSelectedItem().equals(STOP_ON_ERROR_ERROR))
						fi.setStopOnErrorLevel(2);
					if(textRecurStop.getSelectedItem().equals(STOP_ON_ERROR_FATAL))
						fi.setStopOnErrorLevel(3);				
					if(textRecurStop.getSelectedItem().equals(STOP_ON_ERROR_WARNING))
						fi.setStopOnErrorLevel(1);
				}
				else
				{
					fi.setStopOnErrorLevel(-1);
				}

		// Writes the completion limit once more with the same relative-time checks, now after the
		// frequency settings have been stored.
		if(headingComplete.isSelected())
		{
			if(radioAbsoluteComp.isSelected())
			{
				activityPlanData.setAbsoluteCompleteNotAfter(dateTimeEnd.getDate());
				activityPlanData.setRelativeCompleteNotAfter(null);
			}

			else if(radioRelativeComp.isSelected())
			{
				if(textHours.getText().equals("") || textMinutes.getText().equals(""))
				{
					Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
					return true;
				}
				if(Integer.parseInt(textMinutes.getText()) > 59)
				{
					Tool.showErrorDialog(this, INCORRECT_RELATIVE_DATE);
					return true;
				}
				if(Integer.parseInt(textMinutes.getText()) == 0 && Integer.parseInt(textHours.getText()) == 0)
				{
					Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
					return true;
				}
				activityPlanData.setRelativeCompleteNotAfter(textHours.getText() + ":" + textMinutes.getText());
				activityPlanData.setAbsoluteCompleteNotAfter(null);
			}

		}
		else
		{
			activityPlanData.setAbsoluteCompleteNotAfter(null);
			activityPlanData.setRelativeCompleteNotAfter(null);
		}
		
			if(headingExpir.isSelected())
			{
				if(radioAbsoluteExp.isSelected())
				{
					// Absolute expiration must not come before the start date or, when the
					// completion is also absolute, before the completion date. Equal dates pass,
					// because before() is strict.
					Date completeCheck = null;

					// if the expiration date is less then the date the plan can run,
					// error out
					if (dateTimeStart.getDate() != null
						&& textExpirDate.getDate().before(dateTimeStart.getDate()))
					{
						Tool.showErrorDialog(this, EXPIRATION_DATE_BEFORE_START);
						return true;
					}

					// A relative completion is not compared with the expiration date.
					if(headingComplete.isSelected() && radioAbsoluteComp.isSelected())
					{
						completeCheck = dateTimeEnd.getDate();

						if(textExpirDate.getDate().before(completeCheck))
						{
							Tool.showErrorDialog(this, EXPIRATION_DATE_BEFORE_COMPLETE);
							return true;
						}
					}

					// Absolute expiration clears any relative expiration, and the relative branch
					// below does the reverse.
					fi.setAbsoluteExpirationDate(textExpirDate.getDate());
					fi.setRelativeExpirationDate(null);
				}
				else if(radioRelativeExp.isSelected())
				{
					// Same checks as the other relative offsets: both fields filled, minutes at
					// most 59, and not both zero.
					if(textHoursExp.getText().equals("") || textMinutesExp.getText().equals(""))
					{
						Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
						return true;
					}
					if(Integer.parseInt(textMinutesExp.getText()) > 59)
					{
						Tool.showErrorDialog(this, INCORRECT_RELATIVE_DATE);
						return true;
					}
					if(Integer.parseInt(textMinutesExp.getText()) == 0 && Integer.parseInt(textHoursExp.getText()) == 0)
					{
						Tool.showErrorDialog(this, "The hours and minutes fields cannot be empty");
						return true;
					}
					fi.setRelativeExpirationDate(textHoursExp.getText() + ":" + textMinutesExp.getText());
					fi.setAbsoluteExpirationDate(null);
				}
			}
			else
			{
				// Unchecking clears both the absolute and the relative expiration.
				fi.setAbsoluteExpirationDate(null);
				fi.setRelativeExpirationDate(null);
			}
					
			// Stop-on-overlap is saved in every mode, even when the box was disabled.
			fi.setStopOnOverlap(checkStop.isSelected());

			// Outside the editor the target list is taken from the variables tab
			if(!enabled){
				// File mode stores "@" + managed node + ":" + file in %TARGET_LIST%, for example
				// "@node1:list.txt", and does so only when the file name is not blank.
				if(checkTargetByFile.isSelected()){
					String nodeName = textFileVar.getText().trim();
					if(!nodeName.equals("") ){
						activityPlanData.addVariable("%TARGET_LIST%", "@" + textManagedNodeVar.getText() + ":" + nodeName);
					}
				}
				if(checkTargetByList.isSelected()){
					String targetsList = textTargetListVar.getText();
					if(!targetsList.equals("")){
						// The limit counts bytes in the platform default encoding, so text with
						// multi-byte characters reaches it with fewer than 2000 characters. A list
						// of 2000 or more bytes is refused before it is stored.
						if (targetsList.getBytes().length > 1999)
						{
							Tool.showMessageDialog(this, TARGET_LIST_TOO_LONG);
							return true;
						}
						activityPlanData.addVariable("%TARGET_LIST%", targetsList);
					}
				}				
				// ORIGINATOR comes from the apm.hostname system property, which is null when the
				// property is not set.
				String originator = System.getProperty("apm.hostname");
				activityPlanData.addVariable("ORIGINATOR", originator);
			}
			
			// Syncs the cancel-preferred box from the value written at the start of this method.
			Hashtable hashtable = activityPlanData.getVariables();
			
			if(hashtable.get("ISCANCELPREFERRED") != null) {

				String 	preferred = (String)hashtable.get("ISCANCELPREFERRED");
				if (preferred.equals("y"))
					checkIsCancelPreferred.setSelected(true);
				else
					checkIsCancelPreferred.setSelected(false);
			}
			
			/**
			 * Transfers the target specifications from the
			 * Targets GUI panel to the ActivityPlanData
			 */					
			addTargetPanel.guiToData(null);
			// The panel first commits its GUI state through guiToData(null), so the specs and
			// computation read here reflect what is on screen.
			activityPlanData.setTargetsSpecs(addTargetPanel.getTargetsSpecs());

			// Target computation
			activityPlanData.setTargetsComputation
				(addTargetPanel.getTargetsComp());
							
			// Success: every field was written to the plan and no error dialog was shown.
			return false;
		}
}
