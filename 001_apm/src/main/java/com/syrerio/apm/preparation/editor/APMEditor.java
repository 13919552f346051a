/*
 * Main window of a plan editor. It builds a menu bar, a toolbar of plan commands and plugin
 * buttons, a graph canvas of activity nodes and a clock status bar, then routes menu, button, key,
 * graph and factory events through small adapter classes into handle methods. Those methods edit
 * one ActivityPlanData at a time, which is shared statically with ActivityData and set as the
 * graph's model, and persist it through PlanManager as draft, template or XML file. A dirty flag
 * makes confirmSave run before new, open and exit. A repository lock identified by user, host and
 * gLockDate is taken before saving and released when leaving a plan.
 */
package com.syrerio.apm.preparation.editor;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanChecker;
import com.syrerio.apm.model.BasePlanInfo;
import com.syrerio.apm.model.FactoryEvent;
import com.syrerio.apm.model.FactoryListener;
import com.syrerio.apm.model.LockInfo;
import com.syrerio.apm.model.PlanLayout;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.model.Position;
import com.syrerio.apm.model.SingleTargetsSpec;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.plugin.ISchedulableApplicationEx;
import com.syrerio.apm.plugin.ISchedulableApplicationEx3;
import com.syrerio.apm.plugin.InvalidParmException;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.apm.preparation.AddTargetDialog;
import com.syrerio.apm.preparation.ChooserPlanDialog;
import com.syrerio.apm.preparation.ConditionDialog;
import com.syrerio.apm.preparation.DeletePlanDialog;
import com.syrerio.apm.preparation.ExecutionTimeDialog;
import com.syrerio.apm.preparation.ExportDialog;
import com.syrerio.apm.preparation.IdentifierDialog;
import com.syrerio.apm.preparation.PropertiesDialog;
import com.syrerio.apm.preparation.SortActivityDialog;
import com.syrerio.ccm.configuration.UpdateTraceLevelBox;
import com.syrerio.apm.util.APMAbout;
import com.syrerio.apm.util.APMInvalidPluginException;
import com.syrerio.apm.util.APMTimeZoneFactory;
import com.syrerio.ccm.util.Constants;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.InvalidRimName;
import com.syrerio.apm.util.Preferences;
import com.syrerio.apm.util.SaveDialog;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.graph.Graph;
import com.syrerio.ccm.util.gui.graph.GraphAdapter;
import com.syrerio.ccm.util.gui.graph.GraphArrow;
import com.syrerio.ccm.util.gui.graph.GraphEvent;
import com.syrerio.apm.util.gui.widget.ConfigurationDialog;
import com.syrerio.apm.util.gui.widget.WDSpeedButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.im.InputContext;
import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class APMEditor extends JFrame implements APMPlugInInterface, Constants {

	public static String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5698-SWD \n(C)Copyright Northwind Systems "
			+ "2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights "
			+ "- Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract " + "with Northwind Systems.\n\n";
	/**
	 * Loaded once by the static block below; every text, icon and shortcut field that follows is
	 * read from these two bundles when an editor is constructed.
	 */
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;

	/**
	 * Set by main before any editor exists: TZChanged_ records that the configured zone became the
	 * default, OldTZ_ keeps the JVM default captured at class load, TZ_ holds the chosen zone and
	 * TZName_ the raw configured name; the constructor only logs them.
	 */
	private static boolean TZChanged_ = false;
	private static TimeZone OldTZ_ = TimeZone.getDefault();
	private static TimeZone TZ_ = OldTZ_;
	private static String TZName_ = new String();

	// Static initialization
	static {
		// The Metal theme is set at class load, before any component of this frame is created.
		MetalLookAndFeel.setCurrentTheme(Tool.getDefaultMetalTheme());
		try {
			// Both lookups use the default locale; the catch shows its dialog on a throwaway Frame
			// because no editor window exists yet at class load.
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.preparation.editor.APMEditorNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.preparation.editor.APMEditorResources", Locale.getDefault());
		} catch (Throwable e) {
			Tool.showMessageDialog(new Frame(), "Error loading resources ..." + e.getMessage());
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
	}

	/**
	 * The instance field initializers from here on run after the static block, so they can read
	 * both bundles; shortcut entries are stored as Integer objects and narrowed to short before
	 * being passed to the mnemonic setters.
	 */
	private String TITLE = nlsResources.getString("PlanningConsole");
	private final ImageIcon TIVOLI_ICON1 = (ImageIcon) resources.getObject("TivoliIcon1");

	private final ImageIcon TIVOLI_ICON2 = (ImageIcon) resources.getObject("TivoliIcon2");

	private final ImageIcon TIVOLI_SPLASH = (ImageIcon) resources.getObject("TivoliSplashScreen");

	private final ImageIcon BUTTON_ICON_NEW = (ImageIcon) resources.getObject("ButtonIconNew");

	private final ImageIcon BUTTON_ICON_OPEN = (ImageIcon) resources.getObject("ButtonIconOpen");

	private final ImageIcon BUTTON_ICON_SAVE_AS_DRAFT = (ImageIcon) resources.getObject("ButtonIconSaveDraft");

	private final ImageIcon BUTTON_ICON_SAVE_AS_TEMPLATE = (ImageIcon) resources.getObject("ButtonIconSaveTempl");

	private final ImageIcon BUTTON_ICON_CUT = (ImageIcon) resources.getObject("ButtonIconCut");

	private final ImageIcon BUTTON_ICON_IMPORT = (ImageIcon) resources.getObject("ButtonIconImport");

	private final ImageIcon BUTTON_ICON_EXPORT = (ImageIcon) resources.getObject("ButtonIconExport");

	private final ImageIcon BUTTON_ICON_COPY = (ImageIcon) resources.getObject("ButtonIconCopy");

	private final ImageIcon BUTTON_ICON_PASTE = (ImageIcon) resources.getObject("ButtonIconPaste");

	private final ImageIcon BUTTON_ICON_SORT = (ImageIcon) resources.getObject("ButtonIconSort");

	private final ImageIcon BUTTON_ICON_DELETE_PLAN = (ImageIcon) resources.getObject("ButtonIconDeletePlan");

	private final ImageIcon BUTTON_ICON_PROP = (ImageIcon) resources.getObject("ButtonIconProperties");

	private final ImageIcon BUTTON_ICON_HELP = (ImageIcon) resources.getObject("ButtonIconHelp");

	private final String BUTTON_TIP_NEW = nlsResources.getString("ButtonTipNew");

	private final String BUTTON_TIP_OPEN = nlsResources.getString("ButtonTipOpen");

	private final String BUTTON_TIP_SAVE_AS_DRAFT = nlsResources.getString("ButtonTipSaveAsDraft");

	private final String BUTTON_TIP_SAVE_AS_TEMPLATE = nlsResources.getString("ButtonTipSaveAsTemplate");

	private final String BUTTON_TIP_IMPORT = nlsResources.getString("ButtonTipImport");

	private final String BUTTON_TIP_EXPORT = nlsResources.getString("ButtonTipExport");

	private final String BUTTON_TIP_CUT = nlsResources.getString("ButtonTipCut");

	private final String BUTTON_TIP_COPY = nlsResources.getString("ButtonTipCopy");

	private final String BUTTON_TIP_PASTE = nlsResources.getString("ButtonTipPaste");

	private final String BUTTON_TIP_PROP = nlsResources.getString("ButtonTipProperties");

	private final String BUTTON_TIP_SORT = nlsResources.getString("ButtonTipSort");

	private final String BUTTON_TIP_DELETE_PLAN = nlsResources.getString("ButtonTipDeletePlan");

	private final String BUTTON_TIP_HELP = nlsResources.getString("ButtonTipHelp");

	private final String ACTIVITY = nlsResources.getString("Activity");

	private final String NAME_PLAN = nlsResources.getString("PlanName");

	private final String CONDITION_FOR = nlsResources.getString("ConditionFor");
	
	private final String COPY_OF_ACTIVITY = nlsResources.getString("CopyOfActivity");

	private String MENU_ITEM_FILE = nlsResources.getString("File");

	private String MENU_ITEM_EDIT = nlsResources.getString("Edit");

	private String MENU_ITEM_VIEW = nlsResources.getString("View");

	private String MENU_ITEM_TOOLS = nlsResources.getString("Tools");

	private String MENU_ITEM_SEARCH = nlsResources.getString("Search");

	private String MENU_ITEM_SETTINGS = nlsResources.getString("Settings");

	private String MENU_ITEM_TRACE = nlsResources.getString("Trace");

	private String MENU_ITEM_DEFAULT_PATH = nlsResources.getString("DefaultPath");

	private String MENU_ITEM_HELP = nlsResources.getString("Help");

	private final short MENU_ITEM_FILE_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemFileShortcut")).shortValue();

	private final short MENU_ITEM_EDIT_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemEditShortcut")).shortValue();

	private final short MENU_ITEM_VIEW_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemViewShortcut")).shortValue();

	private final short MENU_ITEM_TOOLS_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemToolsShortcut")).shortValue();

	private final short MENU_ITEM_SEARCH_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemSearchShortcut")).shortValue();

	private final short MENU_ITEM_SETTINGS_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemSettingsShortcut")).shortValue();

	private final short MENU_ITEM_TRACE_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemTraceShortcut")).shortValue();

	private final short MENU_ITEM_DEFAULT_PATH_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemDefaultPathShortcut")).shortValue();

	private final short MENU_ITEM_HELP_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemHelpShortcut")).shortValue();

	private String MENU_ITEM_IDENTIFIER = nlsResources.getString("Identifier");

	private String MENU_ITEM_TARGETS = nlsResources.getString("Targets");

	private String MENU_ITEM_CONDITION = nlsResources.getString("Condition");

	private String MENU_ITEM_EXECUTION_TIME = nlsResources.getString("ExecutionTime");

	private String MENU_ITEM_PROPERTIES = nlsResources.getString("Properties");

	private String MENU_ITEM_LOCK = nlsResources.getString("Lock");

	private String MENU_ITEM_DELETE = nlsResources.getString("Delete");

	private String MENU_ITEM_VIEW_CONDITION = nlsResources.getString("ViewCondition");

	private String MENU_ITEM_PLAN_PROPERTIES = nlsResources.getString("PlanProperties");

	private final short MENU_ITEM_IDENTIFIER_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemIdentifierShortcut")).shortValue();

	private final short MENU_ITEM_TARGETS_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemTargetsShortcut")).shortValue();

	private final short MENU_ITEM_CONDITION_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemConditionShortcut")).shortValue();

	private final short MENU_ITEM_EXECUTION_TIME_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemExecutionTimeShortcut"))
			.shortValue();

	private final short MENU_ITEM_PROPERTIES_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemPropertiesShortcut")).shortValue();

	private final short MENU_ITEM_DELETE_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemDeleteShortcut")).shortValue();

	private final short MENU_ITEM_VIEW_CONDITION_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemViewConditionShortcut"))
			.shortValue();

	private final short MENU_ITEM_PLAN_PROPERTIES_SHORTCUT = ((Integer) nlsResources.getObject("MenuItemPlanPropertiesShortcut"))
			.shortValue();

	private final String NEW_MENU_ITEM = nlsResources.getString("NewMenuItem");

	private final String OPEN_MENU_ITEM = nlsResources.getString("OpenMenuItem");

	private final String SAVE_MENU_AS_DRAFT_ITEM = nlsResources.getString("SaveMenuAsDraftItem");

	private final String SAVE_MENU_AS_TEMPL_ITEM = nlsResources.getString("SaveMenuAsTemplateItem");

	private final String SAVE_MENU_AS = nlsResources.getString("SaveMenuAs");

	private final String SAVE_MENU_TO_FILE_ITEM = nlsResources.getString("SaveMenuToFileItem");

	private final String IMPORT_MENU_ITEM = nlsResources.getString("ImportMenuItem");

	private final String EXPORT_MENU_ITEM = nlsResources.getString("ExportMenuItem");

	private final String EXIT_MENU_ITEM = nlsResources.getString("ExitMenuItem");

	private final String CUT_ITEM = nlsResources.getString("CutItem");

	private final String COPY_ITEM = nlsResources.getString("CopyItem");

	private final String PASTE_ITEM = nlsResources.getString("PasteItem");

	private final String CREATE_ACTIVITY_MENU = nlsResources.getString("CreateActivity");

	private final String DELETE_PLAN_ITEM = nlsResources.getString("DeletePlanItem");

	private final String REMOVE_ACTIVITY_ITEM = nlsResources.getString("RemoveActivityItem");

	private final String SORT_ACTIVITY_ITEM = nlsResources.getString("SortActivityItem");

	private final String ABOUT_MENU_ITEM = nlsResources.getString("AboutMenuItem");

	private final String HELP_MENU_ITEM = nlsResources.getString("HelpMenuItem");

	private final short NEW_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("NewMenuItemShortcut")).shortValue();

	private final short OPEN_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("OpenMenuItemShortcut")).shortValue();

	private final short SAVE_MENU_AS_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("SaveMenuAsItemShortcut")).shortValue();

	private final short SAVE_MENU_AS_DRAFT_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("SaveMenuAsDraftItemShortcut"))
			.shortValue();

	private final short SAVE_MENU_AS_TEMPL_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("SaveMenuAsTemplateItemShortcut"))
			.shortValue();

	private final short SAVE_MENU_TO_FILE_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("SaveMenuToFileItemShortcut"))
			.shortValue();

	private final short IMPORT_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("ImportMenuItemShortcut")).shortValue();

	private final short EXPORT_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("ExportMenuItemShortcut")).shortValue();

	private final short EXIT_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("ExitMenuItemShortcut")).shortValue();

	private final short CREATE_ACTIVITY_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("CreateItemShortcut")).shortValue();

	private final short CUT_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("CutItemShortcut")).shortValue();

	private final short COPY_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("CopyItemShortcut")).shortValue();

	private final short PASTE_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("PasteItemShortcut")).shortValue();

	private final short DELETE_PLAN_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("DeletePlanItemShortcut")).shortValue();

	private final short REMOVE_ACTIVITY_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("RemoveActivityItemShortcut")).shortValue();

	private final short SORT_ACTIVITY_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("SortActivityItemShortcut")).shortValue();

	private final short ABOUT_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("AboutMenuItemShortcut")).shortValue();

	private final short HELP_MENU_ITEM_SHORTCUT = ((Integer) nlsResources.getObject("HelpMenuItemShortcut")).shortValue();

	private final String PLUG_IN_LAST_ACTIVTIES = nlsResources.getString("PlugInLastActivities");

	private final String PLUG_IN_LAST_ACTIVTY = nlsResources.getString("PlugInLastActivity");

	private final String PLUG_IN_ACTIVTIES = nlsResources.getString("PlugInActivities");

	private final String PLAN_SAVED = nlsResources.getString("PlanSaved");

	private final String PLAN_IMPORTED = nlsResources.getString("PlanImported");

	private final String PLAN_EXPORTED = nlsResources.getString("PlanExported");

	private final String ERROR = nlsResources.getString("Error");

	private final String ANY_ACTIVITY_SELECTED = nlsResources.getString("AnyActivitySelected");

	private final String ACTIVITY_IN_CONDITION = nlsResources.getString("ActivityInCondition");

	private final String CUT_NOT_ALLOWED = nlsResources.getString("CutAllowedNot");

	private final String UNABLE_CONNECT_TMR = nlsResources.getString("UnableConnectTMR");

	private final String UNABLE_CONNECT_DATABASE = nlsResources.getString("UnableConnectDatabase");

	private final String INVALID_PLUGIN = nlsResources.getString("InvalidPlugin");

	private final String INVALID_RIM_NAME = nlsResources.getString("Invalid Rim name");

	private final String ERROR_RECOVERING_DATA = nlsResources.getString("ErrorRecoveringData");

	private final String ERROR_TARGET_MISSING = nlsResources.getString("ErrorTargetMissing");

	private final String ERROR_NAME_SP_MISSING_01 = nlsResources.getString("ErrorNameSPMissing01");

	private final String ERROR_NAME_SP_MISSING_02 = nlsResources.getString("ErrorNameSPMissing02");

	private final String SORT_ERROR = nlsResources.getString("ErrorSort");

	private final String CYCLIC = nlsResources.getString("Cyclic");

	private final String IMPORT_ERROR = nlsResources.getString("ImportError");

	private final String EXPORT_ERROR = nlsResources.getString("ExportError");

	private final String PLAN_LOCKED = nlsResources.getString("PlanLocked");

	private final String PLAN_LOCKED_OPEN = nlsResources.getString("PlanLockedOpen");

	private final String PLAN_ALREADY_INTO_DATABASE = nlsResources.getString("PlanAlreadyIntoDatabase");

	private final String PLAN_ALREADY_EXISTS = nlsResources.getString("PlanAlreadyExists");

	private final String CONFIRM_DELETE = nlsResources.getString("ConfirmDelete");

	private String DRAFT;

	private String TEMPLATE;

	/**
	 * Output of setActivityPosition: the coordinates of the next candidate slot for a new or
	 * pasted node, read right after each call.
	 */
	private int xact, yact;

	/**
	 * Static so that main can create and initialise it before any editor exists; the constructor
	 * replaces it with a Trace named after this class, and the static WindowAdaptor logs through
	 * it.
	 */
	private static Trace trace;

	JPanel panelToolBar;

	/**
	 * Reassigned every time an identifier dialog is opened; the handlers read isChanged from it
	 * right after show returns.
	 */
	private IdentifierDialog dialogIdentifier;

	/**
	 * Built at field initialisation from the help broker; the help button uses it only when a
	 * broker exists, and the F1 key handler calls it directly.
	 */
	private CSH.DisplayHelpFromSource displayHelp = new CSH.DisplayHelpFromSource(DialogBase.getHelpBroker());

	/**
	 * Each adapter forwards its events to one handle method of the enclosing editor, so all
	 * behaviour lives in the handle methods; windowAdaptor receives the editor explicitly because
	 * its class is static.
	 */
	final ActionAdapter actionAdapter = new ActionAdapter();

	final WindowAdaptor windowAdaptor = new WindowAdaptor(this);

	final PlugInActionAdapter plugInActionAdapter = new PlugInActionAdapter();

	final GraphListenerAdapter graphAdapter = new GraphListenerAdapter();

	final FactoryAdapter factoryAdapter = new FactoryAdapter();

	final MenuAdapter menuAdapter = new MenuAdapter();

	private KeyAdapter keyAdaptor = new KeyAdapter();

	/**
	 * Created by preparePanelGraph; its model is replaced by handleNew and openPlan, and its node
	 * selection is mirrored in lastSelectedActivityData.
	 */
	private Graph graph = null;

	/**
	 * Holds one button per plugin, added by prepareTabbedPane; setEnableComponent enables or
	 * disables every child of this panel with role.
	 */
	private JPanel panelForTabbedActivity;

	private JPanel panelForTabbedLastActivity;

	private JButton buttonAddPlanEntySD = null;

	private JButton buttonAddPlanEntyTask = null;

	private JButton buttonNew, buttonOpen;

	private JButton buttonSaveAsDraft;

	private JButton buttonCut, buttonCopy, buttonPaste, buttonDeletePlan, buttonOrderActivity;

	private JButton buttonProp, buttonHelp;

	/**
	 * Overwritten on each pass of prepareTabbedPane, so it ends as the last plugin's button; the
	 * individual plugin buttons are reached through panelForTabbedActivity.
	 */
	private JButton plugInButton;

	private JMenuBar menuBar = new JMenuBar();

	private JMenu menuFile, menuView, menuEdit, menuTools, menuSettings;

	/**
	 * Field initializers run in textual order, so this menu and itemViewCondition below can read
	 * the label fields declared above them. prepareTabbedPane fills this menu once and
	 * handleMenuEdit reinserts the same instance into Edit on every rebuild.
	 */
	private JMenu createActivityMenu = new JMenu(CREATE_ACTIVITY_MENU);

	/**
	 * These item fields are reassigned whenever a menu or popup is rebuilt; handleActionPerformed
	 * matches events by identity against them, so only the most recently built items are
	 * recognised.
	 */
	private JMenuItem itemIdentifier = null, itemTargets = null, itemCondition = null, itemExecutionTime = null,
			itemProperties = null;

	/**
	 * A single checkbox instance, reattached on every View rebuild so its checked state survives;
	 * handleGraphArrowMouseOver shows condition popups only while it is checked.
	 */
	private JCheckBoxMenuItem itemViewCondition = new JCheckBoxMenuItem(MENU_ITEM_VIEW_CONDITION, true);

	private JMenuItem newItem, openItem, saveAsDraftItem, saveAsTemplateItem, saveAsToFile, exitItem;

	private JMenuItem helpItem, aboutItem, cutItem, copyItem, pasteItem, createActivityItem;

	private JMenuItem deletePlanItem, removeActivityItem, sortActivityItem, settingTraceItem, settingDefaultPathItem;

	/**
	 * The condition popup currently shown for an arrow; it is hidden before the next one is built.
	 */
	private JPopupMenu popupMenuArrow = null;

	/**
	 * Overwritten per plugin in prepareTabbedPane; the handlers look plugins up by index into
	 * local variables instead.
	 */
	ISchedulableApplication plugIn = null;

	/**
	 * Public and static so status text can be set without a reference to the editor; the save,
	 * export and add-entry handlers write to it.
	 */
	public static JLabel labelStatus = new JLabel("", SwingConstants.LEFT);

	private JPanel statusPanel;

	/**
	 * Created in the constructor; factoryAdapter listens to it so that handleActivityCreated can
	 * place each activity it produces.
	 */
	private APMFactory apmFactory = null;

	private DBInterface dbInterface = null;

	/**
	 * Central access to the repository: listing, loading, importing, exporting, saving and locking
	 * plans all go through it.
	 */
	private PlanManager planManager = null;

	/**
	 * Activity ID to Position map for the current plan under the layout name default; handleSave
	 * rebuilds it from the node coordinates before every save.
	 */
	private PlanLayout planLayout = null;

	/**
	 * The plan being edited, also handed to ActivityData statically and to the graph as its model;
	 * null only until the constructor's call to handleNew.
	 */
	private ActivityPlanData activityPlanData = null;

	/**
	 * The node last selected or right-clicked in the graph; cleared after removal or cut, and the
	 * subject of every per-activity dialog.
	 */
	private ActivityData lastSelectedActivityData = null;
	
	/**
	 * Holds a reference to the cut or copied activity, not a copy; handleButtonPaste duplicates it
	 * at paste time, so edits made to the original before pasting are carried over.
	 */
	private ActivityData activityCopied = null;
	
	private ActivityData activityPasted = null;

	private static int nodeCounter = 1; // numero da inserire nel nome del nodo
										// (ActivityNNN)

	private static int planCounter = 0;

	/**
	 * posCounterx, posCountery and incrx form the cursor of setActivityPosition; callers that need
	 * a free slot reset all three to zero and then step until isNodeOverlapped is false.
	 */
	private static int posCounterx = 0;

	private static int posCountery = 0;

	private static int incrx = 0;

	/**
	 * Grid step in pixels between successive candidate slots along the diagonal.
	 */
	private static int incr = 75;
	
	/**
	 * Suffix counter for getValidNumber, which sets it back to zero before returning.
	 */
	private static int nodeCounterCopy = 0;

	private static int pluginCounter = 0;

	/**
	 * plugIns and plugInVector come from the splash screen and are index-aligned: the index
	 * carried in a PLUGIN action command selects the plugin object here and its PluginStatusInfo
	 * in plugInVector.
	 */
	private Vector plugIns = new Vector();

	private Vector plugInVector = new Vector();

	/**
	 * Short plugin class name to index, filled by prepareTabbedPane and exposed through
	 * getCardinalPlugInHashtable.
	 */
	private Hashtable cardinalPositionToPlugInId = new Hashtable();

	/**
	 * Plugin information passed unchanged to PlanManager import, load and export and to
	 * ActivityPlanChecker; static, so the last editor constructed with arguments sets it.
	 */
	private static Hashtable pInfo = new Hashtable();

	/**
	 * Plan variables shared through a public static table: openPlan and the properties dialog load
	 * it from the plan, handleSave writes it back into the plan, and handleNew clears it.
	 */
	public static Hashtable hashVariables = new Hashtable();

	/**
	 * Set at the end of the constructor and returned by getFrame.
	 */
	private static Frame frame;

	/**
	 * Prefix of plugin action commands: an add-entry command is PLUGIN plus index, a plugin
	 * property command is PLUGIN plus index plus PLUGIN plus operation ID.
	 */
	private static final String PLUGIN = "##Plugin##";

	private static final String sep = File.separator;

	/**
	 * role is the current edit permission and originalRole the one granted at start; role drops to
	 * false while a plan locked elsewhere is open read-only, and handleNew and handleOpen restore
	 * it.
	 */
	private boolean role = true;

	private boolean originalRole = true;

	/**
	 * Dirty flag: set by edits and by any dialog that reports a change, cleared by a successful
	 * draft or template save, by export, or by answering no in confirmSave.
	 */
	private boolean save = false;

	/**
	 * True while the open plan is held by someone else and was opened read-only; every lock
	 * release checks it so that foreign lock is left alone.
	 */
	private boolean flagLock = false;

	/**
	 * Date returned by the last planManager.lockPlan call; hasCurrentLock and lockPlan compare
	 * repository lock dates against it.
	 */
	private Date gLockDate = null;

	/**
	 * True while the plan is not known to be stored in the repository; lockPlan then looks for a
	 * stored plan of the same name before locking.
	 */
	private boolean newPlan = false;

	/**
	 * Set when a template save stops on a validation, order or cycle error; confirmSave reads it
	 * and resets it to keep the user on the plan.
	 */
	private boolean saveTemplateError = false;

	private Preferences pref;

	/**
	 * File separator followed by APMEditor; main appends it to the working_dir preference to form
	 * the trace file path.
	 */
	private static final String TRC_FILE = new StringBuffer().append(System.getProperty("file.separator")).append("APMEditor")
			.toString();

	public APMEditor(boolean originalRole, Object[] args) {
		super();

		this.role = originalRole;

		this.originalRole = originalRole;

		// args comes from the splash screen: index 0 holds the PluginStatusInfo vector, 1 the
		// plugin objects and 2 the plugin information table; with null the editor keeps its empty
		// defaults.
		if (args != null) {
			plugInVector = (Vector) args[0];
			plugIns = (Vector) args[1];
			pInfo = (Hashtable) args[2];
		}

		setTitle(TITLE);
		setIconImage(BUTTON_ICON_NEW.getImage());
		// Closing goes through windowAdaptor so unsaved changes and the plan lock are dealt with
		// before the process exits.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(windowAdaptor);
		addKeyListener(keyAdaptor);
		// ActivityData reaches the editor through a static reference set here; the graph and the
		// plan are handed over the same way later.
		ActivityData.setPlugIngInterface(this);

		pref = Preferences.getInstance();

		// Replaces the Trace created in main with one named after this class.
		trace = new Trace(getClass().getName());

		// A zone that main applied is logged at level 4; a configured name that main rejected is
		// logged at level 2 together with the zone still in force.
		if (TZChanged_) {
			trace.trace(4, "Default TimeZone changed due to option in apm.ini file: TimeZone = " + TZName_);
			trace.trace(4, "Old TimeZone was " + OldTZ_.getID() + " : " + OldTZ_.getDisplayName(false, TimeZone.SHORT) + "/"
					+ OldTZ_.getDisplayName(true, TimeZone.SHORT) + " (" + OldTZ_.getDisplayName(false, TimeZone.LONG) + " / "
					+ OldTZ_.getDisplayName(true, TimeZone.LONG) + ")");
			trace.trace(4, "New TimeZone is " + TZ_.getID() + " : " + TZ_.getDisplayName(false, TimeZone.SHORT) + "/"
					+ TZ_.getDisplayName(true, TimeZone.SHORT) + " (" + TZ_.getDisplayName(false, TimeZone.LONG) + " / "
					+ TZ_.getDisplayName(true, TimeZone.LONG) + ")");
		} else if (TZName_.length() > 0) {
			trace.trace(2, "TimeZone = \"" + TZName_ + "\" specified in apm.ini file but it isn't a valid TimeZone");
			trace.trace(2, "Actual TimeZone is " + OldTZ_.getID() + " : " + OldTZ_.getDisplayName(false, TimeZone.SHORT)
					+ "/" + OldTZ_.getDisplayName(true, TimeZone.SHORT) + " (" + OldTZ_.getDisplayName(false, TimeZone.LONG) + " / "
					+ OldTZ_.getDisplayName(true, TimeZone.LONG) + ")");
		}

		// Only on Windows 2000 is the input method switched to the locale Tool picks for the
		// keyboard, and only when both the input context and that locale exist.
		if (System.getProperty("os.name").compareTo("Windows 2000") == 0) {
			Locale loc = Tool.getLocaleForKeyboard();
			InputContext ctx = getInputContext();
			if (ctx != null && loc != null)
				ctx.selectInputMethod(loc);
		}

		// The factory listener is registered before PlanManager is built on the factory; any
		// failure here ends the process, with its own message for InvalidRimName.
		try {
			// create a factory
			apmFactory = new APMFactory();
			apmFactory.addFactoryListener(factoryAdapter);
			dbInterface = new DBInterface();
			planManager = new PlanManager(dbInterface, apmFactory, this);
		} catch (InvalidRimName ire) {
			Tool.showErrorDialog(this, INVALID_RIM_NAME);
			System.exit(-1);
		} catch (Throwable t) {
			trace.trace(5, "Unable to connect Database: " + t.getMessage());
			Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
			System.exit(-1);
		}

		// The UI must exist before handleNew, which sets the graph model and touches toolbar
		// buttons; at this point save is false and no plan exists, so handleNew skips both the
		// save prompt and the lock release.
		Container cp = super.getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add("Center", preparePanelEditor());
		handleNew(null);

		// Static assignment through this; getFrame returns the most recently constructed editor.
		this.frame = this;
	}

	/**
	 * Lays out the menu row above a bordered central panel with toolbar and graph, and the status
	 * bar below; the menu bar is built first because the toolbar step adds plugin menus to
	 * menuTools or removes it from the bar.
	 */
	private JPanel preparePanelEditor() {
		JPanel panelEditor = new JPanel();
		JPanel panelCentral = new JPanel();
		JPanel panelMenuBar = prepareMenuBar();
		panelToolBar = preparePanelToolBar();
		JPanel panelWorkArea = preparePanelCenter();
		JPanel panelStatusBar = preparePanelStatusBar();

		panelCentral.setLayout(new GridBagLayout());
		panelCentral.setBorder(new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(0, 3, 3, 3)));
		Tool.addToGridBagLayout(panelCentral, panelToolBar, 1, 1, 0, 1, 2, 10, 1.0, 0.0, 0, 0, 0, 3);
		Tool.addToGridBagLayout(panelCentral, panelWorkArea, 1, 2, 0, 1, 1, 10, 1.0, 1.0, 3, 3, 0, 3);

		panelEditor.setLayout(new GridBagLayout());
		Tool.addToGridBagLayout(panelEditor, panelMenuBar, 0, 0, 0, 1, 1, 10, 1.0, 0.0, 3, 3, 0, 3);
		Tool.addToGridBagLayout(panelEditor, panelCentral, 1, 1, 0, 1, 1, 10, 1.0, 1.0, 0, 3, 3, 3);
		Tool.addToGridBagLayout(panelEditor, panelStatusBar, 1, 2, 0, 1, 1, 10, 1.0, 0.0, 0, 3, 3, 3);
		return panelEditor;
	}

	/**
	 * Builds the initial File, Edit, View, Tools, Settings and Help menus. File and Edit are
	 * rebuilt whenever they open, and View is filled only by handleMenuView, so the File and Edit
	 * items created here matter until a menu is first opened.
	 */
	private JPanel prepareMenuBar() {
		JPanel panelMenuBar = new JPanel();
		panelMenuBar.setLayout(new BorderLayout());
		menuBar.setBorderPainted(false);

		// prepare iconbar
		panelMenuBar.add("West", menuBar);
		panelMenuBar.add("Center", new JLabel(TIVOLI_ICON1, SwingConstants.RIGHT));
		panelMenuBar.add("East", new JLabel(TIVOLI_ICON2, SwingConstants.RIGHT));

		menuFile = new JMenu(MENU_ITEM_FILE);
		menuFile.setMnemonic(MENU_ITEM_FILE_SHORTCUT);
		menuBar.add(menuFile);
		newItem = Tool.addMenuItem(menuFile, NEW_MENU_ITEM, NEW_MENU_ITEM_SHORTCUT, actionAdapter);
		openItem = Tool.addMenuItem(menuFile, OPEN_MENU_ITEM, OPEN_MENU_ITEM_SHORTCUT, actionAdapter);
		JMenu menuSaveAs = new JMenu(SAVE_MENU_AS);

		menuSaveAs.setMnemonic(SAVE_MENU_AS_ITEM_SHORTCUT);
		menuFile.add(menuSaveAs);
		saveAsDraftItem = Tool.addMenuItem(menuSaveAs, SAVE_MENU_AS_DRAFT_ITEM, SAVE_MENU_AS_DRAFT_ITEM_SHORTCUT, actionAdapter);
		saveAsTemplateItem = Tool.addMenuItem(menuSaveAs, SAVE_MENU_AS_TEMPL_ITEM, SAVE_MENU_AS_TEMPL_ITEM_SHORTCUT, actionAdapter);

		saveAsToFile = Tool.addMenuItem(menuSaveAs, SAVE_MENU_TO_FILE_ITEM, SAVE_MENU_TO_FILE_ITEM_SHORTCUT, actionAdapter);

		// New and the three save targets follow role; Open stays enabled whatever the role.
		newItem.setEnabled(role);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK));

		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
		saveAsDraftItem.setEnabled(role);

		saveAsTemplateItem.setEnabled(role);

		saveAsToFile.setEnabled(role);

		menuFile.add(new JSeparator());
		exitItem = Tool.addMenuItem(menuFile, EXIT_MENU_ITEM, EXIT_MENU_ITEM_SHORTCUT, actionAdapter);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, java.awt.Event.ALT_MASK));
		menuFile.addMenuListener(menuAdapter);
		menuEdit = new JMenu(MENU_ITEM_EDIT);
		menuEdit.setMnemonic(MENU_ITEM_EDIT_SHORTCUT);
		menuBar.add(menuEdit);

		cutItem = Tool.addMenuItem(menuEdit, CUT_ITEM, CUT_ITEM_SHORTCUT, actionAdapter);
		copyItem = Tool.addMenuItem(menuEdit, COPY_ITEM, COPY_ITEM_SHORTCUT, actionAdapter);
		pasteItem = Tool.addMenuItem(menuEdit, PASTE_ITEM, PASTE_ITEM_SHORTCUT, actionAdapter);

		removeActivityItem = Tool.addMenuItem(menuEdit, REMOVE_ACTIVITY_ITEM, REMOVE_ACTIVITY_ITEM_SHORTCUT, actionAdapter);
		deletePlanItem = Tool.addMenuItem(menuEdit, DELETE_PLAN_ITEM, DELETE_PLAN_ITEM_SHORTCUT, actionAdapter);

		sortActivityItem = Tool.addMenuItem(menuEdit, SORT_ACTIVITY_ITEM, SORT_ACTIVITY_ITEM_SHORTCUT, actionAdapter);

		menuEdit.addMenuListener(menuAdapter);
		menuView = new JMenu(MENU_ITEM_VIEW);
		menuView.setMnemonic(MENU_ITEM_VIEW_SHORTCUT);
		menuBar.add(menuView);
		menuView.addMenuListener(menuAdapter);
		menuTools = new JMenu(MENU_ITEM_TOOLS);
		menuTools.setMnemonic(MENU_ITEM_TOOLS_SHORTCUT);
		menuBar.add(menuTools);
		menuTools.addMenuListener(menuAdapter);

		JMenu menuSettings = new JMenu(MENU_ITEM_SETTINGS);
		menuSettings.setMnemonic(MENU_ITEM_SETTINGS_SHORTCUT);
		menuBar.add(menuSettings);
		settingDefaultPathItem = Tool.addMenuItem(menuSettings, MENU_ITEM_DEFAULT_PATH, MENU_ITEM_DEFAULT_PATH_SHORTCUT,
				actionAdapter);
		settingTraceItem = Tool.addMenuItem(menuSettings, MENU_ITEM_TRACE, MENU_ITEM_TRACE_SHORTCUT, actionAdapter);

		JMenu menuHelp = new JMenu(MENU_ITEM_HELP);
		menuHelp.setMnemonic(MENU_ITEM_HELP_SHORTCUT);
		menuBar.add(menuHelp);
		helpItem = menuHelp.add(new JMenuItem(HELP_MENU_ITEM));
		helpItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		helpItem.setMnemonic(HELP_MENU_ITEM_SHORTCUT);
		// Help is wired to the help broker only when one exists; otherwise the item has no
		// listener.
		if (DialogBase.getHelpBroker() != null) {
			helpItem.addActionListener(new CSH.DisplayHelpFromSource(DialogBase.getHelpBroker()));
			CSH.setHelpIDString(helpItem, this.getClass().getName());
		}
		aboutItem = Tool.addMenuItem(menuHelp, ABOUT_MENU_ITEM, ABOUT_MENU_ITEM_SHORTCUT, actionAdapter);
		return panelMenuBar;
	}

	private JPanel preparePanelCenter() {
		JPanel panelCenter = new JPanel(new BorderLayout());
		JPanel panelGraph = preparePanelGraph();
		// The graph sits in a scroll pane whose scrollbars are always shown.
		panelCenter.add("Center", new JScrollPane(panelGraph, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS));
		return panelCenter;
	}

	private JPanel preparePanelGraph() {
		JPanel panelGraph = new JPanel(new BorderLayout());
		graph = new Graph();
		// The graph is handed to ActivityData statically as soon as it exists; graphAdapter turns
		// its node, arrow and drag events into handle method calls.
		ActivityData.setGraph(graph);
		graph.setLineOnDragging(false);
		graph.setArrowLightOnFocus(true);
		graph.addGraphListener(graphAdapter);
		panelGraph.add(graph);
		return panelGraph;
	}

	private JPanel preparePanelStatusBar() {
		// The status bar shows labelStatus on the left and a clock on the right, refreshed by a
		// Swing timer.
		statusPanel = new JPanel(new BorderLayout());
		statusPanel.setMinimumSize(new Dimension(100, 30));
		statusPanel.setPreferredSize(new Dimension(100, 30));

		JLabel labelDateTime = new JLabel((Icon) null, SwingConstants.CENTER);
		labelDateTime.setBorder(new SoftBevelBorder(1));
		// The timer fires every 1000 ms on the event dispatch thread; hours, minutes and seconds
		// come from Date getters, which follow the default time zone that main may have changed.
		Timer t2 = new Timer(1000, // Frequenz
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						String date;
						String hour = "";

						Calendar calendar = Calendar.getInstance(Locale.getDefault());
						Date time = calendar.getTime();
						date = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(time);

						// Each part is padded to two digits, so 9:5:3 is shown as 09:05:03 after
						// the long-form date.
						String hourStringBuffer = "" + time.getHours();
						if ((hourStringBuffer.length()) == 1) {
							hourStringBuffer = "0" + hourStringBuffer;
						}
						String minutesStringBuffer = "" + time.getMinutes();
						if (minutesStringBuffer.length() == 1) {
							minutesStringBuffer = "0" + minutesStringBuffer;
						}
						String secondsStringBuffer = "" + time.getSeconds();
						if ((secondsStringBuffer.length()) == 1) {
							secondsStringBuffer = "0" + secondsStringBuffer;
						}
						hour = " " + hourStringBuffer + ":" + minutesStringBuffer + ":" + secondsStringBuffer;
						labelDateTime.setText(
								"  " + date + hour + "  ");
					}
				});
		t2.start();

		Border borderEdge = new CompoundBorder(new EtchedBorder(), new EmptyBorder(2, 2, 2, 2));

		statusPanel.setBorder(borderEdge);
		statusPanel.add("Center", labelStatus);
		statusPanel.add("East", labelDateTime);

		return statusPanel;
	}

	private JPanel preparePanelToolBar() {
		// Places the command buttons on the left and the plugin activity panel on the right of a
		// single row.
		JPanel panelToolBar = new JPanel(new GridBagLayout());
		Tool.addToGridBagLayout(panelToolBar, preparePanelToolBarEditor(), 0, 0, 1, 1, 1, GridBagConstraints.SOUTHWEST, 0, 1, 0, 0,
				0, 5);
		Tool.addToGridBagLayout(panelToolBar, prepareTabbedPane(), 1, 0, 1, 1, 2, GridBagConstraints.WEST, 1, 0, 0, 0, 0, 0);
		return panelToolBar;
	}

	private JPanel preparePanelToolBarEditor() {
		// Groups buttons into etched panels: file commands, clipboard, plan delete and sort,
		// properties, plugin tool buttons and help. Buttons that change the plan follow role;
		// open, cut, copy, properties and help do not.
		JPanel panelToolBarEditor = new JPanel(new GridBagLayout());
		JPanel panelToolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		Tool.addToGridBagLayout(panelToolBarEditor, panelToolBar, 0, 0, 1, 1, 3, GridBagConstraints.SOUTHWEST, 0, 1, 20, 0, 0, 0);

		JComponent panelGroup = (JComponent) new JPanel(new GridLayout(1, 4));
		panelGroup.setBorder(new EtchedBorder());

		buttonNew = addToolBarButton(panelGroup, BUTTON_ICON_NEW, BUTTON_TIP_NEW, actionAdapter, null);
		buttonOpen = addToolBarButton(panelGroup, BUTTON_ICON_OPEN, BUTTON_TIP_OPEN, actionAdapter, null);

		buttonSaveAsDraft = addToolBarButton(panelGroup, BUTTON_ICON_SAVE_AS_DRAFT, BUTTON_TIP_SAVE_AS_DRAFT, actionAdapter, null);

		buttonNew.setEnabled(role);

		buttonSaveAsDraft.setEnabled(role);
		panelToolBar.add(panelGroup);

		panelGroup = (JComponent) new JPanel(new GridLayout(1, 2));
		panelGroup.setBorder(new EtchedBorder());

		buttonCut = addToolBarButton(panelGroup, BUTTON_ICON_CUT, BUTTON_TIP_CUT, actionAdapter, null);
		buttonCopy = addToolBarButton(panelGroup, BUTTON_ICON_COPY, BUTTON_TIP_COPY, actionAdapter, null);
		buttonPaste = addToolBarButton(panelGroup, BUTTON_ICON_PASTE, BUTTON_TIP_PASTE, actionAdapter, null);
		buttonPaste.setEnabled(role);
		panelToolBar.add(panelGroup);

		panelGroup = (JComponent) new JPanel(new GridLayout(1, 2));
		panelGroup.setBorder(new EtchedBorder());

		buttonDeletePlan = addToolBarButton(panelGroup, BUTTON_ICON_DELETE_PLAN, BUTTON_TIP_DELETE_PLAN, actionAdapter, null);
		buttonOrderActivity = addToolBarButton(panelGroup, BUTTON_ICON_SORT, BUTTON_TIP_SORT, actionAdapter, null);
		buttonDeletePlan.setEnabled(role);
		buttonOrderActivity.setEnabled(role);
		panelToolBar.add(panelGroup);

		panelGroup = (JComponent) new JPanel(new GridLayout(1, 3));
		panelGroup.setBorder(new EtchedBorder());
		buttonProp = addToolBarButton(panelGroup, BUTTON_ICON_PROP, BUTTON_TIP_PROP, actionAdapter, null);

		panelToolBar.add(panelGroup);

		JPanel panelPlugIn = new JPanel(new GridLayout(1, 1));
		panelPlugIn.setBorder(new EtchedBorder());

		// When no plugin contributes tool menus the Tools menu is taken out of the bar; plugin
		// tool buttons are added either way.
		boolean hasExtendedPlugins = addPluginsActions(panelPlugIn);
		if (!hasExtendedPlugins) {
			menuBar.remove(menuTools);
		}
		panelToolBar.add(panelPlugIn);

		panelGroup = (JComponent) new JPanel(new GridLayout(1, 1));
		panelGroup.setBorder(new EtchedBorder());

		// The help button gets no ActionAdapter; it acts only through displayHelp, and only when a
		// help broker exists.
		buttonHelp = addToolBarButton(panelGroup, BUTTON_ICON_HELP, BUTTON_TIP_HELP, null, null);
		buttonHelp.setRequestFocusEnabled(true);
		if (DialogBase.getHelpBroker() != null) {
			buttonHelp.addActionListener(displayHelp);
			CSH.setHelpIDString(buttonHelp, this.getClass().getName());
		}
		panelToolBar.add(panelGroup);
		return panelToolBarEditor;
	}

	private JPanel preparePanelCommandToolBar() {
		// Wraps prepareTabbedPane in a fixed 58-pixel-high panel; calling it rebuilds
		// panelForTabbedActivity and appends another set of items to createActivityMenu.
		JPanel panelCommandToolBar = new JPanel(new GridBagLayout());
		panelCommandToolBar.setPreferredSize(new Dimension(100, 58));
		panelCommandToolBar.setMinimumSize(new Dimension(100, 58));
		Tool.addToGridBagLayout(panelCommandToolBar, prepareTabbedPane(), 1, 1, 0, 0, 1, GridBagConstraints.NORTH, 1.0, 1.0, 0,
				0, 0, 0);
		return panelCommandToolBar;
	}

	private JPanel prepareTabbedPane() {
		// Creates one toolbar button and one Create Activity item per plugin, both carrying the
		// command PLUGIN plus index, which handleActionPerformed routes to handleAddPlanEntry.
		panelForTabbedActivity = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

		TitledBorder titledBorder = new TitledBorder(new EtchedBorder(), PLUG_IN_ACTIVTIES);
		panelForTabbedActivity.setBorder(titledBorder);

		for (int i = 0; i < plugIns.size(); i++) {

			plugIn = (ISchedulableApplication) plugIns.elementAt(i);
			String className = plugIns.elementAt(i).getClass().getName();
			// The key is the simple class name with the length of SchedulingInterface cut from its
			// end, so com.x.FooSchedulingInterface maps Foo to its index.
			int offset = "SchedulingInterface".length();
			cardinalPositionToPlugInId.put(className.substring(className.lastIndexOf(".") + 1, className.length() - offset),
					new Integer(i));

			// The plugin's getDescription returns an ImageIcon; that icon's own description text
			// serves as tooltip here and as menu label below.
			plugInButton = addToolBarButton(panelForTabbedActivity, plugIn.getDescription(), plugIn.getDescription().getDescription(),
					actionAdapter, PLUGIN + i);

			plugInButton.setEnabled(role);

			// per il menu a tendina menuEdit
			createActivityItem = Tool.addMenuItem(createActivityMenu, plugIn.getDescription().getDescription(), KeyEvent.VK_UNDEFINED,
					actionAdapter);
			createActivityItem.setActionCommand(PLUGIN + i);

		}
		return panelForTabbedActivity;
	}

	public JPopupMenu getStandardPopupMenu(ISchedulableApplication plugin, String operation, int resourceType) {
		// Builds a fresh per-node popup on every right-click and reassigns the shared item fields
		// so handleActionPerformed recognises these items. Targets is disabled when the plan has
		// targets of its own, Condition for the plan's last activity, and Execution Time unless
		// the plugin supports pause and resume for the given resource type and operation. It reads
		// lastSelectedActivityData, which handleGraphPopupNeeded sets first.
		JPopupMenu popupMenuPlanEntry = new JPopupMenu();

		cutItem = popupMenuPlanEntry.add(CUT_ITEM);
		copyItem = popupMenuPlanEntry.add(COPY_ITEM);
		pasteItem = popupMenuPlanEntry.add(PASTE_ITEM);

		if (activityCopied == null) {
			pasteItem.setEnabled(false);
		}

		popupMenuPlanEntry.addSeparator();
		itemIdentifier = popupMenuPlanEntry.add(MENU_ITEM_IDENTIFIER);
		itemTargets = popupMenuPlanEntry.add(MENU_ITEM_TARGETS);
		itemCondition = popupMenuPlanEntry.add(MENU_ITEM_CONDITION);
		itemExecutionTime = popupMenuPlanEntry.add(MENU_ITEM_EXECUTION_TIME);
		boolean pauseResume = plugin.getControlCapabilities().isPauseResumeSupported(resourceType, operation);
		itemExecutionTime.setEnabled(pauseResume);
		popupMenuPlanEntry.addSeparator();
		removeActivityItem = popupMenuPlanEntry.add(MENU_ITEM_DELETE);

		cutItem.addActionListener(actionAdapter);
		copyItem.addActionListener(actionAdapter);
		pasteItem.addActionListener(actionAdapter);
		itemIdentifier.addActionListener(actionAdapter);
		itemTargets.addActionListener(actionAdapter);
		itemCondition.addActionListener(actionAdapter);
		itemExecutionTime.addActionListener(actionAdapter);
		removeActivityItem.addActionListener(actionAdapter);

		if (!role) {
			pasteItem.setEnabled(role);
		}

		if (activityPlanData.getTargetsSpecs() != null) {
			itemTargets.setEnabled(false);
			itemTargets.setAccelerator(null);
		}
		if (lastSelectedActivityData.isLastActivity()) {
			itemCondition.setEnabled(false);
		}
		removeActivityItem.setEnabled(role);

		return popupMenuPlanEntry;
	}

	private JPopupMenu createPlanPopupMenu() {
		// Popup for the empty canvas. The order of entries matters: handleGraphPopupNeeded reaches
		// paste by component index 4, after new, open, draft and the separator.
		JPopupMenu popupMenuPlan = new JPopupMenu();

		newItem = popupMenuPlan.add(BUTTON_TIP_NEW);
		openItem = popupMenuPlan.add(BUTTON_TIP_OPEN);

		saveAsDraftItem = popupMenuPlan.add(BUTTON_TIP_SAVE_AS_DRAFT);

		popupMenuPlan.addSeparator();
		pasteItem = popupMenuPlan.add(BUTTON_TIP_PASTE);
		popupMenuPlan.addSeparator();

		deletePlanItem = popupMenuPlan.add(BUTTON_TIP_DELETE_PLAN);
		sortActivityItem = popupMenuPlan.add(BUTTON_TIP_SORT);

		itemProperties = popupMenuPlan.add(BUTTON_TIP_PROP);

		newItem.addActionListener(actionAdapter);
		openItem.addActionListener(actionAdapter);
		saveAsDraftItem.addActionListener(actionAdapter);
		pasteItem.addActionListener(actionAdapter);
		deletePlanItem.addActionListener(actionAdapter);
		sortActivityItem.addActionListener(actionAdapter);
		itemProperties.addActionListener(actionAdapter);

		return popupMenuPlan;
	}

	public void handleActivityCreated(FactoryEvent arg1) {
		// verifica dallo spostamento
		ActivityData activity = (ActivityData) arg1.getActivity();
		if (planLayout.getActivityPosition(activity.getActivityID()) == null) {
			setActivityPosition();
			Position p = new Position();
			p.setX(xact);
			p.setY(yact);
			planLayout.addActivityPosition(activity.getActivityID(), p);
		}
		// fine verifica
		Position tmp = planLayout.getActivityPosition(activity.getActivityID());
		activity.setX(tmp.getX());
		activity.setY(tmp.getY());
		ActivityData.setGraph(graph);
	}

	public void handlePlanCreated(FactoryEvent arg1) {
		ActivityPlanData planData = (ActivityPlanData) arg1.getPlan();
	}

	public void handleActionPerformed(ActionEvent event) {
		// Dispatches by command prefix for plugin entries and otherwise by identity of the source
		// against the current item and button fields; each test is independent. Plugin property
		// items use plugInActionAdapter and never reach this method.
		if (event.getActionCommand().startsWith(PLUGIN)) {

			handleAddPlanEntry(event);
			return;
		}
		if (event.getSource() == itemIdentifier) {
			handleShowIdentifierDialog(event);
		}
		if (event.getSource() == itemTargets) {
			handleShowTargetsDialog(event);
		}
		if (event.getSource() == itemCondition) {
			handleShowConditionDialog(event);
		}
		if (event.getSource() == itemExecutionTime) {
			handleShowExecutionTimeDialog(event);
		}
		if (event.getSource() == buttonOrderActivity || event.getSource() == sortActivityItem) {
			handleShowSortActivityDialog(event);
		}
		if (event.getSource() == buttonProp || event.getSource() == itemProperties) {
			handleShowPropertiesDialog(event);
		}
		if (event.getSource() == buttonNew || event.getSource() == newItem) {
			handleNew(event);
		}
		if (event.getSource() == buttonOpen || event.getSource() == openItem) {
			handleOpen(event);
		}

		if (event.getSource() == buttonSaveAsDraft || event.getSource() == saveAsDraftItem) {
			handleSave(event, "draft");
		}
		if (event.getSource() == saveAsTemplateItem) {
			handleSave(event, "template");
		}
		if (event.getSource() == saveAsToFile) {
			handleExport(event);
		}

		// The dirty flag is set here whatever handleRemoveActivity decides.
		if (event.getSource() == removeActivityItem) {
			handleRemoveActivity(event);
			save = true;
		}
		if (event.getSource() == deletePlanItem || event.getSource() == buttonDeletePlan) {
			handleDeletePlan(event);
		}
		if (event.getSource() == aboutItem) {
			handleShowAboutDialog(event);
		}
		if (event.getSource() == buttonCut || event.getSource() == cutItem) {
			handleButtonCut(event);
		}
		if (event.getSource() == buttonCopy || event.getSource() == copyItem) {
			handleButtonCopy(event);
		}
		if (event.getSource() == buttonPaste || event.getSource() == pasteItem) {
			handleButtonPaste(event);
		}

		if (event.getSource() == settingTraceItem) {
			handleChangeTraceLevel();
		}

		if (event.getSource() == settingDefaultPathItem) {
			handleConfigureDefaultPath();
		}
		if (event.getSource() == exitItem) {
			handleExit(event);
		}
	}

	public void handlePlugInActionPerformed(ActionEvent event) {
		// Handles plugin property items built by handleMenuView and handleGraphPopupNeeded. For
		// ##Plugin##2##Plugin##op, ofs is 10, the second prefix starts at 11, so the index is the
		// text from 10 to 11, giving 2, and the operation is the text from 21, giving op. The
		// plugin edits the selected activity's parameters and its isChanged result is folded into
		// the dirty flag.
		String event_id = event.getActionCommand();
		int ofs = PLUGIN.length();
		int indPlugIn = Integer.parseInt(event_id.substring(ofs, event_id.lastIndexOf(PLUGIN)));
		ISchedulableApplication plugIn = (ISchedulableApplication) plugIns.elementAt(indPlugIn);
		JMenuItem me = (JMenuItem) event.getSource();
		String operation = event.getActionCommand().substring(event.getActionCommand().lastIndexOf(PLUGIN) + ofs);
		try {
			lastSelectedActivityData.setParameters(plugIn.collectParameters(operation, lastSelectedActivityData.getParameters(), this, role));
			save = save || plugIn.isChanged();
		} catch (Throwable t) {
			trace.trace(3, "Exception found calling plug in collect parameter: " + t.toString());
			Tool.showErrorDialog(this, t.getMessage());
			System.out.println(t);
		}
	}

	public void handleAddPlanEntry(ActionEvent event) {
		// Adds an activity for the plugin whose index follows the PLUGIN prefix. Its ID and
		// default name is ACTIVITY plus the first nodeCounter value not already in the plan; it
		// joins the plan only if the identifier dialog reports a change, so cancelling discards it
		// and leaves nodeCounter as it was.
		ISchedulableApplication plugIn = null;
		int indPlugIn = Integer.parseInt(event.getActionCommand().substring(PLUGIN.length()));
		plugIn = (ISchedulableApplication) plugIns.elementAt(indPlugIn);

		/*
		 * Ottengo un nome del tipo ActivityXX e ne calcolo uno unico, che userò
		 * sia come identificatore dell'activity sia come nome di default per
		 * l'activity (dopo la mappatura con l'ID, visible)
		 */
		String idPossibile = ACTIVITY + nodeCounter;
		while (activityPlanData.containsActivity(idPossibile)) {
			nodeCounter++;
			idPossibile = ACTIVITY + nodeCounter;
		}
		// Resetting the cursor starts the search from the first slot every time, so gaps left by
		// removed nodes are reused.
		posCounterx = 0;
		posCountery = 0;
		incrx = 0;

		// Steps until no existing node lies within 50 px horizontally and 46 px vertically; incrx
		// grows by 100 after every seventh step, so the search moves to fresh columns until one is
		// free.
		do {
			setActivityPosition();
		} while (isNodeOverlapped(xact, yact));

		ActivityData activityData = new ActivityData(xact, yact, idPossibile);

		// The application ID is the plugin name from the PluginStatusInfo at the same index as the
		// plugin object.
		activityData.setApplicationID(((PluginStatusInfo) plugInVector.elementAt(indPlugIn)).getPluginName());

		dialogIdentifier = new IdentifierDialog(this, role);
		dialogIdentifier.setData(activityData);
		dialogIdentifier.show();
		save = save || dialogIdentifier.isChanged();
		labelStatus.setText("");

		// The accepted node becomes the graph's selection, and template saving becomes available
		// now that the plan has an activity.
		if (dialogIdentifier.isChanged()) {
			activityData.setPlanID(activityPlanData.getPlanID());
			graph.setLastSelectedNode(activityData);
			activityPlanData.addActivity(activityData);
			saveAsTemplateItem.setEnabled(true);
			saveAsTemplateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
			graph.requestFocus();
			graph.repaint();
			nodeCounter++;
		}

	}

	public void handleShowTargetsDialog(ActionEvent event) {
		// After the dialog, PropertiesDialog's tabbed-pane flag is set true when the activity has
		// no targets, no inclusion list, or an empty first inclusion spec; a first spec of hostA
		// sets it false. Only the first spec is looked at.
		DialogBase dialog = new AddTargetDialog(this, role, true);
		dialog.setData(lastSelectedActivityData);
		dialog.show();
		save = save || dialog.isChanged();

		if (lastSelectedActivityData.getTargetsSpecs() == null) {
			PropertiesDialog.setVisibilityTabbedPane(true);
		} else {
			Vector targets = lastSelectedActivityData.getTargetsSpecs().getInclTargetsSpecs();

			if (targets != null) {
				PropertiesDialog.setVisibilityTabbedPane(((SingleTargetsSpec) targets.elementAt(0)).getSpecString().equals(""));
			} else {
				PropertiesDialog.setVisibilityTabbedPane(true);
			}

		}

	}

	public void handleShowIdentifierDialog(ActionEvent event) {
		// Dialog handlers share one pattern: edit the selected activity or the plan, then OR
		// isChanged into save, so these handlers never turn the flag back off.
		dialogIdentifier = new IdentifierDialog(this, role);
		dialogIdentifier.setData(lastSelectedActivityData);
		dialogIdentifier.show();
		save = save || dialogIdentifier.isChanged();
	}

	public void handleShowConditionDialog(ActionEvent event) {
		ConditionDialog dialog = new ConditionDialog(this, role);
		dialog.setData(lastSelectedActivityData);
		// The condition dialog also receives the plan-level targets alongside the activity.
		dialog.setPlanTargetsSpecs(activityPlanData.getTargetsSpecs());
		dialog.show();
		save = save || dialog.isChanged();
	}

	public void handleShowExecutionTimeDialog(ActionEvent event) {
		DialogBase dialog = new ExecutionTimeDialog(this, role);
		dialog.setData(lastSelectedActivityData);
		dialog.show();
		save = save || dialog.isChanged();
	}

	public void handleChangeTraceLevel() {
		try {
			int traceLevel;
			// The chosen level takes effect on the APMEditor trace at once and is stored as
			// APMEDITOR trace_level, which main reads at the next start; any failure is only
			// traced.
			UpdateTraceLevelBox dialog = new UpdateTraceLevelBox(this, trace.getTraceLevel("APMEditor"));
			dialog.show();
			traceLevel = dialog.getTraceLevel();
			trace.updateTraceLevel("APMEditor", traceLevel);
			Preferences.getInstance().setValue("APMEDITOR", "trace_level", (new Integer(traceLevel)).toString());
		} catch (Exception e) {
			trace.trace(3, "Enable to change trace level" + e.toString());
			e.printStackTrace();
		}
	}

	public void handleShowSortActivityDialog(ActionEvent event) {
		DialogBase dialog = new SortActivityDialog(this);
		dialog.setData(activityPlanData);
		dialog.show();
		save = save || dialog.isChanged();
	}

	public void handleShowPropertiesDialog(ActionEvent event) {

		// A changed plan may carry a new name or ID, so the title, the layout's plan ID and the
		// shared variables are refreshed and the View menu rebuilt; newPlan is taken from the
		// dialog whether or not anything changed.
		PropertiesDialog propertiesDialog = new PropertiesDialog(this, true, role, planManager);
		propertiesDialog.setData(activityPlanData);
		propertiesDialog.show();
		save = save || propertiesDialog.isChanged();
		newPlan = propertiesDialog.isNewPlan();

		if (propertiesDialog.isChanged()) {
			setTitle(TITLE + "   [ " + activityPlanData.getName() + " ]");

			planLayout.setPlanID(activityPlanData.getPlanID());
			hashVariables = activityPlanData.getVariables();
			handleMenuView();
		}

	}

	// Controlla che il lock sul piano passato in input sia l'ultimo che ho
	// settato
	public boolean hasCurrentLock(LockInfo l) {
		// Requires the same plan, the user from the TMEUser property, the host from apm.hostname
		// and a lock date under 1000 ms from gLockDate; lockPlan's own test leaves out the host
		// and accepts exactly 1000 ms.
		String owner = l.getUser();
		String host = l.getManagedNode();
		Date d1 = l.getLockDate();
		// Metto solo la differenza millisecondi per ovviare al fatto che la
		// conversione a stringa della data perde il contributo dei millisecondi
		// e, quindi, quando la riconverto ottengo i
		// millisecondi a zero
		if (l.getPlanId().equals(activityPlanData.getPlanID()) && owner.equals(System.getProperty("TMEUser"))
				&& host.equals(System.getProperty("apm.hostname"))
				&& (Math.abs(d1.getTime() - gLockDate.getTime()) < 1000))
			return true;
		else
			return false;
	}

	public void handleNew(ActionEvent event) {
		// Starts an empty plan once confirmSave agrees. The old plan's lock is released when no
		// lock is found or the lock is ours, unless the plan was open read-only; a database error
		// here cancels the new plan.
		if (!confirmSave()) {
			return;
		}
		if (!flagLock && activityPlanData != null) {
			try {
				LockInfo result = planManager.isPlanLocked(activityPlanData.getPlanID());
				if (result == null || hasCurrentLock(result))
					planManager.unlockPlan(activityPlanData.getPlanID());
			} catch (Exception e) {
				trace.printStackTrace(2, "Error occurred creating a new plan: ", e);
				Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
				return;
			}

		}
		// Edit rights go back to their starting value, since the previous plan may have been open
		// read-only.
		this.role = originalRole;
		flagLock = false;
		setEnableComponent(role);

		activityPlanData = new ActivityPlanData();
		activityPlanData.setDescription("");
		// ActivityData receives the plan before the graph does, the same order openPlan uses.
		lastSelectedActivityData = null;
		ActivityData.setActivityPlanData(activityPlanData);
		graph.setModel(activityPlanData);
		planLayout = new PlanLayout(activityPlanData.getPlanID(), "default");
		activityPlanData.setPlanLayout(planLayout);
		// setPlanName picks the first generated name not found in the repository.
		setPlanName(activityPlanData, planLayout);
		setTitle(TITLE + "   [ " + activityPlanData.getName() + " ]");

		// Template save is switched off for the empty plan; handleAddPlanEntry and
		// handleButtonPaste switch it back on.
		saveAsTemplateItem.setEnabled(false);
		saveAsTemplateItem.setAccelerator(null);
		hashVariables.clear();
		PropertiesDialog.setVisibilityTabbedPane(true);
		nodeCounter = 1;
		posCounterx = 0;
		posCountery = 0;
		incrx = 0;
		buttonCut.setEnabled(false);
		buttonCopy.setEnabled(false);

		if (activityCopied == null)
			buttonPaste.setEnabled(false);

		// The new plan has no repository entry yet, so its first save makes lockPlan check for a
		// name clash.
		newPlan = true;
	}

	public void handleOpen(ActionEvent event) {
		// Opens a plan from an XML file or from the repository, then decides edit rights from the
		// repository lock.
		if (!confirmSave()) {
			return;
		}
		// Releases the lock on the plan being left, as handleNew does, except that a database
		// error here ends the process.
		if (!flagLock && activityPlanData != null) {
			try {
				LockInfo result = planManager.isPlanLocked(activityPlanData.getPlanID());
				if (result == null || hasCurrentLock(result))
					planManager.unlockPlan(activityPlanData.getPlanID());
			} catch (Exception e) {
				trace.trace(2, "Error occurred opening the plan activityPlanData.getPlanID() : " + e.toString());
				Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
				System.exit(-1);
			}

		}

		nodeCounter = 1;
		posCounterx = 0;
		posCountery = 0;
		incrx = 0;
		boolean isImport = false;
		try {
			ChooserPlanDialog dialog = new ChooserPlanDialog(this);
			dialog.setData(planManager);
			dialog.show();
			if (!dialog.isChanged()) {
				return;
			}
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// A non-empty file name means import from XML; otherwise the plan with the dialog's ID
			// is loaded from the repository along with its default layout.
			if (!dialog.getFile().equals("")) {
				try {
					planManager.checkDbConnection();
				} catch (Exception e) {
					trace.trace(2, "Error on check DBConnection: " + e.toString());
					Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
					System.exit(-1);
				}

				try {
					FileInputStream fileInputStream = new FileInputStream(dialog.getFile());
					activityPlanData = (ActivityPlanData) planManager.importPlan(fileInputStream, false, false,
							0, dialog.getEnc(), false, pInfo);
					// An imported plan whose name is already stored is reported and then handled
					// like a repository plan for locking; only a name not found sets isImport.
					if (planManager.isPlanIntoRepository(activityPlanData.getName()) != null) {
						Tool.showMessageDialog(this, PLAN_ALREADY_INTO_DATABASE);
					} else {
						isImport = true;
					}
				} catch (Throwable t) {
					trace.trace(2, "Error getting the activity plan: " + activityPlanData.getPlanID()
							+ " from a xml file: " + t.toString());
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					Tool.showErrorDialog(this, IMPORT_ERROR + " : " + t.getMessage());
					return;
				}
			} else {
				try {
					planLayout = planManager.loadPlanLayout(dialog.getPlanID(), "default");
					activityPlanData = (ActivityPlanData) planManager.loadPlanAndCheckPlugin(dialog.getPlanID(), pInfo);

				} catch (APMInvalidPluginException pe) {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					// The plugin check failed: the exception message fills the INVALID_PLUGIN
					// pattern.
					MessageFormat mf = new MessageFormat("");
					mf.applyPattern(INVALID_PLUGIN);
					Object[] arguments = { pe.getMessage() };
					Tool.showErrorDialog(this, mf.format(arguments));
					return;
				} catch (Exception e) {
					trace.trace(2, "Error loading the layout of plan " + dialog.getPlanID() + " : " + e.toString());
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
					System.exit(-1);
				}
			}
			if (isImport == false) {
				// With no lock present a new one is taken and its date kept in gLockDate for later
				// comparisons.
				if (planManager.isPlanLocked(activityPlanData.getPlanID()) == null) {// non c'è nessun lock
					trace.trace(5, "Lock the plan: " + activityPlanData.getPlanID());
					gLockDate = planManager.lockPlan(activityPlanData, System.getProperty("TMEUser"), System
							.getProperty("apm.hostname"));
					role = originalRole;
					setEnableComponent(role);
					flagLock = false;

				} else {// è stato trovato un lock per tale piano
					// A lock by this same user, matched on the user name alone, offers to reopen
					// the plan; a lock by anyone else is only reported.
					LockInfo result = planManager.isPlanLocked(activityPlanData.getPlanID());
					String owner = result.getUser();
					String host = result.getManagedNode();
					Date d = result.getLockDate();
					SimpleDateFormat formatOut = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					MessageFormat lockedPlanMsg = new MessageFormat("");
					// flagLock usato per sapere quando leggo un piano già
					// bloccato
					boolean openPlan = false;
					if (owner.compareTo(System.getProperty("TMEUser")) == 0) {// Il lock è stato settato da questo utente
						lockedPlanMsg.applyPattern(PLAN_LOCKED_OPEN);
						Object[] arguments = { host, owner, formatOut.format(d) };
						openPlan = Tool.showConfirmMessage(this, lockedPlanMsg.format(arguments));
					} else {// Il lock è stato settato da un altro utente
						showPlanLockedMessage(result);
					}
					// Declining, or a foreign lock, opens the plan read-only with flagLock set so
					// this editor never releases that lock; accepting replaces the old lock with a
					// fresh one and sets role to true.
					if (!openPlan) {
						role = false;
						setEnableComponent(role);
						flagLock = true;
					} else { // toglie il lock e lo risetta
						if (activityPlanData != null) {
							try {
								trace.trace(3, "Try to unlock the plan. Plan ID = " + activityPlanData.getPlanID());
								planManager.unlockPlan(activityPlanData.getPlanID());
								gLockDate = planManager.lockPlan(activityPlanData, System.getProperty("TMEUser"), System
										.getProperty("apm.hostname"));
								role = true;
								setEnableComponent(role);
								flagLock = false;
							} catch (Exception e) {
								trace.trace(3, "Enable connect to database unlocking the plan"
										+ activityPlanData.getPlanID() + " , exception found: " + e.toString());
								Tool.showMessageDialog(null, UNABLE_CONNECT_DATABASE);
								System.exit(-1);
							}
						}
					}
				}
			} else {
				// A file import not found in the repository takes no lock and keeps the starting
				// edit rights.
				role = originalRole;
				setEnableComponent(role);
				flagLock = false;
			}
			openPlan();
			// newPlan follows whether the plan's name is now found in the repository.
			if (planManager.isPlanIntoRepository(activityPlanData.getName()) != null) {
				newPlan = false;
			} else {
				newPlan = true;
			}
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		} catch (Throwable t) {
			trace.trace(2, "Generic Error, opening the plan: " + t.toString());
			Tool.showMessageDialog(this, t.getMessage() + t);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void handleSave(ActionEvent event, String saveType) {

		trace.trace(5, "Saving Plan");

		Vector springs = graph.getNodes();

		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		planLayout = new PlanLayout(activityPlanData.getPlanID(), "default");
		Enumeration en = springs.elements();
		while (en.hasMoreElements()) {
			ActivityData data = (ActivityData) en.nextElement();
			Position p = new Position();
			p.setX(data.getX());
			p.setY(data.getY());
			planLayout.addActivityPosition(data.getActivityID(), p);
		}

		try {
			// Drafts skip all validation; when lockPlan returns -1 it has already shown its own
			// message, so the save just stops.
			if (saveType.equals("draft")) {
				try {
					if (lockPlan() == -1) {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						return;
					}
					System.out.println("VARSIZE di save : " + hashVariables.size());
					activityPlanData.setVariables(hashVariables);
					trace.trace(4, "Saving as draft, the plan " + activityPlanData.getName());
					planManager.savePlanAsDraft(activityPlanData, planLayout);
					save = false;
					newPlan = false;
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					labelStatus.setText(PLAN_SAVED);
				} catch (Exception e) {
					trace.trace(4, "Saving the plan " + activityPlanData.getName()
							+ ", the following exception was occurred: " + e.toString());
					Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
					System.exit(-1);
				}
			} else {
				if (saveType.equals("template")) {
					trace.trace(4, "Saving as template, the plan " + activityPlanData.getName());
					boolean check = false;
					String actNameParamNonCorrect = "";
					// counTarget counts every activity and counter those whose inclusion specs are
					// all non-empty; counterAct and actNameParamNonCorrect collect the activities
					// whose parameters the plugin rejects.
					int counterAct = 0;
					int counter = 0;
					int counTarget = 0;
					Enumeration activities = activityPlanData.getActivities();
					while (activities.hasMoreElements()) {
						ActivityData activity = (ActivityData) activities.nextElement();
						counTarget++;
						if (activity.getTargetsSpecs() != null) {
							Vector v = activity.getTargetsSpecs().getInclTargetsSpecs();
							boolean tarOk = false;
							String actName = null;

							// tarOk ends true only when every spec is non-empty; an empty list
							// leaves it false, so that activity is not counted.
							for (int j = 0; j < v.size(); j++) {
								if (((SingleTargetsSpec) v.elementAt(j)).getSpecString().length() <= 0) {

									tarOk = false;
									trace.trace(4, "empty target list for: " + activity.getName());
									break;
								}

								else {
									tarOk = true;
								}

							}
							if (tarOk) {
								counter++;
							}

						}

						else {
							trace.trace(4, "Check saving, the activity: " + activity.getName() + " has no target.");
							check = false;
						}
						if (!activity.getPlugIn().validateOperation(activity.getOperationID(), activity.getParameters())) {
							trace.trace(4, "Check saving, some parameters of activity: " + activity.getName()
									+ " aren't correct.");
							if (counterAct <= 0) {
								actNameParamNonCorrect = activity.getName();
								counterAct++;
							} else {
								actNameParamNonCorrect = actNameParamNonCorrect + ", " + activity.getName();
								counterAct++;
							}
						}

					}

					// check becomes true only when at least one activity exists and every one has
					// usable targets: three activities with two counted leave it false.
					if (counter != 0) {
						if (counter == counTarget) {
							check = true;
						}
					}

					// Plan-level targets override that result: check ends true when all plan specs
					// are non-empty and false at the first empty one, so the example above turns
					// true if the plan targets hostA. An empty plan list leaves check as it was.
					if (activityPlanData.getTargetsSpecs() != null) {
						Vector targets = activityPlanData.getTargetsSpecs().getInclTargetsSpecs();
						boolean targetOk = true;
						String message = null;

						for (int i = 0; i < targets.size(); i++) {
							if (((SingleTargetsSpec) targets.elementAt(i)).getSpecString().length() == 0) {

								check = false;
								break;
							}

							else {
								check = true;
							}

						}

					}
					// The structural checks run before the target result is acted on, so a cycle
					// is reported even when targets are missing.
					ActivityPlanChecker activityChecker = new ActivityPlanChecker(activityPlanData, planLayout, pInfo);

					if (activityChecker.isCyclic(activityChecker.createMatrixFromGraph())) {
						trace.trace(2, "Check saving, the conditions in plan " + activityPlanData.getName()
								+ "are cyclic.");
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						Tool.showErrorDialog(this, CYCLIC);
						saveTemplateError = true;
						return;
					} else {
						// Unordered activities can be reordered on request; refusing aborts the
						// save as a template error.
						if (!activityChecker.areActivitiesOrdered()) {

							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							if (Tool.showConfirmMessage(this, SORT_ERROR)) {
								setCursor(new Cursor(Cursor.WAIT_CURSOR));

								activityChecker.orderActivities();
							} else {
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								labelStatus.setText("");
								saveTemplateError = true;
								return;
							}
						}
					}

					activityChecker.check(false);

					// Target and parameter checks must both pass before lockPlan is attempted.
					if (check) {

						if (actNameParamNonCorrect.equals("")) {

							try {
								if (lockPlan() == -1) {
									setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
									return;
								}
								activityPlanData.setVariables(hashVariables);
								planManager.savePlanAsTemplate(activityPlanData, planLayout);
								saveTemplateError = false;
								save = false;
								newPlan = false;
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								labelStatus.setText(PLAN_SAVED);
								trace.trace(4, " The plan " + activityPlanData.getName()
										+ " is correctly saved as template");
							} catch (Exception e) {
								trace.trace(2, " Saving the plan " + activityPlanData.getName()
										+ ", the following error was occurred: " + e.toString());
								Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
								System.exit(-1);
							}

						} else if (counterAct <= 1) {
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							MessageFormat targetsNotCorrect = new MessageFormat("");
							trace.trace(2, "The properties for activity " + actNameParamNonCorrect
									+ " are not correct");
							targetsNotCorrect.applyPattern(ERROR_NAME_SP_MISSING_01);
							Object[] arguments = { actNameParamNonCorrect };
							Tool.showMessageDialog(this, targetsNotCorrect.format(arguments));
							labelStatus.setText("");
							saveTemplateError = true;
						} else {
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							MessageFormat targetsNotCorrect = new MessageFormat("");
							trace.trace(2, "The properties for activity " + actNameParamNonCorrect
									+ " are not correct");
							targetsNotCorrect.applyPattern(ERROR_NAME_SP_MISSING_02);
							Object[] arguments = { actNameParamNonCorrect };
							Tool.showMessageDialog(this, targetsNotCorrect.format(arguments));
							labelStatus.setText("");
							saveTemplateError = true;
						}

					} else {
						trace.trace(2, " No target is edited on Plan " + activityPlanData.getName());
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						Tool.showErrorDialog(this, ERROR_TARGET_MISSING);
						labelStatus.setText("");
						saveTemplateError = true;
					}
				}
			}
		} catch (InvalidParmException ipe) {
			trace.trace(2, "Saving the plan " + activityPlanData.getName()
					+ ", the following exception was occurred: " + ipe.toString());
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Tool.showErrorDialog(this, ipe.getMessage());
			labelStatus.setText("");
			saveTemplateError = true;
		} catch (Throwable e) {
			trace.trace(2, "Saving the plan " + activityPlanData.getName()
					+ ", the following exception was occurred: " + e.toString());
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			Tool.showMessageDialog(this, e.getMessage());
			labelStatus.setText("");
		}
		// The early returns above skip this repaint.
		this.repaint();
	}

	private void handleExport(ActionEvent event) {
		// Exports the plan to XML. For plans/my.plan/out the last dot at 8 comes before the last
		// slash at 13, so .xml is appended; a relative name is then placed under the
		// default_file_path preference. An empty name exports nothing.
		ExportDialog dialog = new ExportDialog(this);
		dialog.show();
		if (!dialog.isChanged()) {
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (dialog.getFile() != null) {
			try {
				String fileName = dialog.getFile();
			
				if (!fileName.equals("")) {
					int index = fileName.lastIndexOf('.');
					if (index == -1 || fileName.lastIndexOf('/') > index || fileName.lastIndexOf('\\') > index) {
						fileName += ".xml";
					}
					
					if ( !(new File(fileName)).isAbsolute()) {
						/* path relativo */
						String path = Preferences.getInstance().getValue("DEFAULT","default_file_path");
						fileName=path+File.separator+fileName;
					}
					planManager.exportPlan(fileName, activityPlanData, 0, pInfo);
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					labelStatus.setText(PLAN_EXPORTED);
					save = false;
					trace.trace(4, "The plan " + activityPlanData.getName() + " was successfully exported");
				}
			} catch (Throwable e) {
				trace.trace(2, "Exporting the plan " + activityPlanData.getName()
						+ " the followin exception was occurred: " + e.toString());
				Tool.showErrorDialog(this, EXPORT_ERROR + " : " + e.getMessage());
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				labelStatus.setText("");
				System.out.println("export ex : " + e);
			}

		}
	}

	private void handleShowAboutDialog(ActionEvent event) {
		APMAbout apmAboutDialog = new APMAbout(this, "editor");
		apmAboutDialog.show();
	}

	private void handleExit(ActionEvent event) {

		// Same save prompt and lock release as handleNew, then the process ends with status 0.
		if (!confirmSave()) {
			return;
		}
		if (!flagLock && activityPlanData != null) {
			try {
				LockInfo result = planManager.isPlanLocked(activityPlanData.getPlanID());
				if (result == null || hasCurrentLock(result))
					planManager.unlockPlan(activityPlanData.getPlanID());
			} catch (Exception e) {
				trace.trace(2, "Error occurred unlocking the plan " + activityPlanData.getPlanID() + " on exit: "
						+ e.toString());
				Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
				System.exit(-1);
			}
		}

		setVisible(false);
		dispose();
		System.exit(0);
	}

	public class KeyAdapter implements KeyListener {
		public void keyPressed(KeyEvent keyEvent) {
		}

		public void keyReleased(KeyEvent keyEvent) {
			// Key codes 127 and 112 are KeyEvent.VK_DELETE and VK_F1: Delete removes the selected
			// activity and F1 opens help through displayHelp.
			if (keyEvent.getKeyCode() == 127) {
				if (lastSelectedActivityData == null) {
					return;
				}
				handleRemoveActivity(null);
				save = true;
			}

			if (keyEvent.getKeyCode() == 112) {
				displayHelp.actionPerformed(new ActionEvent(buttonHelp, ActionEvent.ACTION_PERFORMED, "Help"));
			}

		}

		public void keyTyped(KeyEvent keyEvent) {

		}
	}

	private void handleRemoveActivity(ActionEvent event) {
		// Removal is refused while any condition names the activity and needs confirmation
		// otherwise. The activity leaves the plan by name and the layout by ID, and the plan's
		// last-activity flag is cleared if it was the last one. The selection is cleared on every
		// path, refusals included.
		boolean canRemove = true;
		if (lastSelectedActivityData != null) {
			Enumeration activities = activityPlanData.getActivities();
			while (activities.hasMoreElements()) {
				String condition = ((ActivityData) activities.nextElement()).getCondition();
				String nodeName = lastSelectedActivityData.getName();
				// Any activity whose condition names the selected one blocks its removal. The whole
				// name is matched, so "SA(Activity10)" does not block removing Activity1.
				if (ActivityPlanChecker.getReferencedActivities(condition).contains(nodeName)) {
					canRemove = false;
				}
			}
			if (canRemove) {
				if (Tool.showConfirmMessage(this, CONFIRM_DELETE)) {
					activityPlanData.removeActivity(lastSelectedActivityData.getName());
					planLayout.removeActivityPosition(lastSelectedActivityData.getActivityID());
					trace.trace(4, "Activity " + lastSelectedActivityData.getName() + " was removed");
					if (lastSelectedActivityData.isLastActivity()) {
						activityPlanData.setLastActivityFlag(false);
					}
				}
			} else {
				Tool.showErrorDialog(this, ACTIVITY_IN_CONDITION);
			}
		} else {
			Tool.showErrorDialog(this, ANY_ACTIVITY_SELECTED);
		}
		graph.setLastSelectedNode(null);
		lastSelectedActivityData = null;
		graph.repaint();
	}

	private void handleDeletePlan(ActionEvent event) {
		DeletePlanDialog dialog = new DeletePlanDialog(this);
		dialog.setData(planManager);
		dialog.show();

		newPlan = dialog.isNewPlan();
	}

	private void handleButtonCut(ActionEvent event) {
		// Cut refuses an activity that is the source of any arrow; otherwise it keeps a reference
		// for pasting and removes the activity from plan and layout.
		Enumeration arrows = graph.getArrows().elements();

		// an activity that is the source of an arrow cannot be cut
		while (arrows.hasMoreElements()) {
			if ((((GraphArrow) arrows.nextElement()).getFrom()) == lastSelectedActivityData) {
				MessageFormat mf = new MessageFormat("");
				mf.applyPattern(CUT_NOT_ALLOWED);
				Object[] arguments = { lastSelectedActivityData.getName() };
				Tool.showErrorDialog(this, mf.format(arguments));
				return;
			}
		}

		activityCopied = lastSelectedActivityData;
		activityPlanData.removeActivity(lastSelectedActivityData.getName());
		planLayout.removeActivityPosition(lastSelectedActivityData.getActivityID());
		graph.setLastSelectedNode(null);
		lastSelectedActivityData = null;
		graph.repaint();
		save = true;

		buttonPaste.setEnabled(role);
	}

	private void handleButtonCopy(ActionEvent event) {
		// Copy stores a reference only; paste becomes available according to role.
		activityCopied = lastSelectedActivityData;
		buttonPaste.setEnabled(role);
	}

	private void handleButtonPaste(ActionEvent event) {
		// Pastes a duplicate at the first free slot, renames it when its name is taken, and clears
		// its last-activity flag so the copy is never the plan's last activity.
		activityPasted = (ActivityData) activityCopied.duplicate();

		posCounterx = 0;
		posCountery = 0;
		incrx = 0;

		do {
			setActivityPosition();
		} while (isNodeOverlapped(xact, yact));
		
		activityPasted.setX(xact);
		activityPasted.setY(yact);
		if(activityPlanData.getActivityNamesById().contains(activityPasted.getName())){
			String newName = getValidNumber(activityPasted);
			activityPasted.setName(newName);
		}
		
		activityPasted.setLastActivity(false, "");
		activityPlanData.addActivity(activityPasted);
		save = true;
		activityPasted.setPlanID(activityPlanData.getPlanID());
		saveAsTemplateItem.setEnabled(true);
		saveAsTemplateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
	}

	private void handleMenu(MenuEvent event) {
		// Only Edit and File are rebuilt on opening; View is rebuilt by handleMenuView on node
		// selection and after plan property changes.
		Object source = event.getSource();
		if (source == menuEdit) {
			handleMenuEdit(event);
		}
		if (source == menuFile) {
			handleMenuFile(event);
		}
	}

	private class MenuAdapter implements MenuListener {
		public void menuCanceled(MenuEvent event) {
		}

		public void menuDeselected(MenuEvent event) {
		}

		public void menuSelected(MenuEvent event) {
			APMEditor.this.handleMenu(event);
		}
	}

	private void handleMenuFile(MenuEvent event) {
		// Rebuilds File from scratch so the item fields point at live items; template save here
		// follows role alone.
		menuFile.removeAll();
		newItem = Tool.addMenuItem(menuFile, NEW_MENU_ITEM, NEW_MENU_ITEM_SHORTCUT, actionAdapter);
		openItem = Tool.addMenuItem(menuFile, OPEN_MENU_ITEM, OPEN_MENU_ITEM_SHORTCUT, actionAdapter);

		JMenu menuSaveAs = new JMenu(SAVE_MENU_AS);

		menuSaveAs.setMnemonic(SAVE_MENU_AS_ITEM_SHORTCUT);
		menuFile.add(menuSaveAs);
		saveAsDraftItem = Tool.addMenuItem(menuSaveAs, SAVE_MENU_AS_DRAFT_ITEM, SAVE_MENU_AS_DRAFT_ITEM_SHORTCUT, actionAdapter);
		saveAsTemplateItem = Tool.addMenuItem(menuSaveAs, SAVE_MENU_AS_TEMPL_ITEM, SAVE_MENU_AS_TEMPL_ITEM_SHORTCUT, actionAdapter);
		saveAsToFile = Tool.addMenuItem(menuSaveAs, SAVE_MENU_TO_FILE_ITEM, SAVE_MENU_TO_FILE_ITEM_SHORTCUT, actionAdapter);

		newItem.setEnabled(role);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK));
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
		saveAsDraftItem.setEnabled(role);
		saveAsTemplateItem.setEnabled(role);
		saveAsToFile.setEnabled(role);
		menuFile.add(new JSeparator());
		exitItem = Tool.addMenuItem(menuFile, EXIT_MENU_ITEM, EXIT_MENU_ITEM_SHORTCUT, actionAdapter);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, java.awt.Event.ALT_MASK));
	}

	private void handleMenuView() {

		// Rebuilds View for the current selection. With none, the four activity items are
		// disabled; with one, a properties item labelled with the plugin's translated operation is
		// added, carrying PLUGIN plus plugin ID plus PLUGIN plus operation for
		// plugInActionAdapter.
		menuView.removeAll();
		itemIdentifier = Tool.addMenuItem(menuView, MENU_ITEM_IDENTIFIER, MENU_ITEM_IDENTIFIER_SHORTCUT, actionAdapter);
		itemTargets = Tool.addMenuItem(menuView, MENU_ITEM_TARGETS, MENU_ITEM_TARGETS_SHORTCUT, actionAdapter);
		itemCondition = Tool.addMenuItem(menuView, MENU_ITEM_CONDITION, MENU_ITEM_CONDITION_SHORTCUT, actionAdapter);
		itemExecutionTime = Tool.addMenuItem(menuView, MENU_ITEM_EXECUTION_TIME, MENU_ITEM_EXECUTION_TIME_SHORTCUT, actionAdapter);

		// Plan-level targets disable per-activity targets.
		if (activityPlanData.getTargetsSpecs() != null) {
			itemTargets.setEnabled(false);
			itemTargets.setAccelerator(null);
		}

		if (lastSelectedActivityData == null) {
			itemIdentifier.setEnabled(false);
			itemTargets.setEnabled(false);
			itemCondition.setEnabled(false);
			itemExecutionTime.setEnabled(false);
		} else {
			itemIdentifier.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK));
			itemTargets.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK));
			menuView.add(new JSeparator());
			JMenuItem menuItemProperties = null;
			MessageFormat mf = new MessageFormat("");
			mf.applyPattern(MENU_ITEM_PROPERTIES);
			Object[] arguments = { null };
			try {
				ISchedulableApplication plugin = lastSelectedActivityData.getPlugIn();
				String operationID = lastSelectedActivityData.getOperationID();
				lastSelectedActivityData.getPlugIn();
				String translated = plugin.translateOperation(operationID, 1);
				arguments[0] = translated;
			} catch (Exception e) {
				Tool.showErrorDialog(this, e.getMessage());
			}
			menuItemProperties = Tool.addMenuItem(menuView, mf.format(arguments), MENU_ITEM_PROPERTIES_SHORTCUT, plugInActionAdapter);
			int plugInId = lastSelectedActivityData.getPlugInId();
			menuItemProperties.setActionCommand(PLUGIN + plugInId + PLUGIN + lastSelectedActivityData.getOperationID());
		}

		menuView.add(new JSeparator());
		itemProperties = Tool.addMenuItem(menuView, MENU_ITEM_PLAN_PROPERTIES, MENU_ITEM_PLAN_PROPERTIES_SHORTCUT, actionAdapter);
		itemProperties.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK));
		itemViewCondition.setMnemonic(MENU_ITEM_VIEW_CONDITION_SHORTCUT);
		menuView.add(new JSeparator());
		menuView.add(itemViewCondition);
	}

	private void handleMenuEdit(MenuEvent event) {
		// Rebuilt on each opening: cut, copy and remove need a selection, paste needs a stored
		// activity, and without role every editing item is disabled.
		menuEdit.removeAll();
		createActivityMenu.setMnemonic(CREATE_ACTIVITY_ITEM_SHORTCUT);
		menuEdit.add(createActivityMenu);
		menuEdit.add(new JSeparator());

		cutItem = Tool.addMenuItem(menuEdit, CUT_ITEM, CUT_ITEM_SHORTCUT, actionAdapter);
		copyItem = Tool.addMenuItem(menuEdit, COPY_ITEM, COPY_ITEM_SHORTCUT, actionAdapter);
		pasteItem = Tool.addMenuItem(menuEdit, PASTE_ITEM, PASTE_ITEM_SHORTCUT, actionAdapter);
		menuEdit.add(new JSeparator());
		removeActivityItem = Tool.addMenuItem(menuEdit, REMOVE_ACTIVITY_ITEM, REMOVE_ACTIVITY_ITEM_SHORTCUT, actionAdapter);

		if (lastSelectedActivityData == null) {
			cutItem.setEnabled(false);
			copyItem.setEnabled(false);
			removeActivityItem.setEnabled(false);
		}

		if (activityCopied == null)
			pasteItem.setEnabled(false);

		deletePlanItem = Tool.addMenuItem(menuEdit, DELETE_PLAN_ITEM, DELETE_PLAN_ITEM_SHORTCUT, actionAdapter);
		menuEdit.add(new JSeparator());
		sortActivityItem = Tool.addMenuItem(menuEdit, SORT_ACTIVITY_ITEM, SORT_ACTIVITY_ITEM_SHORTCUT, actionAdapter);

		if (!role) {
			cutItem.setEnabled(role);
			copyItem.setEnabled(role);
			pasteItem.setEnabled(role);
			removeActivityItem.setEnabled(role);
			deletePlanItem.setEnabled(role);
			sortActivityItem.setEnabled(role);
		}

	}

	private void handleConfigureDefaultPath() {
		ConfigurationDialog config = new ConfigurationDialog(this);
		config.show();
	}

	public void handleGraphPopupNeeded(GraphEvent event) {
		// On a node, selects it and shows the standard popup plus a properties entry for the
		// plugin at the node's plugin index; on empty canvas, shows the plan popup with its paste
		// entry copying buttonPaste's state and then role.
		if ((event.getNode()) != null) {
			lastSelectedActivityData = ((ActivityData) event.getNode());
			ActivityData tmp = (ActivityData) event.getNode();
			int indexPlugIn = tmp.getPlugInId();
			ISchedulableApplication plugin = (ISchedulableApplication) plugIns.elementAt(indexPlugIn);
			int resourceTypeForActivity = activityPlanData.getTargetResourceTypeForActivity(tmp.getActivityID());
			JPopupMenu popup = getStandardPopupMenu(plugin, lastSelectedActivityData.getOperationID(), 	resourceTypeForActivity);
			JMenuItem menuItemProperties = null;
			popup.addSeparator();
			MessageFormat mf = new MessageFormat("");
			mf.applyPattern(MENU_ITEM_PROPERTIES);
			Object[] arguments = { null };
			try {
				ISchedulableApplication node = tmp.getPlugIn();
				String operationID = lastSelectedActivityData.getOperationID();
				lastSelectedActivityData.getPlugIn();
				String translated = node.translateOperation(operationID, 1);
				arguments[0] = translated;
			} catch (Exception e) {
				Tool.showErrorDialog(this, e.getMessage());
			}
			menuItemProperties = popup.add(mf.format(arguments));
			try {
				menuItemProperties.setActionCommand(PLUGIN + indexPlugIn + PLUGIN
						+ lastSelectedActivityData.getOperationID());
			} catch (Exception e) {
				trace.trace(3, "Exception in handleGraphPopupNeeded : " + e.toString());
			}
			menuItemProperties.addActionListener(plugInActionAdapter);
			popup.show((Component) event.getSource(), event.getX(), event.getY());

		} else {
			JPopupMenu popup = createPlanPopupMenu();
			// Index 4 is the paste entry in createPlanPopupMenu's order.
			Component m = popup.getComponentAtIndex(4);
			if (buttonPaste.isEnabled())
				m.setEnabled(true);
			else 
				m.setEnabled(false);
			
			if (!role){
				m.setEnabled(role);
			}
			popup.show((Component) event.getSource(), event.getX(), event.getY());
		}
	}

	public void handleGraphNodeSelected(GraphEvent event) {
		// Selection drives the cut and copy buttons and the View menu; clearing it disables both
		// buttons.
		if ((event.getNode()) != null) {
			lastSelectedActivityData = ((ActivityData) event.getNode());

			buttonCut.setEnabled(true);
			buttonCopy.setEnabled(true);

		} else {
			lastSelectedActivityData = null;
			buttonCut.setEnabled(false);
			buttonCopy.setEnabled(false);
		}
		handleMenuView();
	}

	public void handleGraphNodeStartDragging(GraphEvent event) {
	}

	public void handleGraphNodeDragging(GraphEvent event) {
	}

	public void handleGraphNodeEndDragging(GraphEvent event) {
	}

	public void handleGraphNodeClicked(GraphEvent event) {

		// A double click opens the identifier dialog for lastSelectedActivityData.
		if (event.getClickCount() == 2) {
			dialogIdentifier = new IdentifierDialog(this, role);
			dialogIdentifier.setData(lastSelectedActivityData);
			dialogIdentifier.show();
			save = save || dialogIdentifier.isChanged();
		}
	}

	public void handleGraphArrowMouseOver(GraphEvent event) {
		// While View Condition is checked, hovering an arrow replaces any previous popup with one
		// showing the target activity's name and condition, placed at that node's coordinates.
		if (itemViewCondition.getState()) {
			if (popupMenuArrow != null) {
				popupMenuArrow.setVisible(false);
			}
			if (event.getArrow() != null) {
				ActivityData aaTarget = (ActivityData) (event.getArrow().getTo());
				popupMenuArrow = new JPopupMenu();
				popupMenuArrow.setLayout(new BorderLayout());
				popupMenuArrow.setPopupSize(400, 20);
				popupMenuArrow.setMaximumSize(new Dimension(400, 20));
				popupMenuArrow.setPreferredSize(new Dimension(400, 20));
				popupMenuArrow.add("Center", new JLabel(CONDITION_FOR + aaTarget.getName() + " : " + aaTarget.getCondition()));
				popupMenuArrow.show((Component) event.getSource(), aaTarget.getX(), aaTarget.getY());
			}
		}
	}

	public Vector getPlugInVector() {
		// Returns a shallow copy of the plugin list, so callers cannot reorder the list whose
		// indexes the action commands rely on.
		return (Vector) plugIns.clone();
	}

	public Hashtable getCardinalPlugInHashtable() {
		// Returns the live map, not a copy.
		return cardinalPositionToPlugInId;
	}

	public class GraphListenerAdapter extends GraphAdapter {
		public void graphNodePopupNeeded(GraphEvent event) {
			handleGraphPopupNeeded(event);
		}

		public void graphNodeSelected(GraphEvent event) {
			handleGraphNodeSelected(event);
		}

		public void graphArrowPopupNeeded(GraphEvent event) {
		}

		public void graphArrowMouseOver(GraphEvent event) {
			handleGraphArrowMouseOver(event);
		}

		public void graphNodeStartDragging(GraphEvent event) {
			handleGraphNodeStartDragging(event);
		}

		public void graphNodeDragging(GraphEvent event) {
			handleGraphNodeDragging(event);
		}

		public void graphNodeEndDragging(GraphEvent event) {
			handleGraphNodeEndDragging(event);
		}

		public void graphNodeClicked(GraphEvent event) {
			handleGraphNodeClicked(event);
		}
	}

	private class FactoryAdapter implements FactoryListener {
		public void activityCreated(FactoryEvent event) {
			handleActivityCreated(event);
		}

		public void planCreated(FactoryEvent event) {
			handlePlanCreated(event);
		}
	}

	public class ActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			handleActionPerformed(event);
		}
	}

	public class PlugInActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			handlePlugInActionPerformed(event);
		}
	}

	private static class WindowAdaptor extends WindowAdapter {
		private final APMEditor editor;

		private WindowAdaptor(APMEditor editor) {
			this.editor = editor;
		}

		/**
		 * Unlike handleExit, this hides and disposes the window before releasing the lock; the
		 * release rules are the same.
		 */
		public void windowClosing(WindowEvent event) {
			if (!editor.confirmSave()) {
				return;
			}
			editor.setVisible(false);
			editor.dispose();
			if (!editor.flagLock && editor.activityPlanData != null) {
				try {
					LockInfo result = editor.planManager.isPlanLocked(editor.activityPlanData.getPlanID());
					if (result == null || editor.hasCurrentLock(result))
						editor.planManager.unlockPlan(editor.activityPlanData.getPlanID());
				} catch (Exception e) {
					trace.trace(3, "Enable connect to database unlocking the plan"
							+ editor.activityPlanData.getPlanID() + " , exception found: " + e.toString());
					Tool.showMessageDialog(null, editor.UNABLE_CONNECT_DATABASE);
					System.exit(-1);
				}
			}
			System.exit(0);
		}
	}

	private JButton addToolBarButton(Container container, ImageIcon image, String tooltip, ActionListener actionListener,
			String actionCommand) {

		// A null icon is replaced by an empty one, a space is appended to the tooltip, and the
		// listener and command are attached only when given.
		if (image != null) {
		} else {
			image = new ImageIcon();
		}

		JButton button = new WDSpeedButton(image);
		button.setBorderPainted(false);
		button.setToolTipText(tooltip + " ");

		if (actionCommand != null) {
			button.setActionCommand(actionCommand);
		}
		if (actionListener != null) {
			button.addActionListener(actionListener);
		}
		container.add(button);
		return button;
	}

	private void setPlanName(ActivityPlan plan, PlanLayout planLayout) {

		// Tries NAME_PLAN followed by planCounter, incrementing it on each try, until no stored
		// plan has that name, then renames the plan. With label P, if P0 exists and planCounter is
		// 0, P1 is chosen and planCounter ends at 2. Each try lists all plans again; any failure
		// ends the process.
		boolean checkCycle = true;
		while (checkCycle) {

			boolean check = false;
			String planName = NAME_PLAN + (planCounter++);
			try {

				Enumeration iter = planManager.listPlans(null).elements();
				while (iter.hasMoreElements()) {
					BasePlanInfo planInfo = (BasePlanInfo) iter.nextElement();
					if (planInfo.getPlanName().equals(planName)) {
						check = true;
					}
				}
				if (!check) {
					PlanManager.renamePlan(planName, plan);
					checkCycle = false;
				}

			} catch (Throwable t) {

				Tool.showErrorDialog(this, ERROR_RECOVERING_DATA);
				System.exit(-1);
			}
		}

	}

	private boolean isNodeOverlapped(int x, int y) {

		// Two nodes overlap when their x values differ by at most 50 and their y values by at most
		// 46; the probe is compared with every activity in the plan.
		Enumeration activities = activityPlanData.getActivities();
		while (activities.hasMoreElements()) {
			ActivityData activity = (ActivityData) activities.nextElement();
			int a = activity.getX();
			int b = activity.getY();

			if (Math.abs(a - x) <= 50 && Math.abs(b - y) <= 46) {

				return true;

			}

		}
		return false;
	}

	private boolean confirmSave() {
		// Returns true when the caller may leave the current plan. A clean state or no plan passes
		// at once; otherwise cancel stops, no drops the changes, template saves and stops only on
		// saveTemplateError, draft and file save and pass, and any other answer stops.
		if (!save) {
			return true;
		}

		if (activityPlanData == null) {
			save = false;
			return true;
		}

		SaveDialog dialog = new SaveDialog(this, activityPlanData);
		dialog.show();
		String result = dialog.getResultSave();
		if (result.equals("cancel")) {
			return false;
		} else if (result.equals("no")) {

			save = false;
			return true;
		} else if (result.equals("template")) {

			handleSave(null, "template");
			if (saveTemplateError) {
				saveTemplateError = false;
				return false;
			}

			return true;
		} else if (result.equals("draft")) {
			handleSave(null, "draft");
			return true;
		} else if (result.equals("toFile")) {
			handleExport(null);
			return true;
		}
		return false;

	}

	private void setActivityPosition() {

		// Advances one step along a diagonal of step incr: slots 1 to 7 give (75,75) to (525,525);
		// the eighth resets to slot 1 and shifts x by 100, giving (175,75), then (250,150), and so
		// on.
		posCounterx++;
		posCountery++;
		if (posCountery <= 7) {
			xact = posCounterx * incr + incrx;
			yact = posCountery * incr;

		} else {
			posCounterx = 1;
			posCountery = 1;
			incrx = incrx + 100;
			xact = posCounterx * incr + incrx;
			yact = posCountery * incr;
		}

	}

	private void openPlan() {

		// Installs a just loaded or imported plan: layout, title, activity ID base, template
		// availability, shared variables, last-activity marking, the PropertiesDialog tab flag and
		// finally the graph model.
		if (activityPlanData == null)
			return;
		activityPlanData.setPlanLayout(planLayout);
		setTitle(TITLE + "   [ " + activityPlanData.getName() + " ]");

		/*
		 * aggiorno l'activityId perchè potrebbe esserci uno schedulableObject
		 * di un'activity e quindi lo schedulableObject avrebbe l'activityID e
		 * non lo resetto
		 */
		Activity.setBaseActivityID(activityPlanData.getMaxActivityID() + 1);

		// Template save is offered only for a non-empty plan and with edit rights.
		if (!(activityPlanData.getActivitiesNum() == 0)) {
			if (role) {
				saveAsTemplateItem.setEnabled(true);
				saveAsTemplateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
			}
		}

		// Taken from the graph before the new model is installed.
		lastSelectedActivityData = (ActivityData) graph.getLastSelectedNode();
		// setto l'activityPlanData negli ActivityData
		ActivityData.setActivityPlanData(activityPlanData);
		hashVariables = activityPlanData.getVariables();

		// -1 means no termination activity; otherwise the activity with that ID is flagged as last
		// and labelled with PLUG_IN_LAST_ACTIVTY.
		if (activityPlanData.getTerminationActivity() != -1) {
			String nameLastActivity = activityPlanData.getActivityNameById(activityPlanData.getTerminationActivity());
			ActivityData thisActivity = (ActivityData) activityPlanData.getActivity(nameLastActivity);
			thisActivity.setLastActivity(true, PLUG_IN_LAST_ACTIVTY);
			if (thisActivity.isLastActivity()) {

				activityPlanData.setTerminationActivity(thisActivity.getActivityID());
			}
		}

		// The PropertiesDialog tabbed pane is hidden once any activity has a non-empty first
		// inclusion spec, and shown otherwise.
		PropertiesDialog.setVisibilityTabbedPane(true);
		SingleTargetsSpec sts = null;
		Enumeration activities = activityPlanData.getActivities();
		while (activities.hasMoreElements()) {
			Activity activity = (ActivityData) activities.nextElement();
			if (activity.getTargetsSpecs() == null) {
				continue;
			}
			Vector targets = activity.getTargetsSpecs().getInclTargetsSpecs();
			if (targets.size() <= 0) {
				continue;
			}
			sts = (SingleTargetsSpec) targets.elementAt(0);
			if (sts != null) {
				if (!sts.getSpecString().equals("")) {
					PropertiesDialog.setVisibilityTabbedPane(false);
					break;
				}
			}
		}

		graph.setModel(activityPlanData);
		buttonCut.setEnabled(false);
		buttonCopy.setEnabled(false);
		if (activityCopied == null)
			buttonPaste.setEnabled(false);
		graph.repaint();

	}

	/**
	 * Enables or disables the editing menu items and buttons.
	 */
	private void setEnableComponent(boolean role) {
		// Any exception is traced and the components not yet reached keep their previous state.
		try {
			// Componenti attive solo nel caso si ha ruolo
			saveAsDraftItem.setEnabled(role);
			saveAsTemplateItem.setEnabled(role);
		
			if(role){
				saveAsTemplateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
			} else {
				saveAsTemplateItem.setAccelerator(null);
			}
			
			buttonSaveAsDraft.setEnabled(role);
			pasteItem.setEnabled(role);
			buttonPaste.setEnabled(role);
			buttonDeletePlan.setEnabled(role);
			buttonOrderActivity.setEnabled(role);
			deletePlanItem.setEnabled(role);
			sortActivityItem.setEnabled(role);
			removeActivityItem.setEnabled(role);
			// Every plugin button in the activity panel follows role as well.
			Component[] element = panelForTabbedActivity.getComponents();
			int numberComponent = panelForTabbedActivity.getComponentCount();
			for (int i = 0; i < numberComponent; i++) {
				element[i].setEnabled(role);
			}
		} catch (Exception e) {
			trace.trace(3, "Exception in setEnableComponent : " + e.toString());
		}
	}
	
	private String getValidNumber(ActivityData copyAct){
		// Formats COPY_OF_ACTIVITY with the name, appends nodeCounterCopy and tries the next
		// suffix while the result is taken. If suffix 0 is taken and 1 is free, the inner call
		// returns the 1 variant; both levels reset the counter to 0, so the next paste starts
		// again from 0.
		MessageFormat mf = new MessageFormat("");
		mf.applyPattern(COPY_OF_ACTIVITY);
		Object[] arguments = { copyAct.getName()};
		String name = mf.format(arguments);
		name += (nodeCounterCopy++);
		if(activityPlanData.getActivityNamesById().contains(name)){
			name = getValidNumber(copyAct);
		}
		nodeCounterCopy = 0;
		return name;
	}
	
	public void showPlanLockedMessage(LockInfo result) {
		// Fills the PLAN_LOCKED pattern with host, owner and the lock time to the minute.
		String owner = result.getUser();
		String host = result.getManagedNode();
		Date d = result.getLockDate();
		SimpleDateFormat formatOut = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		MessageFormat lockedPlanMsg = new MessageFormat("");
		lockedPlanMsg.applyPattern(PLAN_LOCKED);
		Object[] arguments = { host, owner, formatOut.format(d) };
		Tool.showErrorDialog(this, lockedPlanMsg.format(arguments));
	}

	/**
	 * Returns -1 when the caller must abort the save: the plan is locked by someone else, the user
	 * declines to overwrite a stored plan of the same name, or the database failed. Otherwise it
	 * returns 0, and both save paths check only for -1. A new plan whose name already exists in
	 * the repository gets the lock only after the user confirms overwriting it, and takes the
	 * stored plan's ID so that saving replaces that plan. For a plan that
	 * is not new, a lock that is already present counts as ours only when the user matches and
	 * its date is within 1000 ms of gLockDate; any other lock stops the save.
	 */
	private int lockPlan() {
		if (newPlan) {// il piano è nuovo, potrebbe già esistere nel DB
			try {
				String planName = planManager.isPlanIntoRepository(activityPlanData.getName());
				if (planName != null) {// il piano già esiste nel DB
					// The value returned by isPlanIntoRepository serves as the plan ID for the
					// lock query and for setPlanID.
					if (planManager.isPlanLocked(planName) != null) {// ma c'è già un lock
						showPlanLockedMessage(planManager.isPlanLocked(planName));
						return -1;
					} else {
						if (!Tool.showConfirmMessage(this, PLAN_ALREADY_EXISTS))
							return -1;
						activityPlanData.setPlanID(planName);
						gLockDate = planManager.lockPlan(activityPlanData, System.getProperty("TMEUser"), System
								.getProperty("apm.hostname"));
					}
				} else {
					gLockDate = planManager.lockPlan(activityPlanData, System.getProperty("TMEUser"), System
							.getProperty("apm.hostname"));
				}
			} catch (Exception e) {
				trace.trace(2, "Exception locking the plan: " + e.toString());
				Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
				return -1;
			}
		} else {
			try {
				// verifica se un lock è già stato settato da un altro utente
				LockInfo result = planManager.isPlanLocked(activityPlanData.getPlanID());
				if (result != null) {
					String owner = result.getUser();
					String host = result.getManagedNode();
					Date d1 = result.getLockDate();
					if (System.getProperty("TMEUser").equals(owner)
							&& Math.abs(d1.getTime() - gLockDate.getTime()) <= 1000) {
						// il lock che è stato trovato sul piano è stato ancora
						// settato dall'utente
						// la condizione è Math.abs(d1.getTime() -
						// gLockDate.getTime()) <= 1000 perchè la data perde il
						// millisecondo in fase di conversione ottengo 0
					} else {// il lock che è stato trovato sul piano è stato
							// settato da un altro utente oppure da me
						showPlanLockedMessage(result);
						return -1;
					}
				} else {
					gLockDate = planManager.lockPlan(activityPlanData, System.getProperty("TMEUser"), System
							.getProperty("apm.hostname"));
				}
			} catch (Exception e) {
				trace.trace(2, "Exception locking the plan: " + e.toString());
				Tool.showErrorDialog(this, UNABLE_CONNECT_DATABASE);
				return -1;
			}
		}
		return 0;
	}

	public static void main(String[] args) {
		// Applies the configured time zone before any window exists, names the main and event
		// threads, sets up tracing and shows the splash; the editor is built only when the splash
		// reports a change, otherwise the process ends.
		TZName_ = Preferences.getInstance().getValue("DEFAULT", "TimeZone");
		if (TZName_.length() > 0) {
			TZ_ = APMTimeZoneFactory.getTimeZone(TZName_);
			// A GMT result is accepted only when GMT was asked for, so any other name that
			// resolves to GMT leaves the default alone and the constructor logs it as invalid.
			if (TZ_.getID().compareTo("GMT") != 0 || TZName_.compareTo("GMT") == 0) {
				TimeZone.setDefault(TZ_);
				TZChanged_ = true;
			}
		}
		Thread.currentThread().setName("APMEditor");

		try {
			// Runs once on the event dispatch thread only to rename it; any failure is ignored.
			SwingUtilities.invokeAndWait(new Thread() {
				public void run() {
					Thread.currentThread().setName("APMEditor_AWT");
				}
			});
		} catch (Throwable t) {
		}

		// Inizializzo un trace ad uso generale, serve a trattare eventuali
		// errori in fase di inizializzazione
		trace = new Trace(APMEditor.class.getName());

		short level;
		int traceSize;
		// A level outside 0 to 5 becomes 2; if either value fails to parse, both fall back to
		// level 2 and size 10000.
		try {
			level = (short) Integer.parseInt(Preferences.getInstance().getValue("APMEDITOR", "trace_level"));
			traceSize = Integer.parseInt(Preferences.getInstance().getValue("APMEDITOR", "trace_size"));
			if (level < 0 || level > 5) {
				level = 2;
			}

		} catch (NumberFormatException e) {
			level = 2;
			traceSize = 10000;
		}
		try {
			// The trace file path is the working_dir preference plus TRC_FILE; a failure is only
			// traced and startup continues.
			Trace.initialize(trace, "APMEditor", Preferences.getInstance().getValue("APMEDITOR", "working_dir") + TRC_FILE, level,
					traceSize);
		} catch (Exception e) {
			trace.trace(2, "Error initializing trace for APMEditor");
		}
        
		APMEditorSplash companySplash = new APMEditorSplash(new JFrame(), "editor");
		companySplash.show();
		if (companySplash.isChanged()) {
			boolean role = companySplash.getRolePreparation();
			Object[] args1 = companySplash.getPluginInfo();
			APMEditor apmEditor = new APMEditor(role, args1);
			apmEditor.setSize(760, 550);
			Tool.centerOnTheScreen(apmEditor);
			apmEditor.setVisible(true);
			apmEditor.toFront();
		} else {
			System.exit(0);
		}
	}

	private boolean addPluginsActions(JPanel panelPlugIn) {
		// Adds plugin tool menus to Tools and tool buttons to panelPlugIn; the return value
		// reflects menus only, and it decides whether Tools stays in the bar.
		boolean hasExtendedPlugins = false;
		System.out.println("In addPluginsActions");
		JButton[] plugInTb = getPluginButtons();
		JMenuItem[] plugInMenus = getPluginMenus();
		if (plugInMenus != null) {
			hasExtendedPlugins =true;
			for (int i = 0; i < plugInMenus.length; i++) {
				menuTools.add(plugInMenus[i]);
			}
		}
		if (plugInTb != null) {
			for (int i = 0; i < plugInTb.length; i++) {
				panelPlugIn.add(plugInTb[i]);
			}
			return hasExtendedPlugins;
		} else {
			return hasExtendedPlugins;
		}
	}

	public JButton[] getPluginButtons() {
		// Scans every plugin and keeps the buttons of the last one that supplies them. An Ex
		// plugin counts only with a non-null array, while an Ex3 result is taken as is, even null;
		// an object of both types follows the Ex branch.
		JButton[] plugInTb = null;
		ISchedulableApplication me = null;
		for (int i = 0; i < plugIns.size(); i++) {
			Object o = plugIns.elementAt(i);
			System.out.println("plugin : " + o);
			if (o != null) {
				if (o instanceof ISchedulableApplicationEx) {
					System.out.println("plugin1 : " + o);
					if (((ISchedulableApplicationEx) o).getToolButtons() != null) {
						System.out.println("plugin2 : " + o);
						plugInTb = ((ISchedulableApplicationEx) o)
								.getToolButtons();
						System.out.println("Pristine");
					}
				} else if (o instanceof ISchedulableApplicationEx3 ){
					plugInTb = ((ISchedulableApplicationEx3)o).getToolButtons();
					System.out.println("Rembo");
				}
			}
		}

		return plugInTb;
	}

	public JMenuItem[] getPluginMenus() {
		// Same rule as getPluginButtons applied to tool menus: the last supplying plugin wins, and
		// an Ex3 result replaces the previous one even when null.
		JMenuItem[] plugInMenu = null;
		Vector plugInMenuVett = new Vector();
		ISchedulableApplication me = null;
		for (int i = 0; i < plugIns.size(); i++) {
			Object o = plugIns.elementAt(i);
			System.out.println("plugin : " + o);
			if (o != null) {
				if (o instanceof ISchedulableApplicationEx) {
					System.out.println("plugin1 : " + o);
					if (((ISchedulableApplicationEx) o).getToolMenus() != null) {
						System.out.println("plugin2 : " + o);
						plugInMenu = ((ISchedulableApplicationEx) o)
								.getToolMenus();
					}
				}
				else if (o instanceof ISchedulableApplicationEx3) {
					System.out.println("plugin3 : " + o);
					plugInMenu = ((ISchedulableApplicationEx3)o).getToolMenus();
				} 
			}
		}

		return plugInMenu;
	}

	public static Frame getFrame() {
		return frame;
	}

	static Class class$(String className) {
		// Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
