package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;

/** AsyncDifferConfig: the executor that diffs lists and the item callback that compares items. */
public final class DiffConfig {
    public final Executor backgroundExecutor;
    public final DiffUtil.ItemCallback diffCallback;

    public DiffConfig(Executor backgroundExecutor, DiffUtil.ItemCallback diffCallback) {
        this.backgroundExecutor = backgroundExecutor;
        this.diffCallback = diffCallback;
    }
}
