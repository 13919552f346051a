package com.syrerio.ccm.util.gui.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;

//------------------------------------------------------------------------------
// CLASS:           WDList
//
// DESCRIPTION:     Implementation to input a selection of text entries.  It
//                  supports the setting and getting of the list entries.
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDList {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * list shown by this selection component
   */
  private JList list;
  private DefaultListModel model;
  private Vector data;

  /**
   * panel that holds the list components for this selection component
   */
  private JPanel panel;
  private JScrollPane scroller;

  /**
   * These are static, so every WDList shares one preferred size; setPreferredSize on one instance
   * resizes all of them.
   */
  static int height = 100;
  static int width = 100;

  /**
   * creates selection component with lists and setting the needed
   * listener for this component.
   *
   * @param listItems                       - entries of the list
   * @param icon                              -
   */
  public WDList( String[] listItems, ImageIcon icon) {
    list = new JList();
    model = new DefaultListModel();
    data = new Vector();
    panel = new JPanel();

    // The list is rebuilt on model so that additions and removals through model show up in it.
    list = new JList( model);
    try {
      // A null array leaves the list empty.
      if( listItems != null ) {
        for(int i=0; i < listItems.length; i++)
	        model.addElement( listItems[i]);
      }
    }
    catch(ArrayIndexOutOfBoundsException e) {
      System.out.println("exc:  " + e);
    }
    list.setCellRenderer( new WDListCellRenderer( icon));
  }

  /**
   * creates selection component with lists and setting the needed
   * listener for this component.
   *
   * @param icon
   */
  public WDList( ImageIcon icon) {
    list = new JList();
    model = new DefaultListModel();
    data = new Vector();
    panel = new JPanel();
    list = new JList( model);
    list.setCellRenderer( new WDListCellRenderer( icon));
  }
  /**
   * sets the preferred size of this list
   */
  public void setPreferredSize( int aheight, int awidth) {
    // The argument order is height first, then width.
    height = aheight;
    width = awidth;
  }
  /**
   * get the panel that holds the components for this selection component
   */
  public JPanel getPanel() {
    // A new scroll pane is built around the list on every call.
    panel.setLayout( new BorderLayout());

    list.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  /** creates a component with the preferred size.*/
    scroller = new JScrollPane() {

      @Override
	public Dimension getPreferredSize() {
	  // The shared size is read at layout time, so a later setPreferredSize still applies.
	  return new Dimension( width, height);
	}
      @Override
      public float getAlignmentX() {
        // Zero alignment puts the pane at the left edge in layouts that honour alignmentX.
        return 0;
      }
    };

    scroller.getViewport().add(list);
    scroller.setBorder( new CompoundBorder( new EmptyBorder(0,0,0,0),
			 new LineBorder( Color.black)));
    panel.add( BorderLayout.CENTER, scroller);
    return panel;
  }

  public void valueChanged(ListSelectionEvent e)
   {
   }
  public ListModel getModel() {
    return model;
  }
  public int getMinSelectionIndex() {
    return list.getMinSelectionIndex();
  }
  public int getMaxSelectionIndex() {
    return list.getMaxSelectionIndex();
  }
  public int[] getSelectedIndices() {
    return list.getSelectedIndices();
  }
  public Object[] getSelectedValues() {
    return list.getSelectedValues();
  }
  public void setSelectedIndices(int[] selection) {
    list.setSelectedIndices(selection);
  }
  /**
   * v must not be null, and null entries are skipped.
   */
  public void setListData(Object[] v) {
    model.removeAllElements();
    for (int i=0; i < v.length; i++ ) {
      if( v[i] != null ) {
        model.addElement(v[i]);
      }
    }
  }

  /**
   * Unlike the array overload, this keeps null entries.
   */
  public void setListData(Vector data) {
    model.removeAllElements();
    for( int i=0; i < data.size(); i++) {
        model.addElement(data.elementAt(i));
    }
  }

  public String[] getListData() {
	Object [] result;
    result = model.toArray();
    String table[];
    table = new String[result.length];
    for (int i=0;i<result.length;i++)
    {
      // Every entry must be a String, or the cast throws ClassCastException.
      table[i]=(String)result[i];
    }
    return table;
  }

  public void removeSelected() {
   int[] index = list.getSelectedIndices();
   // Removal is by index, from the last selected to the first, so earlier indices stay valid.
   for (int i = index.length - 1; i >= 0; i--) {
      model.removeElementAt(index[i]);
   }
  }

  /**
   * lastIndex is exclusive: removeRange(2, 5) on ten entries removes the original entries 2, 3 and
   * 4. The loop stops early once there is no entry left at firstIndex.
   */
  public void removeRange(int firstIndex, int lastIndex) {
    try {
      // the following elements move up after each removal
      for (int i = firstIndex; (i < lastIndex) && (firstIndex<getListSize()); i++) {
        model.removeElementAt(firstIndex);
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("exc:  " + e);
    }
  }

  public int getListSize() {
    // Counts through the list's current model.
    return list.getModel().getSize();
  }

  public void addElement(Object element) {
    model.addElement(element);
	list.repaint();
  }
  public JList getList()
  {
	  return list;
  }
  public void removeAllElements() {
    model.removeAllElements();
  }

}
