package com.syrerio.ccm.navigator.gui.subscriber;

/**
 * The subscriber panel that SubscriberDialog knows by this name: the name list of SubscriberFromTME
 * (typed or chosen with a navigator), whose chooser button SubscriberDialog switches off while
 * devices are selected.
 */
public class SubscriberEndpointFromTME extends SubscriberFromTME {
}
