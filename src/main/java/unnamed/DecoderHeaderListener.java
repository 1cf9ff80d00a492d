package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

public final class DecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
   public final ResultHolder sizeResult;
   public final DecodeState request;
   public final DecodeParams state;

   public DecoderHeaderListener(DecodeState request, DecodeParams state, ResultHolder sizeResult) {
      this.request = request;
      this.state = state;
      this.sizeResult = sizeResult;
   }

   public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
      // Keeps the decoder on the request so it can be reached after this callback.
      this.request.decoder = decoder;
      Size size = info.getSize();
      int width = size.getWidth();
      int height = size.getHeight();
      int targetWidth;
	  DecodeOptions options=this.state.options;
	  PixelSize temp=options.size;
	  // ORIGINAL keeps the source dimension. Otherwise the requested size is converted with the
	  // scale.
	  if (EqualityUtils.areEqual(temp, PixelSize.ORIGINAL)) {
         targetWidth = width;
      } else {
         targetWidth = ImageUtils.toPx(temp.width, options.scale);
      }

      int targetHeight;
      if (EqualityUtils.areEqual(this.state.options.size, PixelSize.ORIGINAL)) {
         targetHeight = height;
      } else {
         targetHeight = ImageUtils.toPx(this.state.options.size.height, this.state.options.scale);
      }

      // The target size is set only for positive source dimensions that differ from the target,
      // and only when shrinking or when upscaling is disallowed. For example, 4000x3000 with
      // multiplier 0.25 decodes at 1000x750.
      if (width > 0 && height > 0 && (width != targetWidth || height != targetHeight)) {
         double multiplier = ScaleUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, this.state.options.scale);
         this.sizeResult.downsampled = multiplier < 1.0D;
         if (this.sizeResult.downsampled || !this.state.options.allowUpscale) {
            decoder.setTargetSize(BaseViewModel.roundToInt(multiplier * width), BaseViewModel.roundToInt(multiplier * height));
         }
      }

	  options=this.state.options;

      decoder.setAllocator(ImageUtils.isHardware(options.allowHardware) ? ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
      // XOR with true negates, so the low-RAM policy is used only when lowRam is set.
      decoder.setMemorySizePolicy(options.lowRam ^ true ? ImageDecoder.MEMORY_POLICY_DEFAULT : ImageDecoder.MEMORY_POLICY_LOW_RAM);
      ColorSpace colorSpace = options.colorSpace;
      if (colorSpace != null) {
         decoder.setTargetColorSpace(colorSpace);
      }

      // Unpremultiplied pixels are required only when premultiplied is false.
      decoder.setUnpremultipliedRequired(options.premultiplied ^ true);
      this.state.options.tracker.get("coil#animated_transformation");
      decoder.setPostProcessor(null);
   }
}
