/*
 * Supplies the French texts for the command-line tool's message bundle: severity tags, numbered
 * messages, column headings and field labels, each reached by a string key.
 * ResourceBundle.getBundle chooses this class for a French locale under the base name
 * com.syrerio.ccm.cli.CliNLSResources. Lookups for keys it lacks go on to the parent bundle.
 * ListResourceBundle calls getContents on the first request and builds a key map from the returned
 * table, which then serves every later getString call.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
* NLSResources von CliNLSResources.
*/
public class CliNLSResources_fr extends ListResourceBundle {

    /**
     * Constant notice text that sits outside the lookup table, so it cannot be fetched with
     * getString. Its concatenation of literals makes it a compile-time constant. The compiler
     * copies the value into every class that reads it, so a change here only shows up there after
     * those classes are recompiled too.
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
            {"WARNING", "[A] "},
            {"ERROR", "[E] "},

            {
                    "0030",
                    "1" + "Aucun mod\u00e8le de r\u00e9f\u00e9rence n'a \u00e9t\u00e9 trouv\u00e9 dans la base de donn\u00e9es."},
            {
                    "0031",
                    "1" + "Le mod\u00e8le indiqu\u00e9 {0} est introuvable."},
            {
                    "0032",
                    "1"
                            + "Le mod\u00e8le de r\u00e9f\u00e9rence indiqu\u00e9 comme noeud parent n'est pas identifi\u00e9 de fa\u00e7on unique. Indiquez un num\u00e9ro de version."},
            {
                    "0033",
                    "1"
                            + "Le mod\u00e8le de r\u00e9f\u00e9rence indiqu\u00e9 n'est pas identifi\u00e9 de fa\u00e7on unique. Identifiez son mod\u00e8le de base ou indiquez un num\u00e9ro de version."},
            {
                    "0046",
                    "1"
                            + "Le mod\u00e8le de base indiqu\u00e9 n'est pas identifi\u00e9 de fa\u00e7on unique. Indiquez un num\u00e9ro de version."},
            {
                    "0034",
                    "2"
                            + "Aucun mod\u00e8le de r\u00e9f\u00e9rence n'a \u00e9t\u00e9 supprim\u00e9 de la base de donn\u00e9es : assurez-vous que des informations correctes ont \u00e9t\u00e9 fournies."},
            {"0035", "3" + "{0} : l''op\u00e9ration a abouti."},
            {
                    "0036",
                    "1"
                            + "Le mod\u00e8le de r\u00e9f\u00e9rence demand\u00e9 contient des sous-noeuds et aucune option de for\u00e7age [-f] n'a \u00e9t\u00e9 indiqu\u00e9e. Impossible d'ex\u00e9cuter l'op\u00e9ration demand\u00e9e."},
            {
                    "0037",
                    "1"
                            + "Un mod\u00e8le de r\u00e9f\u00e9rence portant le m\u00eame nom et la m\u00eame version que le mod\u00e8le import\u00e9 existe d\u00e9j\u00e0 et aucune option de remplacement [-o] n'a  \u00e9t\u00e9 indiqu\u00e9e. Impossible d'ex\u00e9cuter l'op\u00e9ration demand\u00e9e."},
            {
                    "0038",
                    "1"
                            + "Le noeud de mod\u00e8le de r\u00e9f\u00e9rence import\u00e9 {0} a d\u00e9j\u00e0 \u00e9t\u00e9 stock\u00e9 dans la base de donn\u00e9es comportant le noeud parent {1}."},

            {
                    "0039",
                    "1"
                            + "Aucune information disponible concernant la table des rapports."},
            {
                    "0040",
                    "1"
                            + "Aucune information n''a \u00e9t\u00e9 trouv\u00e9e dans la base de donn\u00e9es pour la cible {0}."},
            {
                    "0041",
                    "1"
                            + "Aucune information n''a \u00e9t\u00e9 trouv\u00e9e dans la base de donn\u00e9es pour le mod\u00e8le {0}."},
            {
                    "0042",
                    "1"
                            + "Le module d'extension est introuvable dans la base de donn\u00e9es."},
            {
                    "0043",
                    "1"
                            + "Le module d'extension demand\u00e9 a d\u00e9j\u00e0 \u00e9t\u00e9 enregistr\u00e9 dans la base de donn\u00e9es."},
            {
                    "0044",
                    "1"
                            + "La cl\u00e9 demand\u00e9e {0} n''est pas valide."},
            {
                    "0045",
                    "1"
                            + "Impossible d''extraire une instance pour les composants de mod\u00e8le de r\u00e9f\u00e9rence suivants :\n\n{0}\nV\u00e9rifiez l''ensemble de modules d''extension enregistr\u00e9. "},
            {
                    "0106",
                    "2"
                            + "La v\u00e9rification du module d'extension c\u00f4t\u00e9 serveur est d\u00e9sactiv\u00e9e."},
            {
                    "0047",
                    "1"
                            + "Le mod\u00e8le de r\u00e9f\u00e9rence import\u00e9 de poss\u00e8de pas de sous-noeuds et aucun nom de mod\u00e8le n'a \u00e9t\u00e9 sp\u00e9cifi\u00e9 pour la synchronisation."},
            {
                    "0167",
                    "1"
                            + "Un mod\u00e8le de r\u00e9f\u00e9rence portant le m\u00eame nom et la m\u00eame version que le mod\u00e8le import\u00e9 existe d\u00e9j\u00e0. Impossible d'ex\u00e9cuter l'op\u00e9ration demand\u00e9e."},

            { "0048", "1" + "Le niveau fourni {0} n''est pas valide. Valeurs admises : [0..5]"},


                    // Column names

            {"ModelName", "Nom du mod\u00e8le"},
            {"ModelVersion", "Version du mod\u00e8le"},
            {"ModelDescription", "Description"},
            {"LastUpdate", "Mis \u00e0 jour"},
            {"RelatedRoot", "Racine associ\u00e9e"},
            {"IsLeaf", "El\u00e9mentaire"},
            {"ModelNV", "Mod\u00e8le"},
            {"TargetName", "Nom de la cible"},
            {"TargetType", "Type de la cible"},
            {"PlanID", "ID_Plan"},
            {"SyncID", "ID_Sync"},
            {"PlanStatus", "Statut du plan"},
            {"SubmitTime", "Soumis"},
            {"ReceiveTime", "Re\u00e7u"},

            // Labels

            {"ElementName", "Nom de l'\u00e9l\u00e9ment :  "},
            {"ElementType", "Type de l'\u00e9l\u00e9ment :  "},
            {"DesiredState", "Etat souhait\u00e9 : "},
            {"SubscriberName", "Nom de l'abonn\u00e9 : "},
            {"SubscriberType", "Type de l'abonn\u00e9 : "},
            {"Excluded", "Exclu :        "},
            {"SepLine", "\n_____________________________________\n"},
            {"ApplicationName", "Nom d'application : "},
            {"Classpath", "Chemin d'acc\u00e8s aux classes :       "},
            {"Description", "Description :     "},
            {"Package", "Progiciel :         "},
            {"FileCRC", "Fichier/CRC :        "},

            {"9102", "1" + "Une exception g\u00e9n\u00e9rique s''est produite : {0}."},
            {
                    "9103",
                    "1"
                            + "Une exception s''est produite lors de l''ex\u00e9cution des op\u00e9rations de base de donn\u00e9es : {0}."},
            {
                    "9104",
                    "1"
                            + "Une exception s''est produite lors de l''initialisation des structures pour la ligne de commande : {0}."},

            {"9105", "3" + "{0}"},

    };

    /** *{@inheritDoc} */
    public Object[][] getContents() {
        // Returns the class's static array rather than a copy. ListResourceBundle reads it when it
        // builds its lookup map, so the values served afterwards are the array's contents at that
        // point. For this locale, "WARNING" maps to "[A] " and "ERROR" to "[E] ".
        return contents;
    }
}
