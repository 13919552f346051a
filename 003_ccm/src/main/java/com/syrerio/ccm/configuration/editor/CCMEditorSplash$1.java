/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syrerio.ccm.configuration.editor;

class CCMEditorSplash$1
{
}
