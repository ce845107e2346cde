package flow;

import kotlin.jvm.functions.Function2;

abstract class FlowBuildersKt {
    public static final Flow createFlow(Function2 block) {
        // Every call builds a new CallbackChannelFlow around the given block.
        return new CallbackChannelFlow(block, null, 0, null, 14, null);
    }
}
