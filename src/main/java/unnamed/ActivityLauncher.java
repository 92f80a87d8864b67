/*
 * Starts an activity-result request for one key. launch2 looks up the key's request code in the
 * shared ActivityResultRegistry, marks the key as pending and has the registry dispatch the
 * contract with the input, while unregister hands the key back to that registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityLauncher extends ActivityLauncherBase {
    public final ActivityResultContract contract;
    public final ActivityResultRegistry registry;
    public final String key;

    public ActivityLauncher(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract) {
        this.contract = activityResultContract;
        this.registry = activityResultRegistry;
        this.key = str;
    }

    @Override // unnamed.ActivityLauncherBase
    public final void launch2(Object obj) {
        ActivityResultRegistry resultRegistry = this.registry;
        ArrayList arrayList = resultRegistry.pendingKeys;
        LinkedHashMap linkedHashMap = resultRegistry.keyToCode;
        String str = this.key;
        Object obj2 = linkedHashMap.get(str);
        ActivityResultContract contract = this.contract;
        // A key with no entry in keyToCode has never been registered or has already been removed.
        // It is reported through ErrorReporter.fail with the contract and input, and nothing is
        // dispatched.
        if (obj2 == null) {
            ErrorReporter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", obj, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            return;
        }
        int iIntValue = ((Number) obj2).intValue();
        // The key is added before dispatch so that it is pending while dispatch runs.
        arrayList.add(str);
        try {
            resultRegistry.dispatch(iIntValue, contract, obj);
        } catch (Exception e) {
            // If dispatch fails, the key is taken back out before the exception is rethrown, so a
            // failed launch leaves no pending entry.
            arrayList.remove(str);
            throw e;
        }
    }

    @Override // unnamed.ActivityLauncherBase
    public final void unregister() {
        this.registry.unregisterKey(this.key);
    }
}
