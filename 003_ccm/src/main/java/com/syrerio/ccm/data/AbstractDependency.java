/*
 * Base for dependencies that persist through a DependencyPeer: the no-argument constructor creates
 * the peer, and AbstractPersistent.save reaches it through getPersistentPeer. Setting the desired
 * state marks the object modified, so the next save updates it. Subclasses build their actions in
 * getActions, and the factory helpers look up action, status and serializer factories in
 * ConfigurationManager, keyed by the concrete class name.
 */
package com.syrerio.ccm.data;

import java.util.List;

public abstract class AbstractDependency extends AbstractPersistent implements IDependency {
   public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n" + "5724-C06 \n" + "(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or \n" +
                                                                                                                                  "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n" + "\n";

   protected String desiredState;
   protected DependencyPeer peer = null;


   public AbstractDependency() {
      try {
         // A failure while creating the peer is ignored and leaves peer null.
         peer = new DependencyPeer();
      } 
      catch(Exception e) {}
   }

   public AbstractDependency(String name) {
      this.name = name;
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



   public abstract List getActions(List applicableActions);

   /**
    * AbstractPersistent.getPersistent calls this with the configured name as key and the stored ID
    * as value; only the key is kept, as the name.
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

      // Equal only with the same runtime class name and an equal name.
      // AbstractElement.addDependency relies on this to refuse a second dependency of one class
      // with one name.
      if (!obj.getClass().getName().equals(this.getClass().getName()))
         return false;
      else
         return name.equals(((AbstractDependency)obj).getName());

   }


   protected ActionFactory getActionFactory() {

      ActionFactory actionFactory = null;
      try {
         // Any Throwable, even an Error, is swallowed silently here and null returned; the status
         // and serializer lookups below print it instead.
         actionFactory = ConfigurationManager.instance().getActionFactory(this.getClass().getName());

      } 
      catch(Throwable th) {}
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



}
