// Stand-in for the outside framework: the engine plug-in of the software distribution and inventory products.
package com.syrerio.apm.stub;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.plugin.APMEngine;
import com.syrerio.apm.plugin.ChildReport;
import com.syrerio.apm.plugin.ControlCapabilities;
import com.syrerio.apm.plugin.ControlOperationException;
import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.ISchedulableApplicationEx3;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.Logger;
import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.tas.Dir;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Runs any operation on its targets: after the duration that framework.xml gives (seconds, default
 * 3), it answers each target, one after the other, with a final report through
 * APMEngine.postReport: success, or failure (return code 1) for a target whose framework.xml
 * object is marked fail="true". Pause holds the remaining targets (the given ones,
 * or all), resume goes on with them, cancel drops them. The end of an activity and the reports of
 * its child operations are noted in the planner's log; its tool item shows its registered
 * operations.
 */
public class StandInSchedulingInterface implements ISchedulableApplicationEx3, ControlCapabilities, ActionListener {

    /** Pause between two targets, ms. */
    private static final long STEP = 200;

    private static int count = 0;

    private static final Hashtable<String, Operation> operations = new Hashtable<String, Operation>();

    /** True when the last collectParameters call changed the parameters. */
    private boolean changed = false;

    public ImageIcon getDescription() {
        ImageIcon icon = new ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
        icon.setDescription(application());
        return icon;
    }

    private String application() {
        return getClass().getSimpleName().replace("SchedulingInterface", "");
    }

    public ControlCapabilities getControlCapabilities() {
        return this;
    }

    public boolean isPauseResumeSupported(int resourceType, String operation) {
        return true;
    }

    public int[] getSupportedTargetTypes(String operation) {
        return new int[] { 1, 2 };
    }

