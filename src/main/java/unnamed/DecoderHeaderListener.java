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
   public final Ref.BooleanRef sizeResult;
   public final Ref.ObjectRef request;
   public final DecodeParams state;

   public DecoderHeaderListener(Ref.ObjectRef request, DecodeParams state, Ref.BooleanRef sizeResult) {
      this.request = request;
      this.state = state;
      this.sizeResult = sizeResult;
   }

   public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
      // Keeps the decoder on the request so it can be reached after this callback.
      this.request.element = decoder;
      Size size = info.getSize();
      int width = size.getWidth();
      int height = size.getHeight();
      int targetWidth;
	  Options options=this.state.options;
	  coil.size.Size temp=options.getSize();
	  // ORIGINAL keeps the source dimension. Otherwise the requested size is converted with the
	  // scale.
	  if (Intrinsics.areEqual(temp, coil.size.Size.ORIGINAL)) {
         targetWidth = width;
      } else {
         targetWidth = ImageUtils.toPx(temp.getWidth(), options.getScale());
      }

      int targetHeight;
      if (Intrinsics.areEqual(this.state.options.getSize(), coil.size.Size.ORIGINAL)) {
         targetHeight = height;
      } else {
         targetHeight = ImageUtils.toPx(this.state.options.getSize().getHeight(), this.state.options.getScale());
      }

      // The target size is set only for positive source dimensions that differ from the target,
      // and only when shrinking or when upscaling is disallowed. For example, 4000x3000 with
      // multiplier 0.25 decodes at 1000x750.
      if (width > 0 && height > 0 && (width != targetWidth || height != targetHeight)) {
         double multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, this.state.options.getScale());
         this.sizeResult.element = multiplier < 1.0D;
         if (this.sizeResult.element || !this.state.options.getAllowInexactSize()) {
            decoder.setTargetSize(MathKt.roundToInt(multiplier * width), MathKt.roundToInt(multiplier * height));
         }
      }

	  options=this.state.options;

      decoder.setAllocator(ImageUtils.isHardware(options.getConfig()) ? ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
      // XOR with true negates, so the low-RAM policy is used only when lowRam is set.
      decoder.setMemorySizePolicy(options.getAllowRgb565() ^ true ? ImageDecoder.MEMORY_POLICY_DEFAULT : ImageDecoder.MEMORY_POLICY_LOW_RAM);
      ColorSpace colorSpace = options.getColorSpace();
      if (colorSpace != null) {
         decoder.setTargetColorSpace(colorSpace);
      }

      // Unpremultiplied pixels are required only when premultiplied is false.
      decoder.setUnpremultipliedRequired(options.getPremultipliedAlpha() ^ true);
      this.state.options.getParameters().value("coil#animated_transformation");
      decoder.setPostProcessor(null);
   }
}
