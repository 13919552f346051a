package com.syrerio.apm.core;

import java.io.Serializable;

/**
 * State of a checkpointed action: the step reached and the retries made.
 */
public class CheckpointState implements Serializable {

    public int state;

    public int retryCount;
}
