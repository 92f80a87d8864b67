package unnamed

class StateObserverCoroutine(private val source: StateObserver) {

    // Hands the channel of every pending node in the current state to the scope.
    suspend fun run(scope: YieldScope) {
        val state = source.current()
        // A single pending node is dispatched on its own and no list is walked.
        if (state is PendingNode) {
            scope.dispatch(state.channel)
            return
        }
        if (state !is ActiveState) return

        val head = state.head() ?: return
        // The head is a sentinel in a circular list. The walk starts after it and stops on
        // reaching it again, so an empty list dispatches nothing.
        var current: StateNode = head.nextRef() as StateNode
        while (current != head) {
            if (current is PendingNode) {
                scope.dispatch(current.channel)
            }
            current = current.next()
        }
    }
}
