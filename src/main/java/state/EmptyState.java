package state;

/**
 * The AbsSavedState.EMPTY_STATE marker: no parent state.
 */
public final class EmptyState extends AbsSavedState {
}
