package com.syrerio.ccm.data;

/**
 * Plain holder for one subscriber row. Accessors are package-private, so only classes in
 * com.syrerio.ccm.data can read or change it. The strings stay null and excluded stays false until
 * a setter runs.
 */
public class SubscriberData
{

  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";


  private String id;
  private String parentId;
  private String name;
  private String type;
  /**
   * A primitive flag, so unlike the other fields it can never be null.
   */
  private boolean excluded;


  /**
   * Returns the name.
   *
   * @return String
   */
  String getName()
  {
    return name;
  }


  /**
   * Returns the type.
   *
   * @return String
   */
  String getType()
  {
    return type;
  }


  /**
   * Returns the id.
   *
   * @return String
   */
  String getId()
  {
    return id;
  }


  /**
   * Returns the parentId.
   *
   * @return String
   */
  String getParentId()
  {
    return parentId;
  }


  /**
   * Returns the excluded flag.
   *
   * @return boolean
   */
  boolean getExcluded()
  {
    return excluded;
  }


  /**
   * Sets the name.
   *
   * @param name The name to set
   */
  void setName(String name)
  {
    this.name = name;
  }


  /**
   * Sets the type.
   *
   * @param type The type to set
   */
  void setType(String type)
  {
    this.type = type;
  }


  /**
   * Sets the id.
   *
   * @param id The id to set
   */
  void setId(String id)
  {
    this.id = id;
  }


  /**
   * Sets the parentId.
   *
   * @param parentId The parentId to set
   */
  void setParentId(String parentId)
  {
    this.parentId = parentId;
  }


  /**
   * Sets the excluded flag.
   *
   * @param excluded The excluded flag to set
   */
  void setExcluded(boolean excluded)
  {
    this.excluded = excluded;
  }

}
