package com.syrerio.apm.plugin;

import java.util.Vector;

/**
 * An object chooser, loaded by name through NavigatorLoader. show() opens it and returns when it
 * is closed; the selection is read only when isChanged() tells that it was confirmed.
 */
public interface INavigator {

    public void show();

    public boolean isChanged();

    /**
     * The names chosen, as Strings.
     */
    public Vector getSelectedElements();

    /**
     * The first name chosen, or null.
     */
    public String getSelectedElement();

    /**
     * For the choosers that list more than one kind: 8 = endpoint, 4096 = user.
     */
    public void setTargetType(int type);
}
