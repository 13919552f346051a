package com.syrerio.ccm.util.gui;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Hashtable;

/**
*  This class is an enhanced version of java CardLayout; it allows :
*  <ul>
*  <li> to ask for the current visible component as a label
*  </ul>
*  @see java.awt.CardLayout
*/
public class InternalCardLayout extends CardLayout {
   public final static String          bin_copyright       = "\n\nLicensed Materials - Property of Example Corp \n5724-C06 \n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

   /**
    * Maps each component to the constraints it was added with, so the visible card's label can be
    * looked up. Hashtable rejects null keys and values, so constraints must never be null.
    */
   final        Hashtable       componentToConstraintsMap = new Hashtable();
   final        Hashtable       constraintsToComponentMap = new Hashtable();
/**
 *  The preferred layout size is the preferred size of the first visible component,
 *  or 100x100 if no component is visible.
 *  @param   parent   the parent
 *  @return  Dimension
*/
   public Dimension preferredLayoutSize(Container parent) {
      // CardLayout sizes to the largest card plus insets and gaps. This uses only the first
      // visible child's preferred size, with no insets or gaps, so the size follows the card being
      // shown.
      Component component = null;
      Dimension dimension;
      int componentCount;

      // The tree lock keeps the child list from changing between getComponentCount and
      // getComponent.
      synchronized (parent.getTreeLock()) {
         componentCount = parent.getComponentCount();
         for (int i = 0; i < componentCount; i++) {
            component = parent.getComponent(i);
            if (component.isVisible()) {
               dimension = component.getPreferredSize();
               return dimension;
            }
         }
      }
      // An empty container, or one with every child hidden, gets 100x100.
      return new Dimension(100, 100);
   }
/**
 *  Keep relation between a component and a label.
 *  @param  component   the component to be added.
 *  @param  constraints an object copnfronting component.
 */
   public void   addLayoutComponent(Component component, java.lang.Object constraints) {
      super.addLayoutComponent(component, constraints);
      // If the same constraints are reused for a second component, constraintsToComponentMap keeps
      // only the latest one.
      componentToConstraintsMap.put(component, constraints);
      constraintsToComponentMap.put(constraints, component);
   }
/**
 *  Keep relation between a component and a label.
 *  @param  component   the component to be added.
 *  @param  constraints an object copnfronting component.
 */
   public void addLayoutComponent(java.lang.String constraints, Component component) {
      super.addLayoutComponent(constraints, component);
      componentToConstraintsMap.put(component, constraints);
      constraintsToComponentMap.put(constraints, component);
   }
/**
 *  Remove any relation for sthe given component.
 *  @param c   the component to remove.
 */
   public void removeLayoutComponent(java.awt.Component c) {
      super.removeLayoutComponent(c);
      java.lang.Object obj = componentToConstraintsMap.get(c);
      componentToConstraintsMap.remove(c);
      if (obj != null)
         constraintsToComponentMap.remove(obj);
   }
/**
 *  Given a panel, will give the label for the current visible component.
 *  @param  parent   the Container.
 *  @return  label
 */
   public String getCurrentVisibleComponentLabel(Container parent) {
      String ret = null;
      Component current = getCurrentVisibleComponent(parent);
      // Returns null when no child is visible. The constraints must be Strings, or the cast below
      // throws ClassCastException.
      if (current != null)
         ret = (String)this.componentToConstraintsMap.get(current);
      return ret;
   }
/**
 * Given a panel, will give the visible component.
 * @param  parent   the Container.
 * @return  Component
 */
   public final Component getCurrentVisibleComponent(Container parent) {
      Component component = null;
      int componentCount;

      // CardLayout keeps only the shown card visible, so the first visible child is the current
      // card. Returns null if none is visible.
      synchronized (parent.getTreeLock()) {
         componentCount = parent.getComponentCount();
         for (int i = 0; i < componentCount; i++) {
            component = parent.getComponent(i);
            if (component.isVisible()) {
               return component;
            }
         }
      }

      return null;
   }

}
