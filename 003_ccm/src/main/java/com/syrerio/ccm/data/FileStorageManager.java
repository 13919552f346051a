package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.NodeList;

/**
* This class is the PersistenceManager that reads Reference Models from an XML file.
*/
public class FileStorageManager implements PersistenceManager, CCMEngineConstants
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
	private Vector pluginList = null;
	private boolean newRegPlugin = false;

	private RefModelImporter importer = new RefModelImporter();
	private RefModelSerializer serializer = new RefModelSerializer();

	// CCMPluginManager object reference
	private CCMPluginManager pluginManager = null;

	private static final String REFMODEL_FILE = "CCMReferenceModelStorage.xml";
	/**
	 * Static, so these lists are shared by every instance.
	 */
	private static NodeList plugins = null, elements = null, subscribers = null,
				dependencies = null, persistence = null, protocols = null,
				security = null, traceData = null, logData = null, reportInfo = null;

	private String pluginXml = null;
	private String pluginDtd = null;
	private String RefModelStorageFile = null;

	private DOMParser parser = null;

	/**
	 * Both are static and set only by setConnection, so trace is null until the first connection.
	 */
	static Trace trace = null;
	static Log CCMlog = null;

	private static ResourceBundle nlsResources = null;

	/**
	 * A missing bundle leaves nlsResources null. Class loading still succeeds.
	 */
	static
	{
		try
		{
			nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
			Locale.getDefault());
		}
		catch (Exception e)
		{
			System.out.println("JRIMManager: Resources could not be loaded. "+ e);
		}
	}

	public FileStorageManager()
	{
		System.out.println("FileStorageManager ctor called");
	}

	/**
	 * The connection URL is used as the storage file path. Calling this again re-creates the
	 * shared trace.
	 */
	public void setConnection(ConnectionInfo pluginInfo) throws CCMPersistenceException
	{
		trace = new Trace(this.getClass().getName());
		trace.trace(4,"setConnection() >>>>>>>> Entry");

		CCMlog = Log.getInstance();
		RefModelStorageFile = pluginInfo.getConnectionUrl();

		try
		{
			// The parser is built once with validation on, so the storage file must satisfy its
			// DTD. A feature error is only printed and leaves the parser in use.
			if(parser == null)
			{
				parser = new DOMParser();

				parser.setErrorHandler(new CCMErrorHandler());
				parser.setFeature("http://xml.org/sax/features/validation", true);
				parser.setFeature("http://apache.org/xml/features/validation/dynamic", true);
				parser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		trace.trace(4,"setConnection() <<<<<<< Exit");
	}

	public void resetConnection() throws CCMPersistenceException
	{
	}

//
//  LOCKS
//
    public void lockTransaction()
    {
    }

    /**
     * Locking does nothing for file storage, so this always reports unlocked.
     */
    public boolean checkLockedTransaction()
    {
        return false;
    }

    public void unlockTransaction()
    {
    }
//
//  END LOCKS
//

	/**
	* Returns the plugin manager, creating an XMLPluginManager on first use.
	* @return The CCMPluginManager object
	*/
	public CCMPluginManager getPluginManager(int scope)
	{
		// scope is ignored. One manager is kept per FileStorageManager instance.
		if(pluginManager == null)
			pluginManager = new XMLPluginManager();
		return pluginManager;
	}

	/**
	 * With no model name, the whole tree is returned.
	 */
	public ReferenceModel getRoot(CcmFactory ccmFactory) throws CCMPersistenceException
	{
		return getRoot(ccmFactory, null);
	}

	//
	// return the Reference Model root calling the CCMRefModelImporter
	// if extra_rmName is not null, then I will try to find in the
	// root that one with the given name only
	//
	public ReferenceModel getRoot(CcmFactory ccmFactory, String extra_rmName)
		throws CCMPersistenceException
	{
		ReferenceModel rm=null;

		// The file is re-read on every call. A missing file yields null, and a file that cannot be
		// read throws CCMPersistenceException.
		try
		{
			rm = importer.importXML(null, RefModelStorageFile, ccmFactory);
			// A model that is not the dummy root is placed under a new dummy root. Callers
			// therefore always get the same tree shape, with a new wrapper and an unmodified
			// imported model.
			if (rm!=null && !rm.compareDummyRoot())
			{
				String modelName = ReferenceModel.DUMMY_ROOT_NAME;
				String modelVersion = ReferenceModel.DUMMY_ROOT_VERSION;
				Date date = new Date();
				ReferenceModel root = (ReferenceModel)ccmFactory.makeReferenceModel(modelName, modelVersion);

				root.setParent(null);
				root.setLastUpdate(date);
				root.setNew();
				rm.setParent(root);
				rm.setUnmodified();
				root.addChild(rm);
				rm = root;
			}
			// Only direct children are searched. When no label matches, the whole root is
			// returned, not null.
			if((rm != null) && (extra_rmName != null))
			{
				List rm_list = rm.children(false);
				ListIterator rm_iterator = rm_list.listIterator();
				while(rm_iterator.hasNext())
				{
					ReferenceModel rmpar = (ReferenceModel)rm_iterator.next();
					if(extra_rmName.equals(rmpar.getModelLabel()))
					{
						rm = rmpar;
						break;
					}
				}
			}
		} 
		catch (Exception e)
		{
			// a missing file holds no models yet; one that cannot be read is an error
			if (new File(RefModelStorageFile).exists())
				throw new CCMPersistenceException(e.getMessage());
		}

		return rm;
	}

	/**
	 * Maps each top-level model label to its model. The result is empty, never null, when the
	 * file is missing, and a file that cannot be read throws CCMPersistenceException. A repeated
	 * label keeps the last model.
	 */
	public Hashtable getRoots(CcmFactory ccmFactory) throws CCMPersistenceException
	{
		ReferenceModel rm=null;
		Hashtable rms = null;

		rms = new Hashtable();
		try
		{
			rm = importer.importXML(null, RefModelStorageFile, ccmFactory);
			if( rm!=null && !rm.compareDummyRoot() )
			{
				String modelName = ReferenceModel.DUMMY_ROOT_NAME;
				String modelVersion = ReferenceModel.DUMMY_ROOT_VERSION;
				Date date = new Date();
				ReferenceModel root = (ReferenceModel)ccmFactory.makeReferenceModel(modelName, modelVersion);

				root.setParent(null);
				root.setLastUpdate(date);
				root.setNew();
				rm.setParent(root);
				rm.setUnmodified();
				root.addChild(rm);
				rm = root;
			}

			if (rm != null)
			{
				List rm_list = rm.children(false);
				ListIterator rm_iterator = rm_list.listIterator();
				while(rm_iterator.hasNext())
				{
					ReferenceModel rmpar = (ReferenceModel)rm_iterator.next();
					rms.put(rmpar.getModelLabel(), rmpar);
				}
			}
		} 
		catch (Exception e)
		{
			// a missing file holds no models yet; one that cannot be read is an error
			if (new File(RefModelStorageFile).exists())
				throw new CCMPersistenceException(e.getMessage());
		}

		return rms;
	}

	/**
	*  Not used for file storage: always returns null.
	*/
	public String getStoredID(KeyPersistent persistent) throws CCMPersistenceException
	{
		return null;
	}

	/**
	 * Write operations do nothing here; this manager only reads the file.
	 */
	public void insertReferenceModel(KeyPersistent model) throws CCMPersistenceException
	{
	}

	public void removeReferenceModel(KeyPersistent model) throws CCMPersistenceException
	{
	}

	public void updateReferenceModel(KeyPersistent model) throws CCMPersistenceException
	{
	}

	public void insertSubscriber(KeyPersistent list) throws CCMPersistenceException
	{
	}

	public void updateSubscriber(KeyPersistent list) throws CCMPersistenceException
	{
	}

	public void removeSubscriber(KeyPersistent list) throws CCMPersistenceException
	{
	}

	public void insertElement(KeyPersistent element) throws CCMPersistenceException
	{
	}

	public void removeElement(KeyPersistent element) throws CCMPersistenceException
	{
	}

	public void updateElement(KeyPersistent element) throws CCMPersistenceException
	{
	}

	public void insertDependency(KeyPersistent dependency) throws CCMPersistenceException
	{
	}

	public void removeDependency(KeyPersistent dependency) throws CCMPersistenceException
	{
	}

	public void updateDependency(KeyPersistent dependency) throws CCMPersistenceException
	{
	}

	/*
	 * get info about currently unsupported components
	 */
	public Vector getUnknownComponents()
	{
		// Always empty.
		Vector results = new Vector();

		return results;
	}
}
