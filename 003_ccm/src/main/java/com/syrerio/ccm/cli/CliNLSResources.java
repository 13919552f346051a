/*
 * The base English entries of the command line's resource family, held as one static key and value
 * table that ListResourceBundle reads through getContents. A locale variant of the family falls
 * back to these entries for any key it lacks. The table holds three sets of values: severity
 * prefixes, numbered messages with MessageFormat arguments, and column and label texts.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
 * English message and label resources for the command line interface, the base of the
 * CliNLSResources bundles. Numbered messages begin with their severity digit (1 error,
 * 2 warning, 3 information); {0} and {1} are MessageFormat placeholders.
 */
public class CliNLSResources extends ListResourceBundle {

    /**
     * Keys must be unique, and ListResourceBundle refuses null keys and values. The numbered keys
     * are not in numeric order (0046 follows 0033, and 0106 sits among the 004x keys), so always
     * look entries up by key and never by position. In a numbered message the severity digit is
     * joined to the text. For example, "0031" formatted with model X gives "1The specified model X
     * cannot be found.", where the first character is the digit. Label values are padded with
     * spaces to two widths so that the values printed after them line up: "Element name:   " and
     * "Excluded:       " are 16 characters long, and "Subscriber name: " and "Classpath:       "
     * are 17.
     */
    static final Object[][] contents = {

            // Common messages

            {"INFO", "[I] "},
            {"WARNING", "[W] "},
            {"ERROR", "[E] "},

            {"0030", "1" + "No reference model was found in the database."},
            {"0031", "1" + "The specified model {0} cannot be found."},
            {"0032", "1" + "The reference model specified as parent node is not uniquely identified. Supply a version number."},
            {"0033", "1" + "The specified reference model is not uniquely identified. Identify its root model or supply a version number."},
            {"0046", "1" + "The specified root model is not uniquely identified. Supply a version number."},
            {"0034", "2" + "No ReferenceModel was removed from the database: check that the information supplied is correct."},
            {"0035", "3" + "{0}: operation successfully completed."},
            {"0036", "1" + "The requested reference model has child nodes and no force option [-f] was specified. The requested operation cannot be performed."},
            {"0037", "1" + "A reference model with the same name and version as the imported model already exists and no overwrite option [-o] was specified. The requested operation cannot be performed."},
            {"0038", "1" + "The imported reference model node {0} is already stored in the database with parent node {1}."},
            {"0039", "1" + "No information is available in the report table."},
            {"0040", "1" + "No information was found in the database for target {0}."},
            {"0041", "1" + "No information was found in the database for model {0}."},
            {"0042", "1" + "The requested plug-in cannot be found in the database."},
            {"0043", "1" + "The requested plug-in is already registered in the database."},
            {"0044", "1" + "The requested key {0} is not valid."},
            {"0045", "1" + "Unable to get all the instances for the following reference model components:\n\n{0}\nCheck the registered plug-in settings. "},
            {"0106", "2" + "Server side plug-in check disabled."},
            {"0047", "1" + "The imported reference model has child nodes and no model name was specified for the synchronization."},
            {"0167", "1" + "A reference model with the same name and version as the imported model already exists. The requested operation cannot be performed."},
            {"0048", "1" + "The supplied level {0} is not valid. Allowed values [0..5]"},

            // Column names

            {"ModelName", "Model name"},
            {"ModelVersion", "Model version"},
            {"ModelDescription", "Description"},
            {"LastUpdate", "Updated"},
            {"RelatedRoot", "Related root"},
            {"IsLeaf", "Leaf"},
            {"ModelNV", "ref."},
            {"TargetName", "Target name"},
            {"TargetType", "Target type"},
            {"PlanID", "PlanID"},
            {"SyncID", "SyncID"},
            {"PlanStatus", "Plan status"},
            {"SubmitTime", "Submitted"},
            {"ReceiveTime", "Received"},

            // Labels

            {"ElementName", "Element name:   "},
            {"ElementType", "Element type:   "},
            {"DesiredState", "Desired state:  "},
            {"SubscriberName", "Subscriber name: "},
            {"SubscriberType", "Subscriber type: "},
            {"Excluded", "Excluded:       "},
            {"SepLine", "\n_____________________________________\n"},
            {"ApplicationName", "ApplicationName: "},
            {"Classpath", "Classpath:       "},
            {"Description", "Description:     "},
            {"Package", "Package:         "},
            {"FileCRC", "File/CRC:        "},

            {"9102", "1" + "A generic error occurred: {0}."},
            {"9103", "1" + "An error occurred while running the database operations: {0}."},
            {"9104", "1" + "An error occurred while initializing the command line structures: {0}."},
            {"9105", "3" + "{0}"},
    };

    /**
     * Returns the static table itself, not a copy; ListResourceBundle reads it when it first
     * builds the bundle's lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
