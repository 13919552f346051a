/*
 * Base for persistent elements that own a set of dependencies and keep them in step with their own
 * saves. addDependency, removeDependency and updateDependency change the dependencies Vector and
 * the modification flags on both sides. Removed dependencies wait in deletedObjects until save()
 * writes the element, then each current dependency, then each removed one. The factory helpers
 * look up action, status and serializer factories by concrete class name. Static helpers compare
 * plain integers, plain strings or dotted version strings under a relational sign.
 */
package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class AbstractElement extends AbstractPersistent implements IElement {
   public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n" + "5724-C06 \n" + "(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or \n" +
                                                                                                                                  "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n" + "\n";
   protected String desiredState;
   /**
    * Holds IDependency objects, each expected to implement Persistent; addDependency keeps out
    * duplicates by equals.
    */
   protected Vector dependencies = new Vector();
   private ElementPeer peer = null;

   /**
    * Dependencies removed since the last successful save. save() writes them so their deletion
    * reaches the store, then replaces the list with an empty one.
    */
   Vector deletedObjects = new Vector();

   public AbstractElement() {
      try {
         peer = new ElementPeer();
      } 
      catch(Exception e) {}
   }

   public AbstractElement(String name, String desiredState) {
      this.name = name;
      this.desiredState = desiredState;
   }

   protected PersistentPeer getPersistentPeer() {
      return peer;
   }

   public void setDesiredState(String desiredState) {
      this.desiredState = desiredState;
      modify();
   }

   public String getDesiredState() {
      return desiredState;
   }

   /**
    * Returns a new ArrayList of the current dependencies, so callers can change the list without
    * touching this element; the dependency objects themselves are shared.
    */
   public List dependencies() {
      List depList = new ArrayList();
      depList.addAll(dependencies);
      return depList;
   }


   public boolean addDependency(IDependency dependency) {
      // contains uses the dependencies' equals, which matches on class name and name, so an equal
      // but distinct object is refused with false.
      if (dependencies.contains(dependency))
         return false;
      dependencies.addElement(dependency);
      // A dependency without a key gets a KeyDependency built from itself, this element and this
      // element's ReferenceModel. If this element has no key yet, the dependency stays keyless.
      if (((Persistent)dependency).getKey() == null) {
         KeyElement key = (KeyElement)this.getKey();
         if (key != null) {
            ReferenceModel referenceModel = key.getModel();
            KeyDependency kd = new KeyDependency(dependency, this, referenceModel);
            try {
               // A persistence failure while fetching the stored ID is ignored; the key is
               // attached anyway, without that ID.
               kd.setDataStoredID(peer.getStoredID(kd));
            } 
            catch(CCMPersistenceException cce) {}
            ((Persistent)dependency).setKey(kd);
         }
      }
      modify();
      // setNew replaces all flags with NEW, clearing DELETED from an earlier removeDependency.
      // Taking the object out of deletedObjects keeps save() from writing that deletion, so
      // removing and re-adding one object saves it as an insert.
      if (dependency instanceof Persistent)
         ((Persistent)dependency).setNew();
      deletedObjects.removeElement(dependency);
      return true;
   }

   public boolean removeDependency(IDependency dependency) {
      // Removing an absent dependency is not an error; it returns true and changes nothing.
      if (!dependencies.contains(dependency))
         return true;
      if (dependency instanceof Persistent) {
         ((Persistent)dependency).remove();
         modify();
      }
      // The dependency is marked DELETED and parked in deletedObjects so save() still reaches it
      // after it leaves the dependencies Vector. Only a Persistent dependency also marks this
      // element modified.
      deletedObjects.addElement(dependency);
      dependencies.removeElement(dependency);

      return true;
   }

   public boolean updateDependency(IDependency dependency) {
      // An unknown dependency is added instead, returning addDependency's result. A known one is
      // marked modified along with this element, so the next save updates both.
      if (!dependencies.contains(dependency))
         return addDependency(dependency);
      ((Persistent)dependency).modify();
      modify();
      return true;
   }


   public abstract List getActions(List applicableActions);

   public Vector getDependencies() {


      // Shallow copy: the Vector is new, but it holds the same dependency objects.
      return (Vector)dependencies.clone();
   }

   public void clearDependencies() {
      // Iterates over a clone because removeDependency takes elements out of dependencies while
      // the loop runs.
      Vector vector = (Vector)dependencies.clone();
      for (Enumeration en = vector.elements();en.hasMoreElements();)
         removeDependency((IDependency)en.nextElement());
   }

   public synchronized void save() throws CCMPersistenceException {
      // Order is element, then current dependencies, then removed ones. For a deleted element only
      // the element itself is saved, and deletedObjects is still cleared afterward.
      if (!isDeleted()) {
         super.save();
         for (Enumeration en = dependencies.elements();en.hasMoreElements();)
            ((Persistent)en.nextElement()).save();
         for (Enumeration en = deletedObjects.elements();en.hasMoreElements();)
            ((Persistent)en.nextElement()).save();
      } 
      else
         super.save();
      // Reached only when every save returned normally; an exception from any of them leaves
      // deletedObjects as it was.
      deletedObjects = new Vector();
   }

   public synchronized void setUnmodified() {
      super.setUnmodified();
      // Resets the flags of the current dependencies too, but not of those waiting in
      // deletedObjects.
      for (Enumeration en = dependencies.elements();en.hasMoreElements();)
         ((Persistent)en.nextElement()).setUnmodified();

   }

   /**
     * 
     * @param key java.lang.String
     * @param value java.lang.String
     */
   public void restore(String key, String value) {
      name = key;
   }

   /**
     * 
     * @return boolean
     * @param obj java.lang.Object
     */
   public boolean equals(Object obj) {

      // Equal only when runtime class names and names match; the name comes from restore or
      // setName.
      if (!obj.getClass().getName().equals(this.getClass().getName()))
         return false;
      else
         return name.equals(((AbstractElement)obj).getName());

   }


   protected ActionFactory getActionFactory() {

      ActionFactory actionFactory = null;
      try {
         actionFactory = ConfigurationManager.instance().getActionFactory(this.getClass().getName());

      } 
      catch(Throwable th) {
         System.out.println("Exception in getActionFactory: " + th);
      }
      return actionFactory;

   }

   protected StatusFactory getStatusFactory() {

      StatusFactory statusFactory = null;
      try {
         statusFactory = ConfigurationManager.instance().getStatusFactory(this.getClass().getName());

      } 
      catch(Throwable th) {
         System.out.println("Exception in getStatusFactory: " + th);
      }
      return statusFactory;

   }

   protected SerializedPlanFactory getSerializerFactory() {

      SerializedPlanFactory serializerFactory = null;
      try {
         serializerFactory = ConfigurationManager.instance().getSerializerFactory(this.getClass().getName());

      } 
      catch(Throwable th) {
         System.out.println("Exception in getSerializerFactory: " + th);
      }
      return serializerFactory;

   }

   /**
    * The default answer is true for every element; a subclass can override it.
    */
   public boolean checkExistence() {
      return true;
   }

   /**
    * Compares l with r under sign, one of ">", "<", ">=" or "<="; any other sign gives false. Only
    * r loses one pair of surrounding single quotes, so "5" against "'3'" with ">" compares 5 with
    * 3.
    */
   public static boolean evaluate(String sign, String l, String r) {

      if (r.startsWith("'") && r.endsWith("'")) {
         r = r.substring(1, r.length() - 1);
      }
      boolean undecided = true;
      int leftInt = 0;
      int rightInt = 0;
      // When both sides parse as int, the integer comparison decides and the method returns here;
      // for example "10" > "9" is true.
      try {
         leftInt = Integer.parseInt(l);
         rightInt = Integer.parseInt(r);
         undecided = false;
         if ((sign.equals(">=") && leftInt >= rightInt) || (sign.equals("<=") && leftInt <= rightInt) || (sign.equals(">") && leftInt > rightInt) || (sign.equals("<") && leftInt < rightInt)) {
            return true;
         } 
         else {
            return false;
         }
      } 
      catch(NumberFormatException nfe) {}
      if (undecided == true) {

         // With no dot on either side, String.compareTo decides, so "abc" < "abd" is true and "b"
         // > "abc" is true as well.
         if (!contains_token(l) && !contains_token(r)) {

            int lefttmpInt = l.compareTo(r);
            if ((sign.equals(">=") && lefttmpInt >= 0) || (sign.equals("<=") && lefttmpInt <= 0) || (sign.equals(">") && lefttmpInt > 0) || (sign.equals("<") && lefttmpInt < 0)) {
               return true;
            } 
            else {
               return false;
            }

         } 
         else {
            // compare dotted versions part by part; missing parts count as "0"
            StringTokenizer lefttoken = new StringTokenizer(l, ".");
            StringTokenizer righttoken = new StringTokenizer(r, ".");
            boolean left = true;
            boolean right = true;
            String lefttmpStr = "";
            String righttmpStr = "";
            int lefttmpInt = 0;
            int righttmpInt = 0;
            // The loop runs until both tokenizers are used up, and the first differing part
            // decides. Example: "1.10" > "1.9" compares 1 with 1, then 10 with 9 as integers, so
            // it is true.
            while (left != false || right != false) {
               lefttmpStr = "0";
               righttmpStr = "0";

               // Once a side runs out it stays out and supplies "0", so "1.2" and "1.2.0" compare
               // equal and ">=" between them is true.
               if (left && lefttoken.hasMoreTokens()) {
                  lefttmpStr = lefttoken.nextToken();
               } 
               else {
                  left = false;
               }

               if (right && righttoken.hasMoreTokens()) {
                  righttmpStr = righttoken.nextToken();
               } 
               else {
                  righttmpStr = "0";
                  right = false;
               }

               // Parts made only of digits compare as integers, and a digit part too long for int
               // makes parseInt throw NumberFormatException out of evaluate. Other parts compare
               // as strings, so "1.a" < "1.b" is true.
               if (is_constant_number(lefttmpStr) && is_constant_number(righttmpStr)) {
                  lefttmpInt = Integer.parseInt(lefttmpStr);
                  righttmpInt = Integer.parseInt(righttmpStr);
                  if (lefttmpInt == righttmpInt) {}
                  else {
                     if ((sign.equals(">=") && lefttmpInt >= righttmpInt) || (sign.equals("<=") && lefttmpInt <= righttmpInt) || (sign.equals(">") && lefttmpInt > righttmpInt) || (sign.equals("<") && lefttmpInt < righttmpInt)) {
                        return true;
                     } 
                     else {
                        return false;
                     }
                  }

               } 
               else {
                  if (lefttmpStr.equals(righttmpStr)) {}
                  else {
                     lefttmpInt = lefttmpStr.compareTo(righttmpStr);
                     if ((sign.equals(">=") && lefttmpInt >= 0) || (sign.equals("<=") && lefttmpInt <= 0) || (sign.equals(">") && lefttmpInt > 0) || (sign.equals("<") && lefttmpInt < 0)) {
                        return true;
                     } 
                     else {
                        return false;
                     }
                  }
               }

            } 
            // all parts equal
            if( (sign.equals(">=") || sign.equals("<=")) ){ 
               // Equal versions satisfy only the inclusive signs; ">" and "<" give false.
               return true; 
            }
            return false;
         }

      }
      return false;
   }


   /**
    * True only for the four signs that evaluate understands.
    */
   public static boolean is_relational(String str) {
      if (str.equals(">") || str.equals("<") || str.equals(">=") || str.equals("<=")) {
         return true;
      } 
      else {
         return false;
      }
   }

   /**
    * True when every character is a digit or a dot, in any number and order; an empty string gives
    * true.
    */
   public static boolean is_numeric(String str) {

      for (int i = 0;i < str.length();i++) {
         if ((str.charAt(i) == '.') || (str.charAt(i) >= '0' && str.charAt(i) <= '9')) {

         } 
         else {
            return false;
         }
      }
      return true;
   }

   /**
    * Like is_numeric but allows at most one dot: "15" and "1.5" give true, "1.5.0" gives false,
    * and an empty string gives true.
    */
   public static boolean is_constant_number(String str) {
      boolean dot = false;
      for (int i = 0;i < str.length();i++) {
         if ((str.charAt(i) == '.') && (dot == false)) {} 
         else if ((str.charAt(i) != '.') && (str.charAt(i) >= '0' && str.charAt(i) <= '9')) {

         } 
         else {
            return false;
         }
         if (str.charAt(i) == '.')
            dot = true;

      }
      return true;
   }

   /**
    * True as soon as a dot is found; evaluate uses it to choose the part-by-part comparison.
    */
   public static boolean contains_token(String str) {
      for (int i = 0;i < str.length();i++) {
         if ((str.charAt(i) == '.')) {
            return true;
         } 
      }
      return false;
   }

}
