package com.syrerio.apm.core;

/**
 * Backup files of the checkpoint directory (issue 7).
 */
class SerializationHandler {

    public static void manageBckpFiles(String dir) {
    }
}
