// Stand-in for the outside framework: the engine plug-in of the inventory product.
package com.syrerio.apm.stub;

/**
 * The stand-in plug-in under the application name Inventory.
 */
public class InventorySchedulingInterface extends StandInSchedulingInterface {
}
