/*
 * Holds the outcome of one successful image load: the drawable, its request, where the data came
 * from, the two cache keys it was stored under and two flags. hashCode folds the same seven fields
 * with factor 31 in declaration order, and equals compares them in that order, so equal results
 * hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coil's SuccessResult.
 * Value type whose equality covers all seven fields.
 */
public final class SuccessResult extends ImageResult {
  public final Drawable drawable;
  public final ImageRequest request;
  public final DataSource dataSource;
  public final MemoryCache.Key memoryCacheKey;
  public final String diskCacheKey;
  /**
   * Each flag adds Boolean.hashCode to the hash: 1231 for true and 1237 for false.
   */
  public final boolean isSampled;
  public final boolean isPlaceholderCached;

  public SuccessResult(
      Drawable drawable,
      ImageRequest request,
      DataSource dataSource,
      MemoryCache.Key memoryCacheKey,
      String diskCacheKey,
      boolean isSampled,
      boolean isPlaceholderCached) {
    this.drawable = drawable;
    this.request = request;
    this.dataSource = dataSource;
    this.memoryCacheKey = memoryCacheKey;
    this.diskCacheKey = diskCacheKey;
    this.isSampled = isSampled;
    this.isPlaceholderCached = isPlaceholderCached;
  }

  @Override
  public final Drawable getDrawable() {
    return this.drawable;
  }

  @Override
  public final ImageRequest getRequest() {
    return this.request;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // The instanceof test also rejects null, so equals(null) returns false without reading any
    // field.
    if (!(object instanceof SuccessResult)) {
      return false;
    }
    SuccessResult other = (SuccessResult) object;
    Drawable otherDrawable = other.drawable;
    // The dataSource is compared by identity. Drawable, request, memoryCacheKey and diskCacheKey use Intrinsics.areEqual.
    return Intrinsics.areEqual(this.drawable, otherDrawable)
        && Intrinsics.areEqual(this.request, other.request)
        && this.dataSource == other.dataSource
        && Intrinsics.areEqual(this.memoryCacheKey, other.memoryCacheKey)
        && Intrinsics.areEqual(this.diskCacheKey, other.diskCacheKey)
        && this.isSampled == other.isSampled
        && this.isPlaceholderCached == other.isPlaceholderCached;
  }

  @Override
  public final int hashCode() {
    // dataSource, request and drawable must be non-null, or hashCode throws NullPointerException. A null
    // memoryCacheKey or diskCacheKey contributes 0.
    int n = (this.dataSource.hashCode() + (this.request.hashCode() + this.drawable.hashCode() * 31) * 31) * 31;
    MemoryCache.Key memoryCacheKey = this.memoryCacheKey;
    int n2 = (n + (memoryCacheKey != null ? memoryCacheKey.hashCode() : 0)) * 31;
    String diskCacheKey = this.diskCacheKey;
    // Holding every other field fixed, flipping isPlaceholderCached from false to true moves the
    // hash by 1231 - 1237 = -6. Flipping isSampled moves it by -6 * 31 = -186.
    return Boolean.hashCode(this.isPlaceholderCached)
        + ((n2 + (diskCacheKey != null ? diskCacheKey.hashCode() : 0)) * 31 + Boolean.hashCode(this.isSampled)) * 31;
  }
}
