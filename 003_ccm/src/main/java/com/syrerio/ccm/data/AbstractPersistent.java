/*
 * Tracks an object's save state as bit flags and turns it into one peer call at save time: remove
 * for deleted, insert for new, update for modified. The name and attribute setters mark the object
 * modified, and subclasses supply the peer through getPersistentPeer and rebuild themselves in
 * restore. getPersistent creates an object from a configured class name through the plugin class
 * loader. getDescription looks up a localized text keyed by the concrete class name and falls back
 * to that name.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class AbstractPersistent implements Persistent {
   public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n" + "5724-C06 \n" + "(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or \n" +
                                                                                                                                  "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n" + "\n";
   /**
    * Flag values are UNMODIFIED 1, NEW 2, MODIFIED 4 and DELETED 8. modify and remove OR their bit
    * in, so after modify the value is 5; isModified counts any value other than exactly 1, NEW
    * alone included.
    */
   public static final int UNMODIFIED = 1;

   public static final int NEW = 1 << 1;
   public static final int MODIFIED = 1 << 2;
   public static final int DELETED = 1 << 3;


   // initialize as unmodified
   private int modifications = UNMODIFIED;
   /**
    * Only a KeyPersistent is stored; setKey with any other object, or with null, clears the key.
    */
   private KeyPersistent key = null;
   protected String name;
   protected Hashtable attributes = new Hashtable();
   protected static CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();

   public synchronized boolean isDeleted() {
      return ((modifications & DELETED) != 0);
   }

   public synchronized boolean isModified() {
      return !(modifications == UNMODIFIED);
   }

   public synchronized boolean isNew() {
      // DELETED wins over NEW: an object that is both new and removed reports isNew false, and
      // save removes it.
      if (isDeleted())
         return false;
      return ((modifications & NEW) != 0);
   }

   public void setKey(Object obj) {
      key = null;
      if (obj instanceof KeyPersistent)
         key = (KeyPersistent)obj;
   }
   public Object getKey() {
      return key;
   }

   public synchronized void remove() {
      modifications |= DELETED;
   }

   public synchronized void modify() {
      modifications |= MODIFIED;
   }

   public synchronized void setNew() {
      // Replaces every flag, clearing DELETED and MODIFIED.
      modifications = NEW;

   }

   public synchronized void setUnmodified() {
      modifications = UNMODIFIED;
   }

   public void setName(String name) {
      this.name = name;
      modify();
   }

   public String getName() {
      return name;
   }


   public synchronized void save() throws CCMPersistenceException {
      PersistentPeer basepeer = getPersistentPeer();

      try {
         // Deleted is checked before new, and new before modified, so one save makes at most one
         // peer call; an UNMODIFIED object makes none.
         if (isDeleted())
            basepeer.remove((KeyPersistent)getKey());
         else if (isNew())
            basepeer.insert((KeyPersistent)getKey());
         else if (isModified())
            basepeer.update((KeyPersistent)getKey());
      } 
      catch(CCMPersistenceException cce) {
         // Flags go back to UNMODIFIED on every outcome. CCMPersistenceException reaches the
         // caller as is; other exceptions reach it wrapped in a RuntimeException.
         modifications = UNMODIFIED;
         throw cce;
      } 
      catch(Exception e) {
         modifications = UNMODIFIED;
         throw new RuntimeException(e);
      }

      modifications = UNMODIFIED;
   }

   /**
     * Instantiates the class configured for the given interface and restores it.
     *@return Persistent
     */
   public static Persistent getPersistent(String name, String dataStoredID, String interfaceName) {


      Persistent tmpObj = null;

      try {
         // cl is assigned when the class loads; it is fetched again here if it is null.
         if (cl == null)
            cl = CCMPluginClassLoader.getClassLoaderInstance();
         // The configuration can map interfaceName to an implementing class name; without a
         // mapping the given name is loaded as is.
         String tmpString = (String)ConfigurationManager.instance().getConfigCompClasses().get(interfaceName);
         if (tmpString != null)
            interfaceName = tmpString;

         // Needs an accessible no-argument constructor. Any failure, including a class that is not
         // Persistent, prints and returns null.
         tmpObj = (Persistent)Class.forName(interfaceName, true, cl).newInstance();
      } 
      catch(ClassNotFoundException cnf) {
         System.out.println(cnf);
         return null;
      } 
      catch(InstantiationException ie) {
         ie.printStackTrace();
         return null;
      } 
      catch(IllegalAccessException iae) {
         iae.printStackTrace();
         return null;
      } 
      catch(Exception ex) {
         ex.printStackTrace();
         return null;
      }
      ((AbstractPersistent)tmpObj).restore(name, dataStoredID);
      return tmpObj;
   }


   public void setAttributes(Hashtable hashtable) {
      // Keeps a copy of the caller's table (its values are strings), so that a copy made from another
      // object's table, as ReferenceModel.cloneRM makes one, changes apart from it.
      attributes = (Hashtable)hashtable.clone();
      modify();
   }

   public void setAttribute(String key, String value) {
      attributes.put(key, value);
      modify();
   }

   public void resetAttribute(String key) {
      // Only a present key marks the object modified; removing an absent one leaves the flags
      // alone.
      if (attributes.containsKey(key)) {
         attributes.remove(key);
         modify();
      }
   }

   /**
    * Returns the live table, so changes made through it do not call modify.
    */
   public Hashtable getAttributes() {
      return attributes;
   }

   public String getAttribute(String key) {
      return (String)attributes.get(key);
   }

   /**
     * This method will restore the object identified by given key, value pairs.
     * @param key java.lang.String
     * @param value java.lang.String
     */
   public abstract void restore(String key, String value);

   protected abstract PersistentPeer getPersistentPeer();

   static protected ResourceBundle nlsResources = null;
   static {
      try {
         // On failure nlsResources stays null, and getDescription then falls back to the class
         // name through its catch.
         nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
      } 
      catch(Exception e) {
         System.out.println("AbstractPersistent: Resources could not be loaded. " + e);
      }
   }

   public String getDescription() {
      String toReturn;
      try {
         toReturn = nlsResources.getString(this.getClass().getName());
      } 
      catch(Exception e) {
         toReturn = this.getClass().getName();
      }
      return toReturn;
   }

   protected String getDescription(String res) {
      ListResourceBundle nlsResources = null;
      String toReturn;
      try {
         System.out.println("res is " + res);
         // Loads the named bundle through the plugin class loader. Any failure, including a bundle
         // that is not a ListResourceBundle, gives the class name instead.
         nlsResources = (ListResourceBundle)ResourceBundle.getBundle(res, Locale.getDefault(), cl);
         toReturn = nlsResources.getString(this.getClass().getName());
      } 
      catch(Exception e) {
         e.printStackTrace();
         toReturn = this.getClass().getName();
      }
      return toReturn;
   }


}
