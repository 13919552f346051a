/*
 * Supplies the Spanish texts for the same keys as the German bundle: ResourceBundle.getBundle
 * picks this class for a Spanish locale, and ListResourceBundle answers getString or getObject
 * from the pairs in contents. Severity tags, numbered message codes, deploy-server progress texts,
 * subscriber display names and history states are all returned verbatim, leading digit and {n}
 * markers included. Any substitution or trimming happens in whatever code reads the bundle.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here; ListResourceBundle provides the lookup, the per-instance
 * caching and the fallback to a parent bundle. getString throws MissingResourceException when no
 * bundle in the chain holds the requested key.
 */
public class DataNLSResources_es
    extends ListResourceBundle
{
/**
 * Not an entry of contents, so it can only be read as DataNLSResources_es.bin_copyright. A
 * getString call with this name as its key finds nothing in this table.
 */
static final public String bin_copyright =
"\n\nLicensed Materials - Property of Example Vendor \n"
+ "5724-C06 \n"
+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
+ "US Government Users Restricted Rights - Use, duplication or \n"
+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

static final Object[][] contents ={
{ "INFO", "[I] " },
{ "WARNING", "[W] " },
{ "ERROR", "[E] " },
//CS Info:-----------------------------------------------------
{"0050", "2Nombre de elemento: {0}   Nombre de destino: {1}\n"
+"Ni el estado actual {2} ni el estado deseado {3} est\u00e1n permitidos"},
{"0051", "3La configuraci\u00f3n actual no necesita que se realice ninguna acci\u00f3n."},
{"0052", "1Los destinos de la siguiente lista no son v\u00e1lidos: \n {0}"},
{"0053", "1Los elementos de configuraci\u00f3n de la siguiente lista no son v\u00e1lidos: \n {0}"},
{"0056", "1La codificaci\u00f3n suministrada {0} no est\u00e1 soportada."},
{"0057", "1El archivo xml contiene un distintivo no v\u00e1lido {0}"},

//CS Error:-----------------------------------------------------
{"9110", "1El estado deseado {0} especificado para el elemento {1} no es v\u00e1lido.\n"
+"Compruebe el modelo de referencia importado."},
{"0060","1Se ha producido un error mientras se intentaba obtener el nombre RIM de Inventory: "+
"no existe ning\u00fan objeto RIM llamado {0}."}, //Rim Object name
{"0061","1Se ha producido un error mientras se intentaba obtener el nombre RIM de Inventory: "+
"compruebe si existe una entrada v\u00e1lida en el archivo swdis.ini."},
{"0062","1No se ha podido obtener el nombre RIM de Inventory."},
{"0063","1Se ha producido un error gen\u00e9rico mientras se intentaba obtener el nombre RIM de Inventory."},

//CS Warning:-----------------------------------------------------
{"0070", "2Es posible que el planificador de actividades no est\u00e9 instalado correctamente"}, 
{"0071", "1Excepci\u00f3n durante env\u00edo al planificador de actividades"}, 
{"0072", "1El plan no es v\u00e1lido."},


//CS Success:-----------------------------------------------------
{"0073", "3La acci\u00f3n de sincronizaci\u00f3n se ha enviado a "+
 "APM. El ID de sincronizaci\u00f3n en {0}"},
{"0074", "3La acci\u00f3n de importaci\u00f3n se ha enviado a APM. "},
{"0075", "1Anomal\u00eda al abrir el canal iom"},

{"0080", "3Se han registrado correctamente los destinos de web."},
//DT Info:---------------------------------------------------
{"0081", "1Se produjo un error mientras se registraba informaci\u00f3n en la "+
         "base de datos"},
{"0082", "1La operaci\u00f3n realizada ha devuelto un ID de plan no v\u00e1lido."},

{"0083", "2Falta informaci\u00f3n de permanencia del archivo de "+
         "configuraci\u00f3n xml.\nToma el valor predeterminado JRIM mediante RIM 'ccm'."},
{"0084", "2Falta informaci\u00f3n de URL del archivo de configuraci\u00f3n xml."},
{"0085", "2Falta informaci\u00f3n de pol\u00edtica de informes del "+
         "archivo de configuraci\u00f3n xml."},
         
//DT Error:---------------------------------------------------
{"0086", "1La conexi\u00f3n con la base de datos no se ha inicializado correctamente."},
{"0087", "1Se ha detectado un error al abrir una conexi\u00f3n en RIM {0}: "+
          "la sesi\u00f3n se cerrar\u00e1. "},
{"0088", "1Se ha alcanzado el l\u00edmite superior de sesiones RIM permitidas. "+
         "No se puede establecer ninguna otra conexi\u00f3n con RIM {0}."},
{"0089", "1Se ha detectado una anomal\u00eda mientras se restablec\u00eda "+
         "la conexi\u00f3n actual con la base de datos."},
{"0090", "1Se ha detectado un error al intentar recuperar informaci\u00f3n "+
         "de la base de datos.\nPuede que la estructura de las tablas est\u00e9 da\u00f1ada."},
{"0091", "1Se ha detectado un error al intentar guardar un nuevo modelo "+
         "de referencia en la base de datos."},
{"0092", "1Se ha detectado un error al intentar eliminar un modelo de "+
         "referencia de la base de datos."},
{"0093", "1Se ha detectado un error al intentar actualizar la informaci\u00f3n "+
         "del modelo de referencia."},
{"0094", "1Se ha detectado un error al intentar guardar un nuevo abonado en "+
         "la base de datos."},
{"0095", "1Se ha detectado un error al intentar eliminar un abonado de la "+
         "base de datos."},
{"0096", "1Se ha detectado un error al intentar actualizar la informaci\u00f3n "+
         "del abonado."},
{"0097", "1Se ha detectado un error al intentar guardar un nuevo elemento "+
         "en la base de datos."},
{"0098", "1Se ha detectado un error al intentar eliminar un elemento de "+
         "la base de datos."},
{"0099", "1Se ha detectado un error al intentar actualizar la informaci\u00f3n "+
         "del elemento."},
{"0100", "1Se ha detectado un error al intentar guardar una nueva "+
         "dependencia en la base de datos."},
{"0101", "1Se ha detectado un error al intentar eliminar una dependencia "+
         "de la base de datos."},
{"0102", "1Se ha detectado un error al intentar actualizar la informaci\u00f3n "+
         "de dependencia."},
{"0103", "1Se ha detectado un error al intentar guardar la configuraci\u00f3n "+
         "del modelo actual: se han detectado cambios anteriores."},
{"0104", "1Se ha detectado un error al intentar registrar el plug-in {0} en "+
         "la base de datos."},
         
{"0107", "1Se ha detectado un error al intentar eliminar el plug-in {0} de "+
         "la base de datos.\n Hay componentes del modelo de referencia "+
         "relacionados con este plug-in."},
{"0105", "1Se ha detectado un error al intentar registrar el componente {0} "+
         "en la base de datos."},

//SSError:----------------------------------------------------
{"9107", "1El nombre de plug-in suministrado {0} no coincide con "+
         "ninguna entrada en el archivo de descripci\u00f3n xml de plug-ins."},

//SSSuccess:----------------------------------------------------
{"0110", "3Guardando el modelo de referencia {0} en la base de datos."},
{"0111", "3La operaci\u00f3n de guardar ha concluido correctamente."},

{"9100", "1Se ha producido un error general: la permanencia no est\u00e1 habilitada."},

//CSV Subscriber:--------------------------------------------
{"9101", "1Proceso del abonado CSV: el archivo {0} no existe."},

//PMSubscriber:--------------------------------------------
{"9108", "1No se ha podido resolver los destinos"},

//Deploy Importer:-----------------------------------------
{"0171", "2El modelo de referencia especificado no est\u00e1 disponible "+
         "en la base de datos"},
{"0172", "2El abonado especificado no est\u00e1 disponible en el "+
         "entorno TME."},
{"0059", "2Los siguientes elementos descubiertos no est\u00e1n disponibles "+
         "en el entorno TME:\n{0}no se generar\u00e1 ninguna acci\u00f3n "+
         "para estos elementos."},

//Deploy Server:
{ "LoadLocalInfo",  "Cargando informaci\u00f3n del plug-in local..." },
{ "ContactServer",   "Estableciendo conexi\u00f3n con el servidor para la informaci\u00f3n del plug-in..." },
{ "NoWritePerm", "Se solicita realizar una actualizaci\u00f3n, pero no tiene permiso de escritura. " },
{ "DownloadFiles", "Se ha solicitado una actualizaci\u00f3n. "+
                   "Descargando archivos nuevos..." },
{ "UpdateCfgFile", "Actualizando informaci\u00f3n del plug-in local..." },
{ "PlugCheckDisabled", "Intentando iniciar la GUI con la informaci\u00f3n "+
                       "del plug-in local..." },
{ "Separator", "\n**********************************************\n" },

//Subscriber Web Server:
{"com.syrerio.ccm.data.CSVSubscriber", "Abonado CSV"},
{"com.syrerio.ccm.data.ProfileManagerSubscriber","Abonado de gestor de perfiles"},
{"com.syrerio.ccm.data.StaticSubscriber","Abonado est\u00e1tico"},
{"com.syrerio.ccm.data.INVSubscriber","Abonado de Inventory"},
{"com.syrerio.ccm.data.QueryLibrarySubscriber","Abonado de biblioteca de consultas"},
{"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber","Abonado de biblioteca de consultas de directorio"},
{"com.syrerio.ccm.data.WebSubscriber","Abonado de web"},

//DeployHistory
{"SUCCESSFUL", "Satisfactorio"},
{"FAILED", "An\u00f3malo"},
{"INITIAL_STATUS", "Enviado"},
{"IMPORTED", "Importado"},
{"IMPORT_FAILURE", "Anomal\u00eda en la importaci\u00f3n"},
{"DefaultPrioritySet","predeterminado"},
{"INVALID", "No se ha enviado"},

{"NOT_AVAILABLE", "n/d"},

};


	/**
	 * Hands ListResourceBundle the shared static table itself, not a copy, each time it is asked.
	 * The library calls this while building an instance's lookup map, and later lookups on that
	 * instance read the map rather than the array.
	 */
	public Object[][] getContents() {
        return contents;
    }

};
