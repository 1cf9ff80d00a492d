/*
 * Configures an ImageDecoder once the image header is read, using the request options held by the
 * owner. It converts the requested size to pixels, computes a scale multiplier and sets a target
 * size when the image must be downsampled or an exact size is required. It then picks the
 * allocator, memory policy, color space and alpha handling. The decoder and whether sampling
 * happened are written into the two shared refs, so they can be read once decoding returns.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import coil.decode.DecodeUtils;
import coil.request.Options;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

public final class DecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
   public final Ref.BooleanRef isSampled;
   public final Ref.ObjectRef imageDecoder;
   public final DecodeParams owner;

   public DecoderHeaderListener(Ref.ObjectRef imageDecoder, DecodeParams owner, Ref.BooleanRef isSampled) {
      this.imageDecoder = imageDecoder;
      this.owner = owner;
      this.isSampled = isSampled;
   }

   public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
      // Keeps the decoder on the ref so it can be reached after this callback.
      this.imageDecoder.element = decoder;
      Size size = info.getSize();
      int width = size.getWidth();
      int height = size.getHeight();
      int targetWidth;
	  Options options=this.owner.options;
	  coil.size.Size requestedSize=options.getSize();
	  // An ORIGINAL request keeps the source dimension; otherwise the requested dimension is
	  // turned into pixels using the scale.
	  if (Intrinsics.areEqual(requestedSize, coil.size.Size.ORIGINAL)) {
         targetWidth = width;
      } else {
         targetWidth = ImageUtils.toPx(requestedSize.getWidth(), options.getScale());
      }

      int targetHeight;
      if (Intrinsics.areEqual(this.owner.options.getSize(), coil.size.Size.ORIGINAL)) {
         targetHeight = height;
      } else {
         targetHeight = ImageUtils.toPx(this.owner.options.getSize().getHeight(), this.owner.options.getScale());
      }

      // Zero or negative header sizes, and sources already at the target size, skip resizing
      // entirely.
      if (width > 0 && height > 0 && (width != targetWidth || height != targetHeight)) {
         double multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, this.owner.options.getScale());
         this.isSampled.element = multiplier < 1.0D;
         // A multiplier of 1 or more (upscaling) is applied only when an inexact size is not
         // allowed.
         if (this.isSampled.element || !this.owner.options.getAllowInexactSize()) {
            // For example, a 4000x3000 source with multiplier 0.25 gets a target of 1000x750.
            decoder.setTargetSize(MathKt.roundToInt(multiplier * width), MathKt.roundToInt(multiplier * height));
         }
      }

	  options=this.owner.options;

      // Hardware configs decode into hardware memory; every other config uses software memory.
      decoder.setAllocator(ImageUtils.isHardware(options.getConfig()) ? ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
      // XOR with true negates, so the low-RAM policy is used only when allowRgb565 is set.
      decoder.setMemorySizePolicy(options.getAllowRgb565() ^ true ? ImageDecoder.MEMORY_POLICY_DEFAULT : ImageDecoder.MEMORY_POLICY_LOW_RAM);
      ColorSpace colorSpace = options.getColorSpace();
      if (colorSpace != null) {
         decoder.setTargetColorSpace(colorSpace);
      }

      // Alpha must stay unpremultiplied only when premultiplied alpha is turned off.
      decoder.setUnpremultipliedRequired(options.getPremultipliedAlpha() ^ true);
      this.owner.options.getParameters().value("coil#animated_transformation");
      decoder.setPostProcessor(null);
   }
}
