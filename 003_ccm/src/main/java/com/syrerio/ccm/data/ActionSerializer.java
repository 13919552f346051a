/*
 * Writes a List of IAction objects as an activity-plan XML document to a stream or a writer.
 * buildTree starts from createRoot, then addNodes asks each action's own serializer for its
 * element and appends it under the first activity_plan element. Both serialize overloads build the
 * tree, apply setFormatProperties and write through XMLSerializer, reporting a write failure by
 * returning false. parent_action and firstLoop are static, so every instance shares them;
 * buildTree resets parent_action at the start of each call.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.List;
import java.util.ListIterator;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is responsible for serialize the list of actions to be performed to a xml file
 *
 *
 */
public class ActionSerializer extends AbstractSerializer implements SerializerProtocol {
    public static final String bin_copyright = "\n\n" +
                         "Licensed Materials - Property of IBM \n" +
                         "5724-C06 \n" +
                         "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
                         "US Government Users Restricted Rights - Use, duplication or \n" +
                         "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	private static IAction parent_action = null;
	private static boolean firstLoop = true;

    // logging
    final Trace trace = new Trace(getClass().getName());

    static Element root;

    /**
     * The list must not be null; an empty list yields only the root with its optional name and
     * start-time children.
     */
    public Document buildTree(List list) {
        Document root = createRoot();
        parent_action = null;
        addNodes(root, list);

        return root;
    }

    /**
     * Elements are appended in list order; every element must be an AbstractAction, or the cast
     * below throws ClassCastException.
     */
    public void addNodes(Document root, List list) {
        if (list.isEmpty()) {
            return;
	}

        for (ListIterator iter = list.listIterator(); iter.hasNext(); ) {
            IAction current = (IAction) iter.next();
            // Delegating to each action's serializer lets every action type build its own element
            // shape.
            Element node = ((AbstractAction) current).getActionSerializer().
                addNode(root, current);

            // item(0) is the activity_plan element that createRoot added as the document's top
            // element.
            root.getElementsByTagName(ACTION_LIST).
                item(0).appendChild(node);
        }

        return;
    }

    /**
     * Expects a List of actions. Write errors go to standard error, and false is returned.
     */
    public boolean serialize(OutputStream streamOut, Object actionObj) {
            trace.trace(4,"serialize (OutputStream)");
            // actionObj must be a List; any other type throws ClassCastException instead of
            // returning false.
            Document root = buildTree( (List) actionObj);
            OutputFormat format = new OutputFormat(root);
            setFormatProperties(format);
            BaseMarkupSerializer serializer = new XMLSerializer(streamOut, format);

            try {
                    // Only IOException is turned into a false result; other exceptions propagate
                    // to the caller.
                    serializer.serialize(root);
            } catch (IOException e) {
                    System.err.println(e);
                    return false;
            }
            trace.trace(4,"serialize(OutputStream) <<<<<<<<< Exit");

            return true;
    }

    /////////////////////////////////////////////////////////
    // PUBLIC METHOD: serialize
    //
    // This method writes a List of actions to a Writer Stream; write errors are
    // printed and the method returns false.
    //
    public boolean serialize(Writer writeOut, Object actionObj) {
            trace.trace(4,"serialize (Writer) >>>>>>>> Entry");
            Document root = buildTree( (List) actionObj);
            OutputFormat format = new OutputFormat(root);
            setFormatProperties(format);
            BaseMarkupSerializer serializer = new XMLSerializer(writeOut, format);

            try {
                    serializer.serialize(root);
            } catch (IOException ie) {
                    // This overload prints the exception to standard output.
                    System.out.println(ie);
                    return false;
            }

            trace.trace(4,"serialize (Writer) <<<<<<<< Exit");
            return true;
    }

    /**
     * Both serialize overloads use these settings, so stream and writer output have the same
     * three-space indenting, 72-column width and "\n" line breaks.
     */
    public void setFormatProperties(OutputFormat format) {
            format.setIndenting(true);
            format.setIndent(3);
            format.setLineWidth(72);
            format.setLineSeparator("\n");
            format.setEncoding((String) null);
    }
}
