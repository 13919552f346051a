/*
 * Supplies the Spanish texts for the command-line tool's message bundle, pairing string keys with
 * severity tags, numbered messages, column headings and field labels. ResourceBundle.getBundle
 * picks this class for a Spanish locale under the base name com.syrerio.ccm.cli.CliNLSResources.
 * Any key this class does not define falls back to the parent bundle. The one table below is all
 * that ListResourceBundle needs, and getContents hands it over when the first lookup happens.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
* NLSResources von CliNLSResources.
*/
public class CliNLSResources_es extends ListResourceBundle {

    /**
     * Notice string held apart from the lookup table, so no bundle lookup can return it. Because
     * it is built only from literals, it is a compile-time constant, and any class reading it
     * keeps its own inlined copy until that class is recompiled.
     */
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor Ltd. 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

    static final Object[][] contents = {

            // Common messages

            {"INFO", "[I] "},
            {"WARNING", "[W] "},
            {"ERROR", "[E] "},

            {
                    "0030",
                    "1" + "No se ha encontrado ning\u00fan modelo de referencia en la base de datos."},
            {
                    "0031",
                    "1" + "El modelo {0} especificado no se ha encontrado."},
            {
                    "0032",
                    "1"
                            + "El modelo de referencia especificado como nodo padre no tiene una identificaci\u00f3n exclusiva. Debe facilitar un n\u00famero de versi\u00f3n."},
            {
                    "0033",
                    "1"
                            + "El modelo de referencia especificado no tiene una identificaci\u00f3n exclusiva. Debe identificar su modelo ra\u00edz o facilitar un n\u00famero de versi\u00f3n."},
            {
                    "0046",
                    "1"
                            + "El modelo ra\u00edz especificado no tiene una identificaci\u00f3n exclusiva. Debe facilitar un n\u00famero de versi\u00f3n."},

            {
                    "0034",
                    "2"
                            + "No se eliminado ning\u00fan modelo de referencia de la base de datos; aseg\u00farese de que se ha facilitado la informaci\u00f3n correcta."},
            {"0035", "3" + "{0}: la operaci\u00f3n se ha realizado correctamente. "},
            {
                    "0036",
                    "1"
                            + "El modelo de referencia solicitado contiene subnodos y no se ha especificado ninguna opci\u00f3n de forzar [-f]. No puede realizarse la operaci\u00f3n solicitada."},
            {
                    "0037",
                    "1"
                            + "Ya existe un modelo de referencia con el mismo nombre y versi\u00f3n que el modelo importado y no se ha especificado ninguna opci\u00f3n de sobrescritura [-o]. No puede realizarse la operaci\u00f3n solicitada."},
            {
                    "0038",
                    "1"
                            + "El modelo de referencia importado {0} ya estaba almacenado en la base de datos con el nodo padre {1}."},

            {"0039", "1" + "No hay informaci\u00f3n disponible en la tabla de informe."},
            {
                    "0040",
                    "1" + "No se ha encontrado informaci\u00f3n en la base de datos para el destino {0}."},
            {
                    "0041",
                    "1" + "No se ha encontrado informaci\u00f3n en la base de datos para el modelo {0}."},
            {
                    "0042",
                    "1"
                            + "El plug-in solicitado no se ha encontrado en la base de datos."},
            {
                    "0043",
                    "1"
                            + "El plug-in solicitado ya estaba registrado en la base de datos."},
            {"0044", "1" + "La clave solicitada {0} no es v\u00e1lida."},
            {
                    "0045",
                    "1"
                            + "No se ha podido obtener ninguna instancia de los siguientes modelos de referencia:\n\n{0}\nCompruebe el conjunto de plug-ins registrados. "},
            {"0106", "2" + "El plug-in del servidor est\u00e1 inhabilitado. "},
            {
                    "0047",
                    "1"
                            + "El modelo de referencia importado contiene subnodos y no se ha especificado ning\u00fan nombre de modelo para la sincronizaci\u00f3n."},
            {
                    "0167",
                    "1"
                            + "Ya existe un modelo de referencia con el mismo nombre y versi\u00f3n que el modelo importado. No puede realizarse la operaci\u00f3n solicitada."},

            {
                    "0048",
                    "1"
                            + "El nivel suministrado {0} no es v\u00e1lido. Valores permitidos [0.. 5]"},


            // Column names

            {"ModelName", "Nombre del modelo"},
            {"ModelVersion", "Versi\u00f3n del modelo"},
            {"ModelDescription", "Descripci\u00f3n "},
            {"LastUpdate", "Actualizado"},
            {"RelatedRoot", "Ra\u00edz relacionada"},
            {"IsLeaf", "Hoja"},
            {"ModelNV", "Modelo"},
            {"TargetName", "Nombre de destino"},
            {"TargetType", "Tipo de destino"},
            {"PlanID", "IDplan"},
            {"SyncID", "IDsinc"},
            {"PlanStatus", "Estado del plan"},
            {"SubmitTime", "Enviado"},
            {"ReceiveTime", "Recibido"},

            // Labels

            {"ElementName", "Nombre de elemento:  "},
            {"ElementType", "Tipo de elemento:  "},
            {"DesiredState", "Estado deseado: "},
            {"SubscriberName", "Nombre se abonado: "},
            {"SubscriberType", "Tipo de abonado: "},
            {"Excluded", "Excluido:        "},
            {"SepLine", "\n_____________________________________\n"},
            {"ApplicationName", "Nombre_aplicaci\u00f3n: "},
            {"Classpath", "Ruta_clase:       "},
            {"Description", "Descripci\u00f3n:"},
            {"Package", "Paquete:         "},
            {"FileCRC", "Archivo/CRC:        "},

            {"9102", "1" + "Se ha producido una excepci\u00f3n gen\u00e9rica: {0}."},
            {
                    "9103",
                    "1"
                            + "Se ha producido una excepci\u00f3n mientras se realizaban las operaciones de base de datos: {0}."},
            {
                    "9104",
                    "1"
                            + "Se ha producido una excepci\u00f3n mientras se inicializaban las estructuras para la l\u00ednea de comandos: {0}."},

            {"9105", "3" + "{0}"},

    };

    /** *{@inheritDoc} */
    public Object[][] getContents() {
        // Hands ListResourceBundle the shared static array directly, with no copy. The bundle
        // reads it once to fill its lookup map, so later lookups of "WARNING" give "[W] " and
        // "ERROR" give "[E] " from that snapshot. The French and Italian tables both use "[A] "
        // for "WARNING".
        return contents;
    }
}
