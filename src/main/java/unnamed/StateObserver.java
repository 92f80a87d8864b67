package unnamed;

/** An observer kept by key in RewardAdManager's value-store role. */
public class StateObserver {
}