    /**
     * A dialog of name/value rows: the operation's parameters and empty rows for new ones. OK gives
     * the rows that have a name; without the edit role the rows are only shown.
     */
    public Hashtable collectParameters(String operation, Hashtable parameters, Frame parent, boolean role) {
        changed = false;
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Name", "Value" }, 0);
        if (parameters != null)
            for (Object name : new TreeSet(parameters.keySet()))
                model.addRow(new Object[] { name, parameters.get(name) });
        for (int i = 0; i < 4; i++)
            model.addRow(new Object[] { "", "" });
        JTable table = new JTable(model);
        table.setEnabled(role);
        table.setPreferredScrollableViewportSize(new Dimension(360, table.getRowHeight() * model.getRowCount()));
        int answer = JOptionPane.showConfirmDialog(parent, new JScrollPane(table), application() + " " + operation,
                role ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        if (!role || answer != JOptionPane.OK_OPTION)
            return parameters;
        Hashtable result = new Hashtable();
        for (int i = 0; i < model.getRowCount(); i++) {
            String name = String.valueOf(model.getValueAt(i, 0)).trim();
            if (name.length() > 0)
                result.put(name, String.valueOf(model.getValueAt(i, 1)));
        }
        changed = !result.equals(parameters == null ? new Hashtable() : parameters);
        return result;
    }

    public boolean isChanged() {
        return changed;
    }

    public String translateOperation(String operation, int type) {
        return operation;
    }

    public boolean validateOperation(String operation, Hashtable parameters) {
        return true;
    }

    public String handleAction(String operation, Hashtable parameters, String[] targets, int targetType, String credentials) {
        String id;
        synchronized (operations) {
            id = "STANDIN-" + System.currentTimeMillis() + "-" + (++count);
        }
        Operation op = new Operation(id, operation, targets);
        operations.put(id, op);
        op.start();
        return id;
    }

    private Operation get(String id) throws ControlOperationException {
        Operation op = operations.get(id);
        if (op == null)
            throw new ControlOperationException("No running operation " + id);
        return op;
    }

    public void pauseAction(String id, String[] targets, String credentials) throws ControlOperationException {
        get(id).hold(targets, true);
    }

    public void resumeAction(String id, String[] targets, String credentials) throws ControlOperationException {
        get(id).hold(targets, false);
    }

    public void cancelAction(String id, String[] targets, String credentials) throws ControlOperationException {
        get(id).drop(targets);
    }

    public void handleEvent(int eventType, Map props, String credentials) {
        if (eventType == ACTIVITY_COMPLETED_EV)
            APMEngine.getInstance().logMessage(Logger.INFO, application() + ": activity " + props.get(APM_ACTIVITY_NAME) + " of plan "
                    + props.get(APM_PLAN_NAME) + " (" + props.get(APM_ACTIVITY_OPERATION) + " " + props.get(APM_ACTIVITY_OPERATION_ID)
                    + ") ended with status " + props.get(APM_ACTIVITY_STATUS));
    }

    public void processReports(List reports, Map props, String credentials) {
        for (Object o : reports) {
            ChildReport r = (ChildReport) o;
            APMEngine.getInstance().logMessage(r.getStatus() == 0 ? Logger.INFO : Logger.WARNING, application() + ": activity "
                    + props.get(APM_ACTIVITY_NAME) + " of plan " + props.get(APM_PLAN_NAME) + ", child report: " + r.getMsg());
        }
    }

    public JMenuItem[] getToolMenus() {
        JMenuItem item = new JMenuItem(application() + " operations");
        item.addActionListener(this);
        return new JMenuItem[] { item };
    }

    public JButton[] getToolButtons() {
        JButton button = new JButton(getDescription());
        button.setToolTipText(application() + " operations");
        button.addActionListener(this);
        return new JButton[] { button };
    }

    /**
     * Shows the operations registered for the application.
     */
    public void actionPerformed(ActionEvent e) {
        StringBuffer b = new StringBuffer();
        try {
            ResultSet rs = new DBInterface().getPlugin(application());
            while (rs.next())
                b.append(rs.getString("OPERATION_ID")).append('\n');
        } catch (Exception ex) {
            b.append(ex);
        }
        JOptionPane.showMessageDialog((Component) e.getSource(), b.toString().trim(), application() + " operations",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The chooser of managed nodes or of end points, as the activity's targets are.
     */
    public INavigator getNavigator(Frame parent, ActivityData ad) {
        return ad.getTargetResourceType() == 2 ? NavigatorLoader.getInstance().getNavigatorPlainListManagedNodeChooser(parent)
                : NavigatorLoader.getInstance().getNavigatorPlainListEndPointChooser(parent);
    }

    /**
     * Registers the stand-in in the planner's plug-in registry: the application (the plug-in name
     * the activities use: SoftwareDistribution or Inventory, served by the subclass
     * &lt;application&gt;SchedulingInterface as the plan editor expects), then its operations.
     */
    public static void main(String[] args) throws Exception {
        String cls = StandInSchedulingInterface.class.getPackage().getName() + "." + args[0] + "SchedulingInterface";
        Class.forName(cls);
        DBInterface db = new DBInterface(false);
        db.delete_APPL_OPERATION(args[0]);
        for (int i = 1; i < args.length; i++)
            db.insert_APPL_OPERATION(args[0], args[i], cls, "", args[0] + " (stand-in)");
        db.commit();
    }

    /** True when framework.xml marks an object with that label fail="true". */
    static boolean failing(String target) {
        for (Instance i : Dir.getDir().all(null))
            if (i.getLabel().equals(target) && i.attr("fail").equals("true"))
                return true;
        return false;
    }

    static class Operation extends Thread {

        private final String id;
        private final String operation;
        private final List<String> todo;
        private boolean held = false;
        private final Set<String> heldTargets = new HashSet<String>();

        Operation(String id, String operation, String[] targets) {
            super(id);
            setDaemon(true);
            this.id = id;
            this.operation = operation;
            this.todo = new ArrayList<String>(Arrays.asList(targets));
        }

        synchronized void hold(String[] targets, boolean h) {
            if (targets == null || targets.length == 0) {
                held = h;
                if (!h)
                    heldTargets.clear();
            } else if (h) {
                heldTargets.addAll(Arrays.asList(targets));
            } else {
                heldTargets.removeAll(Arrays.asList(targets));
            }
            notifyAll();
        }

        synchronized void drop(String[] targets) {
            if (targets == null || targets.length == 0)
                todo.clear();
            else
                todo.removeAll(Arrays.asList(targets));
            notifyAll();
        }

        private synchronized String next() throws InterruptedException {
            wait(STEP);
            while (!todo.isEmpty()) {
                for (int i = 0; !held && i < todo.size(); i++)
                    if (!heldTargets.contains(todo.get(i)))
                        return todo.remove(i);
                wait();
            }
            return null;
        }

        public void run() {
            try {
                String duration = Dir.getDir().attr("duration");
                sleep(duration.length() == 0 ? 3000 : (long) (Double.parseDouble(duration) * 1000));
                for (String t = next(); t != null; t = next()) {
                    boolean fail = failing(t);
                    APMEngine.getInstance().postReport(new ChildReport(new String[] { t }, new String[] { t }, fail ? 1 : 0, null,
                            operation + (fail ? " failed on " : " done on ") + t, id), true);
                }
            } catch (InterruptedException e) {
            } finally {
                operations.remove(id);
            }
        }
    }
}
