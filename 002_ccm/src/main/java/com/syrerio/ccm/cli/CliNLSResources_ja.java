/*
 * Supplies the Japanese-locale strings for the command line interface by extending
 * ListResourceBundle, so a key lookup on the bundle reaches the pairs in contents through
 * getContents. The table holds three severity prefixes, numbered message patterns, column labels
 * and exception patterns, all as strings. Each message value starts with one digit character
 * joined directly to its text, and some carry {0} or {1} placeholders that the caller must supply
 * when formatting. The notice constant lies outside the table, so it is read only as a field and
 * never through a key lookup.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
 * Japanese message and label resources for the command line interface.
 */
public class CliNLSResources_ja extends ListResourceBundle { 
    /**
     * Public constant holding a multi-line notice framed by blank lines. It is not a row of
     * contents, so getString or getObject on this bundle can never return it; code that wants it
     * reads the field directly. As a compile-time constant String it is inlined into every class
     * that references it, so changing it here also means rebuilding those classes.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    /**
     * ListResourceBundle calls this the first time the bundle is asked for a key and loads every
     * pair into its own lookup map. A later pair with the same key would replace an earlier one,
     * and a null key or value would make that load throw NullPointerException. No key repeats
     * here, so every row is reachable. Because the map is cached after that first load, changing
     * the array afterwards does not change what lookups return.
     */
    public Object[][] getContents() {
        // The static array itself is returned, not a fresh one, so every call hands back the same
        // rows. Values that take arguments use {0}-style placeholders: 0038 needs two, for the
        // node and its parent. 0045 puts its single argument on lines of its own, between
        // blank-line breaks. The numeric range in 0048 is literal text, [0..5], and not a
        // placeholder, so it stays fixed whatever level is passed as {0}.
        return contents;
    }

