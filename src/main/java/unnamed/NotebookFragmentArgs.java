/*
 * Holds the two navigation arguments of the notebook screen in a map: notebookId (default -1) and
 * notebookName (default ""). fromBundle fills the map, the getters read it, and equals and
 * hashCode are built on the same keys.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class NotebookFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public NotebookFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static NotebookFragmentArgs fromBundle(Bundle bundle) {
        NotebookFragmentArgs notebookFragmentArgs = new NotebookFragmentArgs();
        // The bundle's class loader is set before any key is read.
        bundle.setClassLoader(NotebookFragmentArgs.class.getClassLoader());
        boolean hasNotebookId = bundle.containsKey("notebookId");
        HashMap map = notebookFragmentArgs.arguments;
        if (hasNotebookId) {
            // A present key is read with getLong, and the value is boxed so it can sit in the map.
            map.put("notebookId", Long.valueOf(bundle.getLong("notebookId")));
        } else {
            map.put("notebookId", -1L);
        }
        if (bundle.containsKey("notebookName")) {
            String notebookName = bundle.getString("notebookName");
            if (notebookName == null) {
                // A present but null notebookName is rejected, while an absent one gets "". This
                // keeps the name non-null for any instance made by fromBundle.
                throw new IllegalArgumentException("Argument \"notebookName\" is marked as non-null but was passed a null value.");
            }
            map.put("notebookName", notebookName);
        } else {
            map.put("notebookName", "");
        }
        return notebookFragmentArgs;
    }

    public final long getNotebookId() {
        // Only the no-arg constructor leaves the map empty; an absent key gives fromBundle's -1.
        return this.arguments.containsKey("notebookId") ? ((Long) this.arguments.get("notebookId")).longValue() : -1L;
    }

    public final String getNotebookName() {
        // Returns null only for an instance from the no-arg constructor, where the map is empty.
        return (String) this.arguments.get("notebookName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NotebookFragmentArgs.class == obj.getClass()) {
            NotebookFragmentArgs notebookFragmentArgs = (NotebookFragmentArgs) obj;
            HashMap map = this.arguments;
            boolean hasNotebookId = map.containsKey("notebookId");
            HashMap otherArguments = notebookFragmentArgs.arguments;
            // Key presence and the values must both match. An empty map and one holding -1
            // therefore differ, even though both report id -1.
            if (hasNotebookId == otherArguments.containsKey("notebookId") && getNotebookId() == notebookFragmentArgs.getNotebookId() && map.containsKey("notebookName") == otherArguments.containsKey("notebookName")) {
                return getNotebookName() != null ? getNotebookName().equals(notebookFragmentArgs.getNotebookName()) : notebookFragmentArgs.getNotebookName() == null;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The id is folded to an int as in Long.hashCode. For id -1 and name "", this gives
        // (0+31)*31 + 0 = 961.
        return ((((int) (getNotebookId() ^ (getNotebookId() >>> 32))) + 31) * 31) + (getNotebookName() != null ? getNotebookName().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NotebookFragmentArgs{notebookId=" + getNotebookId() + ", notebookName=" + getNotebookName() + "}";
    }
}
