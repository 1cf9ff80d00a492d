package unnamed;

import android.media.Spatializer;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * media3's listener in DefaultTrackSelector.SpatializerWrapperV32: a change of the spatializer's
 * state makes the track selector check its audio channel count constraints again.
 */
public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
   public final DefaultTrackSelector selector;

   public SpatializerListener(DefaultTrackSelector selector) {
      this.selector = selector;
   }

   @Override
   public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
      invalidate();
   }

   @Override
   public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
      invalidate();
   }

   private void invalidate() {
      LibraryAccess.call(this.selector, DefaultTrackSelector.class, "maybeInvalidateForAudioChannelCountConstraints", new Class<?>[0]);
   }
}
