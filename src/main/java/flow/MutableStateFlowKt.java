package flow;

abstract class MutableStateFlowKt {
    public static final StateFlow asReadonly(MutableStateFlow mutableStateFlow) {
        // The wrapper exposes only StateFlow, so setValue stays out of reach. No JobKey is passed.
        return new ReadonlyStateFlow(mutableStateFlow, null);
    }
}
