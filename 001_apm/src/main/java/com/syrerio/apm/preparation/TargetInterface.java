package com.syrerio.apm.preparation;

/**
 * A dialog that edits one target specification string of AddTargetPanel. The panel creates it by
 * name with a public (Boolean isEditor) constructor.
 */
public interface TargetInterface {

	/**
	 * The specification string to edit; "" for a new one.
	 */
	public void setData(Object data);

	/**
	 * The target resource type of the specification (1 endpoint, 2 managed node, 3/4 device, 5/6
	 * user, -1 unknown).
	 */
	public void setTargetType(int targetType);

	public void show();

	public boolean isChanged();

	/**
	 * The edited specification string.
	 */
	public String getTargetString();

	/**
	 * The label of the specification type, as the panel's type combo shows it.
	 */
	public String getType_2();
}
