/*
 * Contract for a float progress value that can be updated and reset.
 */
package unnamed;

public interface ProgressSource {
	float getProgress();

	boolean updateProgress(float progress);

	void reset();
}
