/*
 * Holds the Spanish texts for the subscriber navigator screens, found by ResourceBundle.getBundle
 * through the _es class-name suffix. Lookups go through getContents, whose pairs
 * ListResourceBundle turns into a map on first use. Panel labels use English phrases as keys, and
 * messages use four-digit numbers. A key missing here falls back to the parent bundle, if
 * getBundle set one.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * The class and its no-argument constructor have to stay public so that getBundle can instantiate
 * them reflectively.
 */
public class SubscriberNLSResources_es extends ListResourceBundle
{
  /**
   * Not reachable through getString, since only the contents table is exposed as bundle data.
   */
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  public SubscriberNLSResources_es()
  {
  }

  /**
   * Hands back the static array directly rather than a copy. Entries are read once and cached by
   * the superclass.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Row order does not matter, because lookup is by key; that is why 0146 can follow 0150. Keys
   * must be unique and non-null. Values come back exactly as written, so "0149" yields a string
   * beginning with the digit 1 and still containing {0}.
   */
  static final Object[][] contents =
  {
    //Panels

    {"Query Library", "Biblioteca de consultas"},
    {"QueryDirLibrary", "Biblioteca de consultas de directorio"},
    {"There is no result from query!", "La consulta no tiene ningún resultado."},
    {"Get result", "Obtener resultado"},
    
    {"Profile Manager", "Gestor de perfiles"},
    {"Selected profile manager list", "Lista de gestores de perfiles seleccionados"},
    
    {"Endpoint Name", "Nombre de punto final"},
    {"Interpreter", "Plataforma"},
    {"Gateway", "Gateway"},
    {"TargetList", "Lista de nombres de destino"},
    {"TargetFile", "Archivo que contiene lista de destinos"},
    {"TargetSQL", "Consultas de SQL"},
    {"Include", "Incluir"},
    {"Exclude", "Excluir"},
    {"Add", "Agregar"},
    {"Remove", "Eliminar"},
    {"SelectFile", "Seleccionar archivo"},
    
    {"Subscriber Name", "Nombre de abonado"},
    {"Principal Message", "Seleccionar el panel de abonado de la lista desplegable."},
    {"Properties", "Propiedades"},
    {"Noname", "Anónimo"},
    {"Clear", "Borrar"},
    {"CSV subscriber list", "Lista de abonados CSV"},
    {"Selected file", "Archivo seleccionado"},
    {"Refresh", "Renovar"},
    {"TargetListButton", "Lista de destinos"},
    {"Selected endpoint list", "Lista de abonados seleccionados"},
    {"Endpoint", "Abonado"},
    {"Attributes", "Atributos"},
    {"Selected subscriber list", "Lista de abonados seleccionados"},
    {"Subscriber", "Abonado"},
    
    //Messages

    //Subscribers
    {"9112","2El archivo de abonado especificado no existe."},
    
    //QueryLibrary Manager
    {"0142","1No hay bibliotecas de consultas disponibles."},
    {"0143","1La biblioteca de consultas no está disponible en la TMR conectada: {0}"},
    
    //QueryDirLibrary Manager
    {"0148","1No hay bibliotecas de consultas de directorio disponibles."},
    {"0149","1La biblioteca de consultas de directorio no está disponible en la TMR conectada: {0}"},
    {"0150","1No se ha podido obtener la instancia de la consulta de directorios: compruebe que el componente esté instalado correctamente."},
    {"0146","3Los recursos de un grupo de dispositivos no son navegables."},



  };



}