    /**
     * Each row is a {key, value} pair with a String key. Row order has no effect on lookup, so
     * numbered keys such as 0046, 0106 and 0167 can sit out of sequence within their group. In the
     * message and exception groups, 0034 and 0106 begin with the digit 2, 0035 and 9105 with 3,
     * and every other value with 1. The digit is part of the stored value, so getString("9105")
     * returns "3{0}" with the digit as its first character. Label values such as ElementName,
     * Classpath and Excluded keep trailing colons and padding spaces, and SepLine is wrapped in
     * newlines, so a caller can join them with data directly.
     */
    static final Object[][] contents = {
            /*
             * Message prefixes
             */
            { "INFO", "[I] " },
            { "WARNING", "[W] " },
            { "ERROR", "[E] " },

            /*
             * Messages
             */
            { "0030",
                            "1" +
                            "\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u4e2d\u306b\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "0031",
                            "1" +
                            "\u6307\u5b9a\u3055\u308c\u305f\u30e2\u30c7\u30eb {0} \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
            { "0032",
                            "1" +
                            "\u89aa\u30ce\u30fc\u30c9\u3068\u3057\u3066\u6307\u5b9a\u3055\u308c\u305f\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u4e00\u610f\u7684\u306b\u8b58\u5225\u3055\u308c\u307e\u305b\u3093\u3002" + " \u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "0033",
                            "1" +
                            "\u6307\u5b9a\u3055\u308c\u305f\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u4e00\u610f\u7684\u306b\u8b58\u5225\u3055\u308c\u307e\u305b\u3093\u3002" + " \u305d\u306e\u30eb\u30fc\u30c8\u30fb\u30e2\u30c7\u30eb\u3092\u8b58\u5225\u3059\u308b\u304b\u3001\u3042\u308b\u3044\u306f\u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "0046",
                            "1" +
                            "\u6307\u5b9a\u3055\u308c\u305f\u30eb\u30fc\u30c8\u30fb\u30e2\u30c7\u30eb\u304c\u4e00\u610f\u7684\u306b\u8b58\u5225\u3055\u308c\u307e\u305b\u3093\u3002" + " \u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "0034",
                            "2" +
                            "\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u9664\u53bb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f: " +
                                            "\u6b63\u3057\u3044\u60c5\u5831\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u305f\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "0035",
                            "3" +
                            "{0}: " +
                            "\u64cd\u4f5c\u304c\u6b63\u5e38\u306b\u5b9f\u884c\u3055\u308c\u307e\u3057\u305f\u3002" },
            { "0036",
                            "1" +
                            "\u8981\u6c42\u3055\u308c\u305f\u53c2\u7167\u30e2\u30c7\u30eb\u306b\u306f\u30b5\u30d6\u30ce\u30fc\u30c9\u304c\u542b\u307e\u308c\u3066\u3044\u3066\u3001" +
                                            "\u5f37\u5236\u30aa\u30d7\u30b7\u30e7\u30f3 [-f] \u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002" +
                                            " \u8981\u6c42\u3055\u308c\u305f\u64cd\u4f5c\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "0037",
                            "1" +
                            "\u30a4\u30f3\u30dd\u30fc\u30c8\u3055\u308c\u308b\u30e2\u30c7\u30eb\u3068\u540c\u3058\u540d\u524d\u304a\u3088\u3073\u30d0\u30fc\u30b8\u30e7\u30f3\u3092\u6301\u3064\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u65e2\u306b\u5b58\u5728\u3057\u3066\u3044\u3066\u3001" +
                                            "\u4e0a\u66f8\u304d\u30aa\u30d7\u30b7\u30e7\u30f3 [-o] \u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002" +
                                            " \u8981\u6c42\u3055\u308c\u305f\u64cd\u4f5c\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "0038",
                            "1" +
                            "\u30a4\u30f3\u30dd\u30fc\u30c8\u3055\u308c\u308b\u53c2\u7167\u30e2\u30c7\u30eb\u30fb\u30ce\u30fc\u30c9 {0} \u306f" +
                                            "\u89aa\u30ce\u30fc\u30c9 {1} \u3092\u6307\u5b9a\u3057\u3066\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u65e2\u306b\u4fdd\u7ba1\u3055\u308c" +
                                            "\u3066\u3044\u307e\u3057\u305f\u3002" },
            { "0039",
                            "1" +
                            "\u30ec\u30dd\u30fc\u30c8\u30fb\u30c6\u30fc\u30d6\u30eb\u4e2d\u3067\u4f7f\u7528\u53ef\u80fd\u306a\u60c5\u5831\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
            { "0040",
                            "1" +
                            "\u30bf\u30fc\u30b2\u30c3\u30c8 {0} \u306e\u60c5\u5831\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u4e2d\u306b\u898b\u3064\u304b\u308a" +
                                            "\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "0041",
                            "1" +
                            "\u30e2\u30c7\u30eb {0} \u306e\u60c5\u5831\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u4e2d\u306b\u898b\u3064\u304b\u308a" +
                                            "\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "0042",
                            "1" +
                            "\u8981\u6c42\u3055\u308c\u305f\u30d7\u30e9\u30b0\u30a4\u30f3\u304c\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u4e2d\u306b\u898b\u3064\u304b\u308a" +
                                            "\u307e\u305b\u3093\u3002" },
            { "0043",
                            "1" +
                            "\u8981\u6c42\u3055\u308c\u305f\u30d7\u30e9\u30b0\u30a4\u30f3\u306f" +
                                            "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u4e2d\u306b\u65e2\u306b\u767b\u9332\u3055\u308c\u3066\u3044\u307e\u3059\u3002" },
            { "0044",
                            "1" +
                            "\u8981\u6c42\u3055\u308c\u305f\u30ad\u30fc {0} \u306f\u7121\u52b9\u3067\u3059\u3002" },
            { "0045",
                            "1" +
                            "\u4ee5\u4e0b\u306e\u53c2\u7167\u30e2\u30c7\u30eb\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e" +
                                            "\u3069\u306e\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3082\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093:\n\n" +
                                            "{0}\n" +
                                            "\u30d7\u30e9\u30b0\u30a4\u30f3\u306e\u767b\u9332\u6e08\u307f\u30bb\u30c3\u30c8\u3092\u8abf\u3079\u3066\u304f\u3060\u3055\u3044\u3002 " },
            { "0106", "2" + "\u30b5\u30fc\u30d0\u30fc\u30fb\u30b5\u30a4\u30c9\u30fb\u30d7\u30e9\u30b0\u30a4\u30f3\u691c\u67fb\u304c\u4f7f\u7528\u4e0d\u53ef\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002", },
            { "0047",
                            "1" +
                            "\u30a4\u30f3\u30dd\u30fc\u30c8\u3055\u308c\u308b\u53c2\u7167\u30e2\u30c7\u30eb\u306b\u306f\u30b5\u30d6\u30ce\u30fc\u30c9\u304c\u542b\u307e\u308c\u3066\u3044\u3066\u3001" +
                                            "\u540c\u671f\u306e\u305f\u3081\u306e\u30e2\u30c7\u30eb\u540d\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
            { "0167",
                            "1" +
                            "\u30a4\u30f3\u30dd\u30fc\u30c8\u3055\u308c\u308b\u30e2\u30c7\u30eb\u3068\u540c\u3058\u540d\u524d\u304a\u3088\u3073\u30d0\u30fc\u30b8\u30e7\u30f3\u3092\u6301\u3064\u53c2\u7167\u30e2\u30c7\u30eb\u304c\u65e2\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059\u3002" +
                                            " \u8981\u6c42\u3055\u308c\u305f\u64cd\u4f5c\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "0048",
                            "1" +
                            "\u6307\u5b9a\u3055\u308c\u305f\u30ec\u30d9\u30eb {0} \u306f\u7121\u52b9\u3067\u3059\u3002" +
                                            " \u8a31\u53ef\u3055\u308c\u308b\u5024\u306f [0..5] \u3067\u3059" },

            /*
             * Labels
             */
            { "ModelName",
            "\u30e2\u30c7\u30eb\u540d" },
            { "ModelVersion",
            "\u30e2\u30c7\u30eb\u30fb\u30d0\u30fc\u30b8\u30e7\u30f3" },
            { "ModelDescription",
            "\u8a18\u8ff0" },
            { "LastUpdate",
            "\u66f4\u65b0\u6e08\u307f" },
            { "RelatedRoot",
            "\u95a2\u9023\u3057\u305f\u30eb\u30fc\u30c8" },
            { "IsLeaf",
            "\u30ea\u30fc\u30d5" },
            { "ModelNV",
            "\u30e2\u30c7\u30eb" },
            { "TargetName",
            "\u30bf\u30fc\u30b2\u30c3\u30c8\u540d" },
            { "TargetType",
            "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30bf\u30a4\u30d7" },
            { "PlanID",
            "PlanID" },
            { "SyncID",
            "SyncID" },
            { "PlanStatus",
            "\u8a08\u753b\u72b6\u6cc1" },
            { "SubmitTime",
            "\u5b9f\u884c\u4f9d\u983c" },
            { "ReceiveTime",
            "\u53d7\u4fe1" },
            { "ElementName",
            "\u30a8\u30ec\u30e1\u30f3\u30c8\u540d:  " },
            { "ElementType",
            "\u30a8\u30ec\u30e1\u30f3\u30c8\u30fb\u30bf\u30a4\u30d7:  " },
            { "DesiredState",
            "\u672c\u6765\u3042\u308b\u3079\u304d\u72b6\u614b: " },
            { "SubscriberName",
            "\u30b5\u30d6\u30b9\u30af\u30e9\u30a4\u30d0\u30fc\u540d: " },
            { "SubscriberType",
            "\u30b5\u30d6\u30b9\u30af\u30e9\u30a4\u30d0\u30fc\u30fb\u30bf\u30a4\u30d7: " },
            { "Excluded",
            "\u9664\u5916:        " },

            { "SepLine",
            "\n_____________________________________\n" },
            { "ApplicationName",
            "ApplicationName: " },
            { "Classpath", "\u30af\u30e9\u30b9\u30d1\u30b9:       " },
            { "Description", "\u8aac\u660e:     " },
            { "Package", "\u30d1\u30c3\u30b1\u30fc\u30b8:         " },
            { "FileCRC", "\u30d5\u30a1\u30a4\u30eb/CRC:        " },

            /*
             * Exception messages
             */
            { "9102",
                            "1" +
                            "\u4e00\u822c\u4f8b\u5916\u304c\u8d77\u3053\u308a\u307e\u3057\u305f: {0}\u3002" },
            { "9103",
                            "1" +
                            "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u64cd\u4f5c\u3092\u5b9f\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u8d77\u3053\u308a\u307e\u3057\u305f: " +
                                            "{0}\u3002" },
            { "9104",
                            "1" +
                            "\u30b3\u30de\u30f3\u30c9\u30fb\u30e9\u30a4\u30f3\u7528\u306e\u69cb\u9020\u4f53\u3092\u521d\u671f\u5316\u4e2d\u306b\u4f8b\u5916\u304c\u8d77\u3053\u308a\u307e\u3057\u305f: {0}\u3002" },
            { "9105",
                            "3" +
                            "{0}" }
    };
}
