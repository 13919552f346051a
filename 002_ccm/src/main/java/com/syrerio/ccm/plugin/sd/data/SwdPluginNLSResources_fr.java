/*
 * Supplies French texts for the Software Distribution plug-in as a ListResourceBundle. getBundle
 * chooses this class for the _fr locale, getContents provides the key/value pairs, and a key
 * absent here is looked up in any parent bundle.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

public class SwdPluginNLSResources_fr extends ListResourceBundle {
/**
 * Not part of contents, so no getString call reaches it.
 */
public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  /**
   * Gives back the one shared static table on each call; ListResourceBundle throws
   * NullPointerException if a key or value in it is null.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Apostrophes are doubled because MessageFormat treats a lone ' as the start of a quoted
   * section, which would stop {1} and later markers from being filled. So "l''élément {1}" comes
   * out as "l'élément" followed by the second argument. Each numeric id's value keeps a leading
   * digit before the text, and the class-name keys map to labels.
   */
  static final Object[][] contents = 
    {
      {"0301",  "2La d\u00e9pendance pr\u00e9c\u00e9demment requise {0} associ\u00e9e \u00e0 l''\u00e9l\u00e9ment {1} est d\u00e9j\u00e0 install\u00e9e sur la cible {2} avec l''\u00e9tat en cours : {3}"},
      {"0302",  "2La d\u00e9pendance pr\u00e9requise {0} associ\u00e9e \u00e0 l''\u00e9l\u00e9ment {1} n''est pas dans l''\u00e9tat demand\u00e9 {2} sur la cible {3}\n L''\u00e9tat en cours {4} sur la cible {5} est {6}" },
      {"9309", "1Progiciel {0} inexistant."},
      {"9310", "1L''op\u00e9ration demand\u00e9e pour le progiciel {0} ne peut pas \u00eatre effectu\u00e9e car\nla cible {1} n''existe pas"},
      {"0309", "2Le progiciel de base {0} associ\u00e9 \u00e0 l''\u00e9l\u00e9ment {1} n''est pas correctement install\u00e9 sur la cible {2}." },
      {"0304", "1Erreur lors de la v\u00e9rification du progiciel {0} : Inventory n''est pas install\u00e9"},
      {"0305", "1Erreur lors de la v\u00e9rification du progiciel {0} : Incident g\u00e9n\u00e9ral lors de l''acc\u00e8s \u00e0 la base de donn\u00e9es Inventory."},
      {"0306", "1Erreur lors de la v\u00e9rification du progiciel {0} sur la cible {1} : Erreur interne ; param\u00e8tres en entr\u00e9e incorrects." },
      {"0307", "1Erreur lors de la v\u00e9rification du progiciel {0} sur la cible {1}" },
      {"0308", "1Entr\u00e9e de la cible {0} introuvable dans la base de donn\u00e9es Inventory : cible non scann\u00e9e." },
      {"CheckOnTarget", "\nCible :\t{0}\n"},
      {"Separator", "\n**********************************************\n"},
      {"com.syrerio.ccm.plugin.sd.data.SWDElement", "El\u00e9ment de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "El\u00e9ment pr\u00e9c\u00e9demment requis de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "El\u00e9ment pr\u00e9requis de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "El\u00e9ment co-requis de Software Distribution"}
    };
}
