// Stand-in for the outside framework: the engine plug-in of the software distribution product.
package com.syrerio.apm.stub;

/**
 * The stand-in plug-in under the application name SoftwareDistribution.
 */
public class SoftwareDistributionSchedulingInterface extends StandInSchedulingInterface {
}
